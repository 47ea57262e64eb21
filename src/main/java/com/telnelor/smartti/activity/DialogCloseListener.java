/*
 * Closes the activity's finish dialog after calling Level.advanceLevel with justAdvance false, so
 * the limit may grow but subLevel stays where it is.
 */
package com.telnelor.smartti.activity;

import android.view.View;

import com.telnelor.smartti.level.Level;

class DialogCloseListener implements View.OnClickListener {
	final TianziActivity activity;

	DialogCloseListener(TianziActivity activityArg) {
		activity = activityArg;
	}

	@Override
	public void onClick(View v) {
		Level.advanceLevel(activity.level, false);
		activity.finishDialog.dismiss();
	}

}
