/*
 * Robolectric tests that go from the main screen into a game, open its level bank from the menu,
 * and check what the bank shows and where a click leads. Progress is seeded with
 * GameProgress.markCompleted before the screens start. Bank rows load in the background, so each
 * test waits on the bank's levelInfos with InstalledApplication.until before it reads the grid.
 * flagsThenOpenLevel4 holds the checks that the chapter bank (LevelsPanelActivity) and the flat
 * bank (LevelActivity) share. Two more tests cover EventBus dispatch when a listener removes
 * itself, and GameProgress level codes.
 */
package com.telnelor.smartti.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.telnelor.event.EventBus;
import com.telnelor.event.model.Event;
import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.InstalledApplication;
import com.telnelor.smartti.R;
import com.telnelor.smartti.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 12: the chapter level bank and the flat level bank. */
@RunWith(RobolectricTestRunner.class)
public class LevelBankTest {

    /**
     * Builds a fresh row view from the adapter, not a laid-out child, and returns its flag's
     * visibility: VISIBLE means solved and GONE means unsolved.
     */
    private static int flag(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.flag).getVisibility();
    }

    /**
     * Checks that solved level 3 is flagged and 2 is not, then clicks level 4: it opens, and the
     * bank and the old game close while the main screen stays.
     */
    private static <T extends QuizActivity> T flagsThenOpenLevel4(GridView grid, BaseActivity bank,
            QuizActivity game, MainActivity main, Class<T> type) {
        assertEquals(View.VISIBLE, flag(grid, 3));
        assertEquals(View.GONE, flag(grid, 2));

        // A null view with position and id 4 is enough to fire the grid's item listener. The grid
        // position becomes the "level" extra checked below.
        grid.performItemClick(null, 4, 4);
        T opened = Screens.follow(bank, type);
        assertEquals(4, opened.getIntent().getIntExtra("level", -1));
        // Both the bank and the game it was opened from finish, so only the main screen and the
        // newly opened game remain.
        assertTrue(bank.isFinishing());
        assertTrue(game.isFinishing());
        assertFalse(main.isFinishing());
        return opened;
    }

    @Test
    public void chapterBankFlagsSolvedLevelsAndOpensTheChosenOne() {
        // Type 2 is the game behind tile 1 (CaiZiActivity). Marking level 3 before startup lets
        // the bank's first load see it.
        GameProgress.markCompleted(2, 3);
        MainActivity main = Screens.start();
        CaiZiActivity game = Screens.openGame(main, 1, CaiZiActivity.class);
        shadowOf(game).clickMenuItem(R.id.menu_tiku);
        final LevelsPanelActivity bank = Screens.follow(game, LevelsPanelActivity.class);
        assertEquals("猜字谜题库", bank.getTitle().toString());
        ListView chapters = (ListView) bank.findViewById(R.id.left_list);
        // The chapter list for this game has 22 rows.
        assertEquals(22, chapters.getAdapter().getCount());

        // Without this wait the grid could be read before level 3's info arrives, and its flag
        // would not yet be set.
        InstalledApplication.until(() -> bank.levelInfos.get(3) != null);
        GridView grid = (GridView) bank.findViewById(R.id.right_list);
        // The first chapter chosen by default fills the right-hand grid with 100 levels.
        assertEquals(100, grid.getAdapter().getCount());
        CaiZiActivity opened = flagsThenOpenLevel4(grid, bank, game, main, CaiZiActivity.class);
        assertEquals("两个月亮手拉手（打一字）", ((android.widget.TextView) opened.findViewById(R.id.question_text)).getText().toString());
    }

    @Test
    public void aChaptersRowsLoadOnlyTheFirstTimeItIsChosen() {
        // Tile 3 opens NaojinActivity, whose progress is kept under type 4.
        NaojinActivity game = Screens.openGame(Screens.start(), 3, NaojinActivity.class);
        shadowOf(game).clickMenuItem(R.id.menu_tiku);
        final LevelsPanelActivity bank = Screens.follow(game, LevelsPanelActivity.class);
        ListView chapters = (ListView) bank.findViewById(R.id.left_list);
        assertEquals(23, chapters.getAdapter().getCount());
        // Marked after the bank opened but before chapter 1 is chosen, so the first load of that
        // chapter must pick it up.
        GameProgress.markCompleted(4, 105);
        // Choosing the second chapter row loads its rows, and level 105 is among them.
        chapters.performItemClick(null, 1, 1);
        InstalledApplication.until(() -> bank.levelInfos.get(105) != null);

        // Marked only after chapter 1 has loaded. A reload would therefore show 106, and a kept
        // result would not.
        GameProgress.markCompleted(4, 106);
        chapters.performItemClick(null, 0, 0);
        chapters.performItemClick(null, 1, 1);
        final boolean[] done = {false};
        // An empty AsyncTaskImpl acts as a barrier: once it has run, a load started by re-choosing
        // chapter 1 has had its chance to finish.
        new AsyncTaskImpl() {
            @Override
            protected void doTask() {
                done[0] = true;
            }
        }.execute();
        InstalledApplication.until(() -> done[0]);
        // Level 106 is still absent, so choosing the chapter again did not reload its rows.
        assertNull(bank.levelInfos.get(106));
    }

    @Test
    public void aListenerThatLeavesTheBusOnAnEventLetsTheOthersHearIt() {
        final int[] heard = {0};
        EventBus.EventListener staying = event -> heard[0]++;
        // This listener removes itself from inside onEvent, that is, while the bus is still
        // dispatching.
        EventBus.addListener(new EventBus.EventListener() {
            @Override
            public void onEvent(Event event) {
                EventBus.removeListener(this);
            }
        });
        EventBus.addListener(staying);
        EventBus.postType(4097);
        EventBus.removeListener(staying);
        // The listener added after the self-removing one still heard the event exactly once.
        assertEquals(1, heard[0]);
    }

    @Test
    public void levelCodesEncodeChapterAndIndexAndDecodeClamped() {
        // For type 2 the code is chapter × 100 + index: 3 × 100 + 7 = 307. For type 3 the chapter
        // is dropped and only the index 7 remains.
        assertEquals(307, GameProgress.encodeLevel(2, 3, 7));
        assertEquals(7, GameProgress.encodeLevel(3, 3, 7));
        assertArrayEquals(new int[] {3, 7}, GameProgress.decodeLevel(4, 307).clone());
        // Decoding clamps the chapter. For type 1, 4512 would give chapter 45, but it decodes to
        // 39 with index 12. For type 2, 2500 gives 21, the last of the 22 chapters listed above.
        assertArrayEquals(new int[] {39, 12}, GameProgress.decodeLevel(1, 4512).clone());
        assertArrayEquals(new int[] {21, 0}, GameProgress.decodeLevel(2, 2500).clone());
        // Type 3 has no chapters, so the whole code 300 is the index and the chapter is 0.
        assertArrayEquals(new int[] {0, 300}, GameProgress.decodeLevel(3, 300).clone());
    }

    @Test
    public void flatBankFlagsSolvedLevelsAndOpensTheChosenOne() {
        // Type 3 is the game behind tile 2 (MiYuActivity), whose bank is the single-grid
        // LevelActivity.
        GameProgress.markCompleted(3, 3);
        MainActivity main = Screens.start();
        MiYuActivity game = Screens.openGame(main, 2, MiYuActivity.class);
        shadowOf(game).clickMenuItem(R.id.menu_tiku);
        final LevelActivity bank = Screens.follow(game, LevelActivity.class);
        InstalledApplication.until(() -> bank.levelInfos.get(3) != null);
        GridView grid = (GridView) bank.findViewById(R.id.grid);
        // The flat bank puts all 352 levels in one grid with no chapter list.
        assertEquals(352, grid.getAdapter().getCount());
        flagsThenOpenLevel4(grid, bank, game, main, MiYuActivity.class);
        // Opening level 4 from the flat bank also makes 4 the stored current level of type 3.
        assertEquals(4, GameProgress.getLevel(3));
    }

    @Test
    public void upInTheActionBarGoesBack() {
        MiYuActivity game = Screens.openGame(Screens.start(), 2, MiYuActivity.class);
        shadowOf(game).clickMenuItem(R.id.menu_tiku);
        LevelActivity bank = Screens.follow(game, LevelActivity.class);
        // android.R.id.home is the action bar's Up item.
        shadowOf(bank).clickMenuItem(android.R.id.home);
        assertTrue(bank.isFinishing());
    }
}
