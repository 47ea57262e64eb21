/*
 * Holds the player's points and the last-played level of each of the four game types (1 to 4) in
 * static fields, backed by SharedPreferences through PrefsHelper. loadPoints must run before these
 * fields are meaningful; it reads them once and seeds 600 points on first boot. Per-level
 * completion flags for types 2 to 4 are loaded lazily from FeedbackDao into fixed-size arrays and
 * written back when they change. Level ids pack chapter and index as chapter*100+index for types
 * 1, 2 and 4, while type 3 uses the index alone; openLevel decodes them to start the matching
 * activity.
 */
package com.telnelor.smartti;

import android.content.Context;

import com.telnelor.database.FeedbackDao;
import com.telnelor.smartti.activity.CaiZiActivity;
import com.telnelor.smartti.activity.MiYuActivity;
import com.telnelor.smartti.activity.NaojinActivity;
import com.telnelor.smartti.activity.TianziActivity;
import com.telnelor.util.DateUtils;

public class GameProgress {
    /**
     * Game type ids used by the switches below: 1 starts TianziActivity, 2 CaiZiActivity, 3
     * MiYuActivity and 4 NaojinActivity.
     */
    public static final int[] typeIds = {1, 2, 3, 4};
    /**
     * Current balance, valid only after loadPoints; addPoints keeps it at zero or above.
     */
    public static int points = 0;

    /**
     * Last saved level id per game type, read by loadPoints and updated by saveLevel.
     */
    public static int tianziLevel = 0;
    public static int caiziLevel = 0;
    public static int miyuLevel = 0;
    public static int naojinLevel = 0;

    /**
     * Completion status indexed by level id, null until getProgressArray first loads it; a value
     * of 2 marks a completed level.
     */
    private static int[] caiziProgress = null;
    private static int[] miyuProgress = null;
    private static int[] naojinProgress = null;

    /**
     * Shared result buffer for decodeLevel, so each call overwrites the array that an earlier
     * caller received.
     */
    private static int[] tmpPos = new int[2];

    /**
     * Set by loadPoints so the preference reads happen only once.
     */
    private static boolean initialized = false;

    /**
     * A negative levelId means resume the saved level for that type. Only type 1 decodes the id
     * into chapter and index; the other types pass the packed id to their activity, and unknown
     * types do nothing.
     */
    public static void openLevel(Context context, int gameType, int levelId) {
        switch (gameType) {
            case 1:
                if (levelId < 0) {
                    levelId = tianziLevel;
                }
                int[] pos = GameProgress.decodeLevel(gameType, levelId);
                TianziActivity.start(context, pos[0], pos[1]);
                break;
            case 2:
                if (levelId < 0) {
                    levelId = caiziLevel;
                }
                CaiZiActivity.start(context, levelId);
                break;
            case 3:
                if (levelId < 0) {
                    levelId = miyuLevel;
                }
                MiYuActivity.start(context, levelId);
                break;
            case 4:
                if (levelId < 0) {
                    levelId = naojinLevel;
                }
                NaojinActivity.start(context, levelId);
                break;
        }
    }

    public static void loadPoints() {
        if (!initialized) {
            // 如果为第一次启动算法,则设为600
            if (!PrefsHelper.getBoolean("us_ti_first_boot_code2", false)) {
                // The flag must be set before addPoints(0): addPoints calls back into loadPoints
                // while initialized is still false, and that nested call now takes the else branch
                // (reading the default 600 and the levels) instead of recursing again. addPoints
                // then persists 600 and its check string.
                PrefsHelper.putBoolean("us_ti_first_boot_code2", true);
                points = 600;
                addPoints(0);
            } else {
                // On later boots the stored count is read, with 600 if the key is missing.
                points = PrefsHelper.getInt("us_ti_jf_count", 600);
            }
            tianziLevel = PrefsHelper.getInt("k_level_tianzi", 0);
            caiziLevel = PrefsHelper.getInt("k_level_caizi", 0);
            miyuLevel = PrefsHelper.getInt("k_level_caimiyu", 0);
            naojinLevel = PrefsHelper.getInt("k_level_naojin", 0);
            initialized = true;
        }
    }

