/*
 * Lazily loads five display strings from the app's resources through ApplicationImpl's instance
 * and keeps each one in a static field, so each lookup runs once. The first call of each getter
 * needs ApplicationImpl.onCreate to have run, and the cached text stays as first read even if the
 * resources later resolve differently.
 */
package com.telnelor.smartti;

public class LabelStrings {
    private static String chapterLabel = null;
    private static String naojinLabel = null;
    private static String tianziLabel = null;
    private static String miyuLabel = null;
    private static String caiziLabel = null;

    /**
     * GameProgress.getLevelLabel uses this text as the chapter prefix for every type except 3.
     */
    public static String getChapterLabel() {
        if (chapterLabel == null) {
            chapterLabel = ApplicationImpl.getInstance().getString(R.string.label_chapter);
        }
        return chapterLabel;
    }

    public static String getNaojinLabel() {
        if (naojinLabel == null) {
            naojinLabel = ApplicationImpl.getInstance().getString(R.string.app_naojin);
        }
        return naojinLabel;
    }

    public static String getTianziLabel() {
        if (tianziLabel == null) {
            tianziLabel = ApplicationImpl.getInstance().getString(R.string.app_tianzi);
        }
        return tianziLabel;
    }

    public static String getMiyuLabel() {
        if (miyuLabel == null) {
            miyuLabel = ApplicationImpl.getInstance().getString(R.string.app_miyu);
        }
        return miyuLabel;
    }

    public static String getCaiziLabel() {
        if (caiziLabel == null) {
            caiziLabel = ApplicationImpl.getInstance().getString(R.string.app_caizi);
        }
        return caiziLabel;
    }
}
