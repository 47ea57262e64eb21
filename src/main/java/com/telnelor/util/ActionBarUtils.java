package com.telnelor.util;

import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.telnelor.smartti.R;
import com.telnelor.smartti.activity.BaseActivity;

/**
 * Puts one clickable text view at the right end of the support action bar, while the title stays
 * visible.
 */
public class ActionBarUtils {
	public static TextView addRightButtonRes(BaseActivity mActivity,
			int action_bar_right_text, OnClickListener listener) {
		return addRightButton(mActivity,
				mActivity.getString(action_bar_right_text), listener);
	}

	public static TextView addRightButton(BaseActivity mActivity,
			String str_right_text, OnClickListener listener) {
		TextView textView = addRightTextView(mActivity, str_right_text);
		textView.setOnClickListener(listener);
		return textView;
	}

	public static TextView addRightTextView(BaseActivity mActivity,
			String str_right_text) {
		ActionBar actionBar = mActivity.getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// Each call inflates a fresh layout and replaces the bar's custom view, so a second call
		// drops the earlier button.
		View actionBarView = LayoutInflater.from(mActivity).inflate(
				R.layout.action_bar_right_clickable_btn, null);
		TextView textView = (TextView) actionBarView
				.findViewById(R.id.action_bar_right_clickable_textview);
		textView.setText(str_right_text);
		// WRAP_CONTENT with RIGHT | CENTER_VERTICAL keeps the button at the right end and
		// vertically centred.
		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

		return textView;
	}

}