    /**
     * Builds a check string from the balance: "jifen_" plus points, then that text's hashCode,
     * then the hashCode of the bare number. For 5 points it is "jifen_5", then
     * "jifen_5".hashCode(), then "5".hashCode(), which is 53.
     */
    private static String pointsKey() {
        String minor = "jifen_" + points;
        String major = minor + String.valueOf(minor.hashCode());

        String pointsStr = String.valueOf(points);
        major += String.valueOf(pointsStr.hashCode());
        return major;
    }

    /**
     * Chapter limit per type: decodeLevel clamps chapters to this count minus one. Unknown types
     * give 1.
     */
    public static int getLevelCount(int gameType) {
        switch (gameType) {
            case 1:
                return 40;
            case 2:
                return 22;
            case 3:
                return 1;
            case 4:
                return 23;
            default:
                return 1;
        }
    }

    /**
     * Array sizes match the id ranges: 22 and 23 chapters of 100 for types 2 and 4, and
     * getMaxLevel's 352 for type 3. Type 1 and unknown types get null, so callers of isCompleted
     * and markCompleted must pass 2 to 4.
     */
    private static int[] getProgressArray(int gameType) {
        switch (gameType) {
            case 2:
                if (caiziProgress == null) {
                    caiziProgress = new int[2200];
                    FeedbackDao.loadStatusLevels(gameType, caiziProgress);
                }
                return caiziProgress;

            case 3:
                if (miyuProgress == null) {
                    miyuProgress = new int[352];
                    FeedbackDao.loadStatusLevels(gameType, miyuProgress);
                }
                return miyuProgress;
            case 4:
                if (naojinProgress == null) {
                    naojinProgress = new int[2300];
                    FeedbackDao.loadStatusLevels(gameType, naojinProgress);
                }
                return naojinProgress;
        }
        return null;
    }

    public static boolean isCompleted(int gameType, int levelId) {
        int[] progress = getProgressArray(gameType);
        // Ids past the end of the array count as not completed instead of throwing.
        return levelId < progress.length && progress[levelId] == 2;
    }

    public static void markCompleted(int gameType, int levelId) {
        int[] progress = getProgressArray(gameType);
        // Writes only on a change, so completing the same level again makes no database call; ids
        // past the end are ignored.
        if (levelId < progress.length && progress[levelId] != 2) {
            progress[levelId] = 2;
            FeedbackDao.saveStatus(gameType, levelId, 2);
        }
    }


    /**
     * Type 2, chapter 3, index 7 gives 307. The index must stay below 100, or it spills into the
     * next chapter. Type 3 ignores the chapter, and unknown types give 0.
     */
    public static int encodeLevel(int gameType, int chapter, int index) {
        switch (gameType) {
            case 1:
                return chapter * 100 + index;
            case 2:
                return chapter * 100 + index;
            case 3:
                return index;
            case 4:
                return chapter * 100 + index;
            default:
                return 0;
        }
    }

    /**
     * Inverse of encodeLevel: type 1 id 307 gives {3, 7}, and id 4512 gives chapter 45, clamped to
     * {39, 12}. Returns the shared tmpPos, so copy the values before another call; unknown types
     * leave the previous call's values in it.
     */
    public static int[] decodeLevel(int gameType, int levelId) {
        switch (gameType) {
            case 1:
                tmpPos[0] = levelId / 100;
                tmpPos[1] = levelId % 100;
                if (tmpPos[0] >= GameProgress.getLevelCount(gameType)) {
                    tmpPos[0] = GameProgress.getLevelCount(gameType) - 1;
                }
                break;
            case 2:
                tmpPos[0] = levelId / 100;
                tmpPos[1] = levelId % 100;
                if (tmpPos[0] >= GameProgress.getLevelCount(gameType)) {
                    tmpPos[0] = GameProgress.getLevelCount(gameType) - 1;
                }
                break;
            case 3:
                tmpPos[0] = 0;
                tmpPos[1] = levelId;
                break;
            case 4:
                tmpPos[0] = levelId / 100;
                tmpPos[1] = levelId % 100;
                if (tmpPos[0] >= GameProgress.getLevelCount(gameType)) {
                    tmpPos[0] = GameProgress.getLevelCount(gameType) - 1;
                }
                break;
        }
        // Negative ids give a negative chapter through truncating division: -150 gives {-1, -50},
        // and this clamp makes it {0, -50}, while the index stays negative.
        if (tmpPos[0] < 0) {
            tmpPos[0] = 0;
        }
        return tmpPos;
    }

