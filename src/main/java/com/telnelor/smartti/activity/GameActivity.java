/*
 * Shared base for the game screens, holding the game type, chapter and sub-level. It derives the
 * points title and the level subtitle from GameProgress, and wires the next and level-list menu
 * items to hooks. It also holds the coin rules: a 2-point reward, a 20-point affordability check
 * and per-type puzzle totals. Subclasses set gameType, titlePrefix, chapter and subLevel before
 * the title, subtitle or save helpers run.
 */
package com.telnelor.smartti.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.LabelStrings;
import com.telnelor.smartti.R;
import com.telnelor.util.Toasts;

/**
 * Base of game activity
 *
 */
public class GameActivity extends BaseActivity {
    /**
     * Put in front of the level label by updateSubtitle; TianziActivity sets it before calling
     * super.onCreate.
     */
    protected String titlePrefix;
    protected String titleFormat;

    protected int gameType;
    /**
     * Together with gameType and subLevel, these are what updateSubtitle and saveProgress encode;
     * subclasses keep them in sync with the level loaded.
     */
    protected int chapter;
    protected int subLevel;

    protected void updateTitle() {
        // The format is read from resources once and then reused. For example, with 120 points the
        // title becomes that format applied to 120.
        if (titleFormat == null) {
            titleFormat = getString(R.string.label_jifen_format);
        }

        setTitle(String.format(titleFormat, GameProgress.points));
    }

    protected void updateSubtitle() {
        setSubtitle(titlePrefix + GameProgress.getLevelLabel(gameType, chapter, subLevel));
    }

    protected void openLevelList() {
        switch (gameType) {
            // Types 1, 2 and 4 open the chapter panel, while type 3 goes straight to a level list
            // with 352 entries, the same count checkFinished uses for type 3.
            case 1:
            case 2:
            case 4:
                LevelsPanelActivity.start(this, gameType);
                break;

            case 3:
                LevelActivity.start(this, LabelStrings.getMiyuLabel(), gameType, 352);
                break;

            default:
                break;
        }
    }

    /**
     * Records the level this screen opens on as the type's saved level.
     */
    protected void saveProgress() {
        // encodeLevel packs the type, chapter and sub-level into the single int that saveLevel
        // stores for this type.
        GameProgress.saveLevel(gameType, GameProgress.encodeLevel(gameType, chapter, subLevel));
    }

    /**
     * Hook for the next menu item; it does nothing unless a subclass overrides it, as
     * TianziActivity does.
     */
    protected void onNextClicked() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ti_content_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_next:
                onNextClicked();
                break;

            case R.id.menu_tiku:
                openLevelList();
                break;

            default:
                break;
        }

        // Every item still reaches BaseActivity, which handles the home item.
        return super.onOptionsItemSelected(item);
    }

    protected void grantReward() {
        // The toast shows the same 2 that is added, through String.valueOf.
        final int reward = 2;
        GameProgress.addPoints(reward);
        Toasts.show(this, String.format(getString(R.string.answer_reward_toast_format), String
                .valueOf(reward)));
    }

    protected boolean checkCoinsInsufficient() {
        // Only checks the balance and warns; nothing is deducted. Callers return early on true and
        // charge the 20 themselves.
        if (!GameProgress.canAfford(20)) {
            Toasts.show(this, R.string.tip_answer_reward_no_enough);
            return true;
        }
        return false;
    }

    // total number of puzzles per game type
    protected boolean checkFinished(int levelCount) {
        // Returns false while levelCount is below the type's total. For example, type 2 with 2199
        // gives false and 2200 gives true. Any other type falls to the default branch and is
        // always reported finished with the toast.
        switch (gameType) {
            case 1:
                if (levelCount < 4000) {
                    return false;
                }
                break;

            case 2:
                if (levelCount < 2200) {
                    return false;
                }
                break;

            case 3:
                if (levelCount < 352) {
                    return false;
                }
                break;

            case 4:
                if (levelCount < 2300) {
                    return false;
                }
                break;

            default:
                break;
        }

        Toasts.show(this, R.string.ti_ti_finish);
        return true;
    }
}
