/*
 * Puts a right-aligned clickable text into a BaseActivity's support action bar as its custom view.
 * addRightButtonRes resolves a string resource and calls addRightButton, which builds the view
 * through addRightTextView and then attaches the listener. The returned TextView lets callers
 * change the text later.
 */
package com.telnelor.util;

import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.telnelor.smartti.R;
import com.telnelor.smartti.activity.BaseActivity;

public class ActionBarUtils {
	public static TextView addRightButtonRes(BaseActivity activity,
			int textRes, OnClickListener listener) {
		return addRightButton(activity,
				activity.getString(textRes), listener);
	}

	public static TextView addRightButton(BaseActivity activity,
			String text, OnClickListener listener) {
		TextView textView = addRightTextView(activity, text);
		textView.setOnClickListener(listener);
		return textView;
	}

	public static TextView addRightTextView(BaseActivity activity,
			String text) {
		// The activity must have a support action bar, since the result is used without a null
		// check.
		ActionBar actionBar = activity.getSupportActionBar();
		// Enabling the custom view while keeping the title shown places the button beside the
		// title.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// Each call inflates a fresh layout and replaces the bar's custom view, so a second call
		// drops the earlier button.
		View actionBarView = LayoutInflater.from(activity).inflate(
				R.layout.action_bar_right_clickable_btn, null);
		TextView textView = (TextView) actionBarView
				.findViewById(R.id.action_bar_right_clickable_textview);
		textView.setText(text);
		// WRAP_CONTENT with RIGHT | CENTER_VERTICAL gravity pins the view to the bar's right edge.
		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

		return textView;
	}

}
