/*
 * Bottom-navigation callback for MainActivity that maps tab 0 to mainFragment and tab 1 to
 * userFragment via switchFragment, ignoring any other position.
 */
package com.telnelor.smartti.activity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.telnelor.util.SmarttiLog;

class BottomNavListener implements AHBottomNavigation.OnTabSelectedListener {
    final MainActivity activity;

    BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onTabSelected(int pos, boolean wasSelected) {
        // Reselecting the current tab (wasSelected true) still runs switchFragment again.
        SmarttiLog.log("=======onPositionChange======" + pos + ":" + wasSelected);

        switch (pos) {
            case 0:
                activity.switchFragment(activity.mainFragment);
                break;

            case 1:
                activity.switchFragment(activity.userFragment);
                break;

            default:
                break;
        }

        // Returns true for every position, including ones that switch nothing.
        return true;
    }
}
