/*
 * Opens the brain-teaser quiz for one level, with game type 4. The flat level index from the
 * intent is split into chapter and sub-level before the base setup runs. Afterwards the question
 * view is looked up from the layout, and the item loaded from NaojinTable by the same index
 * supplies its text.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.brainteaser.NaojinTable;
import com.telnelor.util.SmarttiLog;

/**
 * 猜脑筋急转弯 Activity，界面
 *
 */
public class NaojinActivity extends QuizActivity {

    /**
     * 打开活动
     */
    public static void start(Context context, int levelIndex) {
        Intent intent = new Intent(context, NaojinActivity.class);
        intent.putExtra("level", levelIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameType = 4;
        levelIndex = getIntent().getIntExtra("level", 0);
        int[] pos = GameProgress.decodeLevel(gameType, levelIndex);
        chapter = pos[0];
        subLevel = pos[1];
        titlePrefix = getString(R.string.item_app_naojin);
        super.onCreate(savedInstanceState);
        // Assigned here from the layout before the question text is set on it.
        questionText = (TextView)findViewById(R.id.question_text);
        /* 加载问题内容 */
        currentQuestion = NaojinTable.loadItem(levelIndex);
        questionText.setText(currentQuestion.text);
        // Logs the loaded item's word field.
        SmarttiLog.log("NaojinActivity==word==" + currentQuestion.word);
    }

}
