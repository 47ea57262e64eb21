/*
 * Base for the app's fragments, giving each one a screen name equal to its simple class name.
 */
package com.telnelor.smartti.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	public String getScreenName() {
		return getClass().getSimpleName();
	}
}
