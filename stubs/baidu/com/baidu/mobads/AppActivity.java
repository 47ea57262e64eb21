/*
 * Stand-in for the ad SDK's landing-page settings (an ad service is not rebuilt here). It only
 * records the chosen action-bar theme.
 */
package com.baidu.mobads;

public class AppActivity {
    private static ActionBarColorTheme theme;

    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        theme = colorTheme;
    }
}
