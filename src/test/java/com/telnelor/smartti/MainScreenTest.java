/*
 * Robolectric tests of the main screen, each going through the real splash-to-main start via
 * Screens. They check the first-start points and how they are stored, the once-a-day reward
 * dialog, that a dialog button keeps its look when set again, the grid tiles and the two bottom
 * tabs, and that a game opens at its saved level. InstalledApplication.newProcess between steps
 * checks that values come from storage and not from memory.
 */
package com.telnelor.smartti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.telnelor.smartti.activity.CaiZiActivity;
import com.telnelor.smartti.activity.MainActivity;
import com.telnelor.smartti.activity.TianziActivity;
import com.telnelor.ui.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 2, 3 and 6: the start, the daily reward, the main tabs and opening a game. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstStartGives600PointsAndLaterStartsReadTheStoredCount() {
        MainActivity main = Screens.start();
        // First start: 600 points.
        assertEquals(600, GameProgress.points);
        GameProgress.addPoints(-100);
        InstalledApplication.newProcess();
        // After newProcess clears memory, a fresh main screen must read 600 - 100 = 500 back from
        // storage.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(500, GameProgress.points);
        GameProgress.addPoints(-1000);
        // 500 - 1000 would be -500, so the count is held at 0 and never goes negative.
        assertEquals(0, GameProgress.points);
    }

    @Test
    public void dailyRewardAdds300OnceADay() {
        Screens.start();
        // The daily reward dialog is shown on the first start of the day.
        assertTrue(Screens.dialog().isShowing());
        Screens.press(R.id.easy_dialog_positive_btn);
        assertFalse(Screens.dialog().isShowing());
        // Accepting it adds 300: 600 + 300 = 900.
        assertEquals(900, GameProgress.points);

        android.app.Dialog first = Screens.dialog();
        Screens.start();
        // A second start on the same day shows no new dialog, so the latest dialog is still the
        // first one and the points stay at 900.
        assertSame(first, Screens.dialog());
        assertEquals(900, GameProgress.points);
    }

    @Test
    public void aButtonSetOnAShownDialogKeepsItsLook() {
        Screens.start();
        Button ok = (Button) Screens.dialog().findViewById(R.id.easy_dialog_positive_btn);
        float size = ok.getTextSize();
        int color = ok.getCurrentTextColor();
        ((CustomDialog) Screens.dialog()).setPositiveButton("好", null);
        // Setting the button again on a dialog already shown must keep the text size and color set
        // when it was built.
        assertEquals(size, ok.getTextSize(), 0f);
        assertEquals(color, ok.getCurrentTextColor());
    }

    @Test
    public void tabsShowTheGamesWithSolvedCountsAndTheMenu() {
        // Two solved entries for game 2 make tile 1 read 已答 2/2200.
        GameProgress.markCompleted(2, 0);
        GameProgress.markCompleted(2, 1);
        MainActivity main = Screens.start();
        final GridView grid = (GridView) main.findViewById(R.id.app_grid);
        // The solved count is filled in after the grid appears, so the test waits until the text
        // is not empty.
        InstalledApplication.until(() -> ((TextView) grid.getChildAt(1).findViewById(R.id.desc)).getText().length() > 0);
        assertEquals("猜字谜", text(grid.getChildAt(1), R.id.title));
        assertEquals("已答 2/2200", text(grid.getChildAt(1), R.id.desc));
        // Tiles 0 and 2 have no count line; it is hidden.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.desc).getVisibility());

        Screens.tab(main, 1);
        // Tab 1 shows the menu with the score header, still 600 because the reward was not
        // accepted.
        assertEquals("积分：600", text(main.getWindow().getDecorView(), R.id.header_score));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MenuFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("AppGridFragment").isVisible());
        Screens.tab(main, 0);
        Screens.tab(main, 1);
        // Switching tabs again reuses the two fragments, so none are added.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aGameOpensAtItsSavedLevelAlsoInANewProcess() {
        MainActivity main = Screens.start();
        TianziActivity tianzi = Screens.openGame(main, 0, TianziActivity.class);
        // Tile 0 opens the tianzi game with sub_level 0 when no level has been saved.
        assertEquals(0, tianzi.getIntent().getIntExtra("sub_level", -1));
        // Saves level 3 for game 2, the game that tile 1 opens.
        GameProgress.saveLevel(2, 3);

        InstalledApplication.newProcess();
        main = Screens.start();
        CaiZiActivity caizi = Screens.openGame(main, 1, CaiZiActivity.class);
        // After a simulated restart, tile 1's game starts at the saved level 3, so the level came
        // from storage.
        assertEquals(3, caizi.getIntent().getIntExtra("level", -1));
        // Level 3's riddle text is the one shown.
        assertEquals("一人一张口，口下长只手（打一字）", text(caizi.getWindow().getDecorView(), R.id.question_text));
    }

    /**
     * The view at id must be a TextView, or the cast fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
