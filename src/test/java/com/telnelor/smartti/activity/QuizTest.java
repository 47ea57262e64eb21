/*
 * Robolectric tests for the three answer-by-typing games: tile 1 is type 2 (CaiZi), tile 2 is type
 * 3 (MiYu) and tile 3 is type 4 (Naojin). open dismisses the main screen's dialog with its
 * positive button and subtracts 300 points, so each game starts at 600, as the title checks show.
 * Answers are typed into edit_text and sent with edit_send. Results are read from GameProgress,
 * toasts, the result dialog and the question views.
 */
package com.telnelor.smartti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.InstalledApplication;
import com.telnelor.smartti.R;
import com.telnelor.smartti.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9 and 10: the three quizzes. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Every test starts from a fresh main screen and a known balance of 600 points.
     */
    private static <T extends QuizActivity> T open(int tile, Class<T> type) {
        MainActivity main = Screens.start();
        Screens.press(R.id.easy_dialog_positive_btn);
        GameProgress.addPoints(-300);
        return Screens.openGame(main, tile, type);
    }

    private static void send(QuizActivity activity, String answer) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(answer);
        activity.findViewById(R.id.edit_send).performClick();
    }

    private static String text(QuizActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the shown question right, then goes on from the result dialog. */
    private static void answerAndMoveOn(QuizActivity activity, int type, String question, String answer, String next) {
        // Each game starts at its level 0, and completing it is checked under the game's type.
        assertEquals(question, text(activity, R.id.question_text));
        send(activity, answer);
        // 600 plus the 2-point reward for a right answer gives 602.
        assertEquals(602, GameProgress.points);
        assertTrue(GameProgress.isCompleted(type, 0));
        assertTrue(Screens.dialog().isShowing());
        assertEquals("答案：" + answer + "，奖励2积分", ((TextView) Screens.dialog().findViewById(R.id.easy_dialog_message_text_view)).getText().toString());
        // The input box is cleared right after a right answer, before the dialog is dismissed.
        assertEquals("", text(activity, R.id.edit_text));

        // The positive button moves to the next question, shows the previous answer in the tip,
        // and stores level 1.
        Screens.press(R.id.easy_dialog_positive_btn);
        assertFalse(Screens.dialog().isShowing());
        assertEquals(next, text(activity, R.id.question_text));
        assertEquals("上一题答案：" + answer, text(activity, R.id.last_answer_tip));
        assertEquals(1, GameProgress.getLevel(type));
    }

    @Test
    public void caiziRightAnswerThenNext() {
        CaiZiActivity activity = open(1, CaiZiActivity.class);
        assertEquals("积分：600", activity.getTitle().toString());
        // The subtitle shows the game name and chapter-level. It goes from 1-1 to 1-2 after moving
        // on.
        assertEquals("猜字谜[第1-1]", activity.getSupportActionBar().getSubtitle().toString());
        answerAndMoveOn(activity, 2, "一口咬掉牛尾巴（打一字）", "告", "一加一（打一字）");
        assertEquals("猜字谜[第1-2]", activity.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void miyuRightAnswerThenNext() {
        answerAndMoveOn(open(2, MiYuActivity.class), 3, "麻屋子，红帐子，里面住着白胖子（打一植物）", "花生",
                "有面没有口，有脚没有手，虽有四只脚，自己不会走（打一家具）");
    }

    @Test
    public void naojinRightAnswerThenNext() {
        answerAndMoveOn(open(3, NaojinActivity.class), 4, "什么东西越洗越脏？", "水", "什么路最窄？");
    }

    @Test
    public void aWrongAnswerOnlyShowsTheErrorToast() {
        CaiZiActivity activity = open(1, CaiZiActivity.class);
        // A wrong answer only shows a toast and clears the box. Points stay at 600 and level 0
        // stays unsolved.
        send(activity, "吉");
        assertEquals("答案不对，再想想", ShadowToast.getTextOfLatestToast());
        assertEquals(600, GameProgress.points);
        assertFalse(GameProgress.isCompleted(2, 0));
        assertEquals("", text(activity, R.id.edit_text));
    }

    @Test
    public void revealingCosts20AndIsRefusedWithFewerPoints() {
        CaiZiActivity activity = open(1, CaiZiActivity.class);
        // 600 − 585 leaves 15, below the 20 that revealing costs.
        GameProgress.addPoints(-585);
        activity.findViewById(R.id.show_answer).performClick();
        assertEquals("积分不足20，不能查看答案", ShadowToast.getTextOfLatestToast());
        // A refused reveal takes no points and marks nothing.
        assertEquals(15, GameProgress.points);
        assertFalse(GameProgress.isCompleted(2, 0));

        // 15 + 15 = 30; revealing then costs 20 and leaves 10.
        GameProgress.addPoints(15);
        activity.findViewById(R.id.show_answer).performClick();
        assertEquals(10, GameProgress.points);
        // Revealing the answer also counts the level as completed.
        assertTrue(GameProgress.isCompleted(2, 0));
        assertEquals("答案：告", ((TextView) Screens.dialog().findViewById(R.id.easy_dialog_message_text_view)).getText().toString());
        // The negative button closes the dialog but stays on the same question.
        Screens.press(R.id.easy_dialog_negative_btn);
        assertFalse(Screens.dialog().isShowing());
        assertEquals("一口咬掉牛尾巴（打一字）", text(activity, R.id.question_text));
    }

    @Test
    public void theRewardIsPaidOncePerLevel() {
        CaiZiActivity activity = open(1, CaiZiActivity.class);
        send(activity, "告");
        // The negative button keeps the solved question on screen, so it can be answered a second
        // time.
        Screens.press(R.id.easy_dialog_negative_btn);
        send(activity, "告");
        // Still 602: the second right answer shows the dialog again but pays no further reward.
        assertEquals(602, GameProgress.points);
        assertTrue(Screens.dialog().isShowing());
    }

    @Test
    public void theMenuSkipsWithoutATipAndTheShownLevelIsResumed() {
        NaojinActivity activity = open(3, NaojinActivity.class);
        // Skipping from the menu advances the question without showing a previous-answer tip and
        // without completing level 0.
        shadowOf(activity).clickMenuItem(R.id.menu_next);
        assertEquals("什么路最窄？", text(activity, R.id.question_text));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.last_answer_tip).getVisibility());
        assertFalse(GameProgress.isCompleted(4, 0));

        // After a simulated restart the skipped-to question is shown again, so the current level
        // was stored when skipping.
        InstalledApplication.newProcess();
        activity = open(3, NaojinActivity.class);
        assertEquals("什么路最窄？", text(activity, R.id.question_text));
    }

    @Test
    public void theMenusLevelBankOpensTheGamesBank() {
        CaiZiActivity caizi = open(1, CaiZiActivity.class);
        shadowOf(caizi).clickMenuItem(R.id.menu_tiku);
        // Each game's bank receives that game's type: the chapter bank for CaiZi (type 2) and the
        // flat bank for MiYu (type 3).
        assertEquals(2, Screens.follow(caizi, LevelsPanelActivity.class).type);
        MiYuActivity miyu = Screens.openGame(Screens.start(), 2, MiYuActivity.class);
        shadowOf(miyu).clickMenuItem(R.id.menu_tiku);
        assertEquals(3, Screens.follow(miyu, LevelActivity.class).type);
    }
}
