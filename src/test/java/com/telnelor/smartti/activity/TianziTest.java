/*
 * Robolectric tests for the crossword game, which is tile 0 with progress kept under type 1. open
 * waits for the puzzle to load, then draws the grid once so its cells get bounds that touch tests
 * can use. Words go through the same edit box as in the other games: the first puzzle needs "中国"
 * across and "中心" down, and the second needs three words. Progress that outlives the screen is
 * checked by reopening after InstalledApplication.newProcess and by reading the chapter bank,
 * whose rows show solved counts per puzzle.
 */
package com.telnelor.smartti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.InstalledApplication;
import com.telnelor.smartti.R;
import com.telnelor.smartti.Screens;
import com.telnelor.smartti.level.Level;
import com.telnelor.smartti.tianzi.GeziView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7, and the tianzi side of job 11: playing the crossword and its progress in the bank. */
@RunWith(RobolectricTestRunner.class)
public class TianziTest {

    private TianziActivity open() {
        MainActivity main = Screens.start();
        Screens.press(R.id.easy_dialog_positive_btn);
        // With the dialog dismissed and 300 taken off, the game opens at 600 points, as the title
        // checks show.
        GameProgress.addPoints(-300);
        final TianziActivity activity = Screens.openGame(main, 0, TianziActivity.class);
        // The puzzle is set in the background, and touching the grid or tips before it is loaded
        // would find nothing.
        InstalledApplication.until(() -> activity.puzzle != null);
        // The grid lays its cells out when it is drawn.
        activity.gezi.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        return activity;
    }

    /** Solves the first puzzle and takes the finish dialog's 下一题. */
    private TianziActivity openSecondPuzzle() {
        // Solving both words of the first puzzle brings up the finish dialog. Its positive button
        // loads puzzle 2 in the background, hence the wait on its name.
        final TianziActivity activity = open();
        send(activity, "中国");
        send(activity, "中心");
        Screens.press(R.id.easy_dialog_positive_btn);
        InstalledApplication.until(() -> "第2关".equals(activity.puzzle.name));
        return activity;
    }

