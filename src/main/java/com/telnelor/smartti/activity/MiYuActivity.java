/*
 * Opens the riddle quiz for one level. The flat level index from the intent is split by
 * GameProgress.decodeLevel into chapter and sub-level, with game type 3, before the base setup
 * runs. After the base setup, the question is loaded from MiyuTable by the same index and its text
 * is shown.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.data.MiyuTable;

/**
 * 猜谜语 Activity，界面
 */
public class MiYuActivity extends QuizActivity {

    /**
     * 打开活动
     */
    public static void start(Context context, int levelIndex) {
        Intent intent = new Intent(context, MiYuActivity.class);
        intent.putExtra("level", levelIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameType = 3;
        // A missing extra falls back to level 0.
        levelIndex = getIntent().getIntExtra("level", 0);
        int[] pos = GameProgress.decodeLevel(gameType, levelIndex);
        chapter = pos[0];
        subLevel = pos[1];
        titlePrefix = getString(R.string.item_app_caimiyu);
        super.onCreate(savedInstanceState);
        currentQuestion = MiyuTable.loadItem(levelIndex);
        questionText.setText(currentQuestion.text);
    }

}
