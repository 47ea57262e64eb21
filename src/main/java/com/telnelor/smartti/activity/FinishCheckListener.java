/*
 * Dismisses the activity's finish dialog, then asks the activity to advance a level; when that
 * call returns false, a finish toast is shown instead.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.smartti.R;
import com.telnelor.util.Toasts;

class FinishCheckListener implements View.OnClickListener {
	final TianziActivity activity;

	FinishCheckListener(TianziActivity activityArg) {
		activity = activityArg;
	}

	@Override
	public void onClick(View v) {
		activity.finishDialog.dismiss();
		if (!activity.advanceLevel()) {
			Toasts.show(activity, R.string.tz_tianzi_finish);
		}
	}

}