    /**
     * Updates the in-memory level for the type and writes it to preferences only when it differs;
     * unknown types are ignored.
     */
    public static void saveLevel(int gameType, int levelId) {
        switch (gameType) {
            case 1:
                tianziLevel = saveIfChanged(tianziLevel, levelId, "k_level_tianzi");
                break;
            case 2:
                caiziLevel = saveIfChanged(caiziLevel, levelId, "k_level_caizi");
                break;
            case 3:
                miyuLevel = saveIfChanged(miyuLevel, levelId, "k_level_caimiyu");
                break;
            case 4:
                naojinLevel = saveIfChanged(naojinLevel, levelId, "k_level_naojin");
                break;
        }
    }

    /**
     * 积分加减
     *
     * @param value 加为正,减为负
     */
    public static void addPoints(int value) {
        // 防止未初始化时,修改积分
        loadPoints();
        // The balance floors at 0: with 30 points, addPoints(-50) leaves 0, not -20.
        points += value;
        if (points < 0) {
            points = 0;
        }
        // Every call persists both the count and its pointsKey check string, even for a value of
        // 0.
        PrefsHelper.putInt("us_ti_jf_count", points);
        PrefsHelper.putString("us_ti_jf_count_code", pointsKey());
    }


    /**
     * @return 如果是今天第一次登录则返回真
     */
    public static boolean checkFirstLoginToday() {
        // Calling this also stores today's yyyyMMdd date, so a second call on the same day returns
        // false. A missing entry (null) counts as a new day.
        String lastDate = PrefsHelper.getString("us_ti_first_login");
        String curDate = DateUtils.formatNow("yyyyMMdd");
        boolean isFirst = false;
        if (!curDate.equals(lastDate)) {
            isFirst = true;
            PrefsHelper.putString("us_ti_first_login", curDate);
        }
        return isFirst;
    }

    /**
     * True when the balance covers the cost exactly or more: 100 points afford a cost of 100 but
     * not 101.
     */
    public static boolean canAfford(int cost) {
        return points - cost >= 0;
    }

    public static int getLevel(int gameType) {
        switch (gameType) {
            case 1:
                return tianziLevel;
            case 2:
                return caiziLevel;
            case 3:
                return miyuLevel;
            case 4:
                return naojinLevel;
        }
        return 0;
    }

    /**
     * 100 for types 1, 2 and 4 matches the chapter*100 packing; 352 for type 3 is the total shown
     * by getLevelLabel.
     */
    public static int getMaxLevel(int gameType, int type) {
        switch (gameType) {
            case 1:
                return 100;
            case 2:
                return 100;
            case 3:
                return 352;
            case 4:
                return 100;
        }
        return 1;
    }

    /**
     * For type 3, id 4 gives "[5/352]". Other types give the chapter label followed by levelId+1
     * and id+1: levelId 2 and id 6 give "[" + label + "3-7]".
     */
    public static String getLevelLabel(int gameType, int levelId, int id) {
        int left = 0;
        int right = 0;
        int idNumber = id + 1;
        StringBuilder labelBuilder = new StringBuilder("[");

        switch (gameType) {
            case 3:
                left = idNumber;
                right = GameProgress.getMaxLevel(gameType, levelId);
                labelBuilder.append(left).append("/").append(right);
                break;
            case 2:
            case 1:
            case 4:
            default:
                left = levelId + 1;
                right = idNumber;
                labelBuilder.append(LabelStrings.getChapterLabel()).append(left).append("-").append(right);
        }
        return labelBuilder.append("]").toString();
    }

    /**
     * Returns the new value in either case; the preference write is skipped when the value is
     * unchanged.
     */
    private static int saveIfChanged(int original, int current, String key) {
        if (original != current) {
            original = current;
            PrefsHelper.putInt(key, original);
        }
        return original;
    }
}