    private static void send(TianziActivity activity, String word) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(word);
        activity.findViewById(R.id.edit_send).performClick();
    }

    private static String tip(TianziActivity activity, int id) {
        // The across and down clues are read from tipPanel, not from the activity's own layout.
        return ((TextView) activity.tipPanel.findViewById(id)).getText().toString();
    }

    @Test
    public void aPuzzlePlayedToItsEndOffersTheNextOne() {
        TianziActivity activity = open();
        assertEquals("积分：600", activity.getTitle().toString());
        assertEquals("填字谜[第1-1]", activity.getSupportActionBar().getSubtitle().toString());
        // The starting cell selects the across word, and both clues through that cell are shown.
        assertEquals("横：我们的祖国", tip(activity, R.id.tip_horizon));
        assertEquals("竖：圆的正中间", tip(activity, R.id.tip_vertical));

        send(activity, "中国");
        // Each right word pays 2 points: 600 → 602, then 604 after the second.
        assertEquals(602, GameProgress.points);
        assertEquals("答对了，积分+2", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
        // inputMode true means the down word is selected, so after the across word is solved,
        // input moves to the down word by itself.
        assertTrue("the down word is selected next", activity.gezi.inputMode);
        send(activity, "中心");
        assertEquals(604, GameProgress.points);
        // The finish dialog appears once every word of the puzzle is solved.
        assertTrue(Screens.dialog().isShowing());

        Screens.press(R.id.easy_dialog_positive_btn);
        InstalledApplication.until(() -> "第2关".equals(activity.puzzle.name));
        assertEquals("填字谜[第1-2]", activity.getSupportActionBar().getSubtitle().toString());
        // Moving on stores level 1 for type 1.
        assertEquals(1, GameProgress.getLevel(1));
    }

    @Test
    public void theTitleShowsTheRewardOfARightWord() {
        TianziActivity activity = open();
        send(activity, "中国");
        assertEquals("积分：602", activity.getTitle().toString());
    }

    @Test
    public void thePuzzleReachedWithNextHasItsOwnGrid() {
        final TianziActivity activity = openSecondPuzzle();
        send(activity, "大家庭");
        send(activity, "生活");
        send(activity, "大学生");
        // 604 from the first puzzle, plus 3 words × 2 points, gives 610.
        assertEquals(610, GameProgress.points);
        assertTrue(activity.finishDialog.isShowing());
    }

    @Test
    public void eachChapterHasItsOwnLevelRecord() {
        // Level.getLevel returns a separate record for each chapter index, carrying that index as
        // its level.
        assertEquals(0, Level.getLevel(0).level);
        assertEquals(1, Level.getLevel(1).level);
    }

    @Test
    public void theFinishDialogsBackButtonClosesItAndTheMenuMovesOn() {
        final TianziActivity activity = open();
        send(activity, "中国");
        send(activity, "中心");
        // The negative button closes the finish dialog without loading another puzzle.
        Screens.press(R.id.easy_dialog_negative_btn);
        assertFalse(activity.finishDialog.isShowing());
        assertEquals("第1关", activity.puzzle.name);

        // The menu's next item still moves on to puzzle 2 after the dialog was dismissed.
        shadowOf(activity).clickMenuItem(R.id.menu_next);
        InstalledApplication.until(() -> "第2关".equals(activity.puzzle.name));
    }

    @Test
    public void aWrongWordStaysUnsolvedAndEarnsNothing() {
        TianziActivity activity = open();
        // "中华" does not match the across word: no points, the cell's across word stays unfilled,
        // and the box is cleared anyway.
        send(activity, "中华");
        assertEquals(600, GameProgress.points);
        GeziView.Cell cell = activity.gezi.getTouchedCell();
        assertFalse(cell.isHorizontalFilled());
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void revealingCosts20AndIsRefusedWithFewerPoints() {
        TianziActivity activity = open();
        // 600 − 590 leaves 10, which is below the cost of 20.
        GameProgress.addPoints(-590);
        activity.findViewById(R.id.show_answer).performClick();
        assertEquals(10, GameProgress.points);
        assertEquals("积分不足20，不能查看答案", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.gezi.getTouchedCell().isHorizontalFilled());

        // 10 + 30 = 40; a reveal then costs 20, leaving 20. The revealed word is shown as a toast,
        // and across word 0 is marked solved.
        GameProgress.addPoints(30);
        activity.findViewById(R.id.show_answer).performClick();
        assertEquals(20, GameProgress.points);
        assertEquals("中国", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.puzzle.board.isHorizontalMarked(0));

        // Selecting the across word again, which is already solved, makes the reveal button refuse
        // with a toast and charge nothing.
        activity.gezi.inputMode = false;
        activity.findViewById(R.id.show_answer).performClick();
        assertEquals(20, GameProgress.points);
        assertEquals("这个词已经答对了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACrossingCellAgainSwitchesDirection() {
        TianziActivity activity = open();
        GeziView.Cell cell = activity.gezi.getTouchedCell();
        assertFalse(activity.gezi.inputMode);
        RectF bounds = cell.bounds;
        // An ACTION_UP at the centre of the already-selected cell counts as tapping it again. It
        // switches to the down word but keeps the same cell.
        long now = SystemClock.uptimeMillis();
        activity.gezi.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
        assertTrue(activity.gezi.inputMode);
        assertSame(cell, activity.gezi.getTouchedCell());
    }

    @Test
    public void solvedMarksAreShownAgainWhenThePuzzleIsReopened() {
        TianziActivity activity = open();
        send(activity, "中国");
        // Solving the across word and finishing the screen stores the mark. The simulated restart
        // then shows it is read back.
        activity.finish();

        InstalledApplication.newProcess();
        activity = open();
        assertTrue(activity.puzzle.board.isHorizontalMarked(0));
        assertFalse(activity.puzzle.board.isVerticalMarked(0));
        // The starting cell's entered character is restored along with the mark.
        assertEquals("中", activity.gezi.getTouchedCell().inputChar);
    }

    @Test
    public void theBankShowsEachPuzzlesSolvedCount() {
        final TianziActivity activity = openSecondPuzzle();
        // In puzzle 2 only one of its three words is solved before the bank is opened.
        send(activity, "大家庭");

        shadowOf(activity).clickMenuItem(R.id.menu_tiku);
        final LevelsPanelActivity bank = Screens.follow(activity, LevelsPanelActivity.class);
        assertEquals("填字谜题库", bank.getTitle().toString());
        // Bank rows load in the background, so the test waits for the row of the second puzzle.
        InstalledApplication.until(() -> bank.levelInfos.get(1) != null);
        GridView grid = (GridView) bank.findViewById(R.id.right_list);
        View solved = grid.getAdapter().getView(0, null, grid);
        View partly = grid.getAdapter().getView(1, null, grid);
        // A fully solved puzzle shows 2/2 with its flag. A partly solved one shows 1/3 and no
        // flag.
        assertEquals("2/2", ((TextView) solved.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, solved.findViewById(R.id.flag).getVisibility());
        assertEquals("1/3", ((TextView) partly.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.GONE, partly.findViewById(R.id.flag).getVisibility());
        // No info is loaded for the third puzzle.
        assertNull(bank.levelInfos.get(2));
    }
}
