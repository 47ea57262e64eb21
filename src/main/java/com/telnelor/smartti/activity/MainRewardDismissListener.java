/*
 * Reward-dialog button handler on the main screen. A click adds 300 points to GameProgress and
 * then closes the dialog; each click that reaches it grants the points again.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.smartti.GameProgress;
import com.telnelor.ui.CustomDialog;

class MainRewardDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final CustomDialog dialog;

    MainRewardDismissListener(MainActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GameProgress.addPoints(300);
        dialog.dismiss();
    }
}
