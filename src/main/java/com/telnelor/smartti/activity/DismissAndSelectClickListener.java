/*
 * Result-dialog handler in QuizActivity that closes resultDialog and moves on to the next
 * question.
 */
package com.telnelor.smartti.activity;

import android.view.View;

class DismissAndSelectClickListener implements View.OnClickListener {
    final QuizActivity activity;

    DismissAndSelectClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();

        // The next question is chosen from the current question's word, so currentQuestion must be
        // set when the click arrives.
        activity.showNextQuestion(activity.currentQuestion.word);
    }
}
