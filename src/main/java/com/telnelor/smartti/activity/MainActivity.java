/*
 * Hosts the home screen, where a bottom navigation bar with two tabs switches between an
 * AppGridFragment and a MenuFragment inside content_frame. onCreate loads points, builds the tabs,
 * shows the grid fragment and asks AdStatusFetcher for status. It also shows a reward dialog when
 * GameProgress.checkFirstLoginToday returns true. When the status arrives, the grid fragment
 * rebinds its adapter on the main thread.
 */
package com.telnelor.smartti.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.telnelor.adconfig.AdStatusFetcher;
import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.fragment.AppGridFragment;
import com.telnelor.smartti.fragment.BaseFragment;
import com.telnelor.smartti.fragment.MenuFragment;
import com.telnelor.ui.CustomDialog;
import com.telnelor.util.ColorUtils;

/**
 * 主页面Activity
 * 与主页面展示相关
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * 首页fragment
     */
    AppGridFragment mainFragment;
    MenuFragment userFragment;

    private BaseFragment currentFragment;

    /**
     * These positions match the order the tabs are added in onCreate: main first, then user.
     */
    private final int mainTabIndex = 0;
    private final int userTabIndex = 1;

    /**
     * 状态回调
     */
    private AdStatusFetcher.StatusCallback statusCallback = new AdStatusFetcher.StatusCallback() {

        @Override
        public void onLoaded() {
            // Posted to the main looper, so the fragment is touched on the UI thread whichever
            // thread calls onLoaded.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mainFragment != null) {
                        mainFragment.rebindGridAdapter();
                    }
                }
            });
        }
    };

    /**
     * 监听底部tab
     */
    private AHBottomNavigation.OnTabSelectedListener tabListener = new AHBottomNavigation.OnTabSelectedListener() {
        @Override
        public boolean onTabSelected(int position, boolean wasSelected) {
            // Returns true for the two known positions and false for any other.
            if (position == mainTabIndex) {
                switchFragment(mainFragment);
                return true;
            } else if (position == userTabIndex) {
                switchFragment(userFragment);
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points are loaded before any fragment is created.
        GameProgress.loadPoints();
        setContentView(R.layout.activity_main);
        /* 隐藏actionbar */
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        /* 处理底部tab导航 */
        AHBottomNavigation bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // Tab selection is handled by a BottomNavListener built with this activity.
        bottomNavigation.setOnTabSelectedListener(new BottomNavListener(this));
        /* 添加tabs */
        final AHBottomNavigationItem mainTab = new AHBottomNavigationItem(R.string.tab_main, R.drawable.ic_main, R.color.grayb3);
        final AHBottomNavigationItem userTab = new AHBottomNavigationItem(R.string.tab_user, R.drawable.ic_my, R.color.grayb3);
        bottomNavigation.setAccentColor(ColorUtils.getColor(this, R.color.highlight_color));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.addItem(mainTab);
        bottomNavigation.addItem(userTab);

        /* 添加fragments */
        mainFragment = new AppGridFragment();
        userFragment = new MenuFragment();
        // Both fragments are created up front, but only the main one is added now. The user
        // fragment is added by its first switch, when its tag is not yet found.
        switchFragment(mainFragment);

        /* 请求状态，完成后回调 */
        AdStatusFetcher.fetch(statusCallback);
        /* 处理登录奖励 */
        showLoginReward();
    }

    /**
     * switch fragment
     * 显示对应fragment，隐藏当前fragment
     *
     * @param targetFragment 目标fragment
     */
    void switchFragment(BaseFragment targetFragment) {
        // Selecting the fragment already shown clears currentFragment, so the same transaction
        // does not hide it and then show it.
        if (currentFragment == targetFragment) {
            currentFragment = null;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment tf = fm.findFragmentByTag(targetFragment.getScreenName());
        // A different fragment registered under the target's screen-name tag is removed before the
        // target is added. When the tag already maps to the target, nothing is added again.
        if (tf != targetFragment) {
            if (tf != null) {
                ft.remove(fm.findFragmentByTag(targetFragment.getScreenName()));
            }
            ft.add(R.id.content_frame, targetFragment, targetFragment.getScreenName());
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(targetFragment);
        ft.commit();
        // Set after commit so the next switch hides this fragment.
        currentFragment = targetFragment;
    }

    /**
     * 登录奖励
     */
    private void showLoginReward() {
        if (GameProgress.checkFirstLoginToday()) {
            final CustomDialog customDialog = new CustomDialog(this, R.layout.easy_list_dialog_default_layout, R.style.sdk_share_dialog);
            customDialog.setTitle(getString(R.string.login_reward_title));
            // The message is formatted with the fixed value 300. The dialog is made
            // non-cancelable, and its OK button is handled by MainRewardDismissListener.
            customDialog.setMessage(String.format(getString(R.string.login_reward_desc_format), String.valueOf(300)));
            customDialog.setPositiveButton(getString(R.string.ok), new MainRewardDismissListener(this, customDialog));
            customDialog.setCancelable(false);
            customDialog.show();
        }
    }

}
