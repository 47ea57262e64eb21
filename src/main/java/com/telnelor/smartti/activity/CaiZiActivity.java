/*
 * Opens the character-guessing quiz for one level. The launch intent carries a flat level index,
 * which GameProgress.decodeLevel splits into chapter and sub-level for the fields inherited from
 * QuizActivity. After the base setup, the question is loaded from WordStore by the same flat index
 * and its text is shown.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.riddle.WordStore;

/**
 * 猜字界面，继承自：{@link QuizActivity}
 *
 */
public class CaiZiActivity extends QuizActivity {

    /**
     * 打开猜字页面
     */
    public static void start(Context context, int levelIndex) {
        Intent intent = new Intent(context, CaiZiActivity.class);
        intent.putExtra("level", levelIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType, chapter, subLevel and titlePrefix are all set before super.onCreate runs.
        // questionText is used only after it returns.
        gameType = 2;
        // A missing extra falls back to level 0.
        levelIndex = getIntent().getIntExtra("level", 0);
        int[] pos = GameProgress.decodeLevel(gameType, levelIndex);
        chapter = pos[0];
        subLevel = pos[1];
        titlePrefix = getString(R.string.item_app_caizi);
        super.onCreate(savedInstanceState);
        currentQuestion = WordStore.loadItem(levelIndex);
        questionText.setText(currentQuestion.text);
    }
}
