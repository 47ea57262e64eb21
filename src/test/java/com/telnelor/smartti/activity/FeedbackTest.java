/*
 * Robolectric tests of the feedback and about screens, both reached from rows of the "my" tab.
 * Helpers start the app, accept the daily reward, switch to tab 1 and tap a row; stored() reads
 * what FeedbackDao holds under the cached soft-info name. Writes to storage happen in the
 * background, so each check of stored data waits with InstalledApplication.until. The tests cover
 * sending, refusing bad input, deleting by long press, resending a failed message, clearing all,
 * and leaving about with Up.
 */
package com.telnelor.smartti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.database.FeedbackDao;
import com.telnelor.model.FeedbackMessage;
import com.telnelor.smartti.EncryptedSoftInfo;
import com.telnelor.smartti.InstalledApplication;
import com.telnelor.smartti.R;
import com.telnelor.smartti.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 13 and 14, and tab 1 of job 3: feedback and about, from the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Opens the "my" tab's row at the given position (the header comes first). */
    private static MainActivity openRow(int position) {
        MainActivity main = Screens.start();
        // Accepting the reward closes its dialog, so later dialogs found by Screens.dialog are the
        // feedback screen's own.
        Screens.press(R.id.easy_dialog_positive_btn);
        Screens.tab(main, 1);
        // The menu fragment's root view is the ListView itself.
        ListView menu = (ListView) main.getSupportFragmentManager().findFragmentByTag("MenuFragment").getView();
        // The header counts as position 0, so 2 is feedback and 3 is about.
        menu.performItemClick(null, position, position);
        return main;
    }

    /** The clear-all button that the screen puts in the action bar. */
    private static View clearButton(FeedbackActivity activity) {
        // The clear button sits in the action bar's custom view, not in the activity layout, so it
        // is looked up there.
        return activity.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_right_clickable_textview);
    }

    private static FeedbackActivity openFeedback() {
        return Screens.follow(openRow(2), FeedbackActivity.class);
    }

    private static List<FeedbackMessage> stored() {
        return FeedbackDao.loadByName(EncryptedSoftInfo.getCachedSoftInfo());
    }

    private static void send(FeedbackActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.message)).setText(text);
        activity.findViewById(R.id.send).performClick();
    }

    private static String row(FeedbackActivity activity, int position, int id) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Asks the adapter for a new row view, so the check does not depend on which rows are laid
        // out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aSentMessageIsStoredAndListedNewestFirstOnReopen() {
        FeedbackActivity activity = openFeedback();
        // With no messages, the clear button is hidden.
        assertEquals(View.GONE, clearButton(activity).getVisibility());
        // Spaces around the text are trimmed; on reopen the stored content is 第一条意见 without them.
        send(activity, "  第一条意见  ");
        send(activity, "第二条意见");
        assertEquals("第二条意见", row(activity, 0, R.id.name));
        // A message just sent shows 发送中 after its date until the send finishes.
        assertTrue(row(activity, 0, R.id.date).endsWith(" 发送中"));
        assertEquals(View.VISIBLE, clearButton(activity).getVisibility());
        // Both messages are saved in the background, so the test waits for two stored records.
        InstalledApplication.until(() -> stored().size() == 2);

        activity = openFeedback();
        // Reopening lists the stored messages newest first.
        assertEquals(2, activity.items.size());
        assertEquals("第二条意见", activity.items.get(0).content);
        assertEquals("第一条意见", activity.items.get(1).content);
    }

    @Test
    public void emptyTooLongAndRepeatedTextIsRefused() {
        FeedbackActivity activity = openFeedback();
        // Text that is only spaces counts as empty.
        send(activity, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // new char[129] holds 129 '\0' characters; replacing them gives 129 copies of 好, one over
        // the 128 limit.
        send(activity, new String(new char[129]).replace('\0', '好'));
        assertEquals("内容不能超过128个字", ShadowToast.getTextOfLatestToast());
        send(activity, "意见");
        // The same text as the last message is refused, so only one item is listed.
        send(activity, "意见");
        assertEquals("内容与上一条相同", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.items.size());
    }

    @Test
    public void aLongPressDeletesTheMessageAfterAsking() {
        FeedbackActivity activity = openFeedback();
        send(activity, "留着");
        send(activity, "删掉");
        InstalledApplication.until(() -> stored().size() == 2);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The listener is called directly; position 0 is the newest message, 删掉.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("确定删除这条留言吗？", ((TextView) Screens.dialog().findViewById(R.id.easy_dialog_message_text_view)).getText().toString());
        // Confirming removes it from the list at once and from storage in the background, leaving
        // only 留着.
        Screens.press(R.id.easy_dialog_positive_btn);
        assertEquals(1, activity.items.size());
        assertEquals("留着", activity.items.get(0).content);
        InstalledApplication.until(() -> stored().size() == 1);
        assertEquals("留着", stored().get(0).content);
    }

    @Test
    public void aFailedMessageIsResentAsAFreshOneAtTheTop() {
        FeedbackMessage failed = new FeedbackMessage();
        failed.userName = EncryptedSoftInfo.getCachedSoftInfo();
        failed.content = "没发出去";
        failed.time = 1000L;
        // State 2 marks a failed send; time 1000 lets the test tell the resent record from the old
        // one.
        failed.sendState = 2;
        FeedbackDao.save(failed);
        FeedbackActivity activity = openFeedback();
        assertTrue(row(activity, 0, R.id.date).endsWith(" 发送失败"));

        ListView list = (ListView) activity.findViewById(R.id.list);
        // Tapping a failed message asks whether to resend it.
        list.performItemClick(null, 0, 0);
        Screens.press(R.id.easy_dialog_positive_btn);
        assertEquals(1, activity.items.size());
        // After confirming, the one item is in state 1, sending.
        assertEquals(1, activity.items.get(0).sendState);
        // The old record is replaced by one with a new time, so there is still one stored message,
        // with the same content and no longer failed.
        InstalledApplication.until(() -> stored().size() == 1 && stored().get(0).time != 1000L);
        assertEquals("没发出去", stored().get(0).content);
        assertNotEquals(2, stored().get(0).sendState);
    }

    @Test
    public void theActionBarButtonClearsAllAfterAsking() {
        FeedbackActivity activity = openFeedback();
        send(activity, "一");
        send(activity, "二");
        // The clear button asks first; confirming empties the list, hides the button and empties
        // storage.
        clearButton(activity).performClick();
        Screens.press(R.id.easy_dialog_positive_btn);
        assertEquals(0, activity.items.size());
        assertEquals(View.GONE, clearButton(activity).getVisibility());
        InstalledApplication.until(() -> stored().isEmpty());
    }

    @Test
    public void aboutOpensFromTheMyTabAndUpReturns() {
        AboutActivity about = Screens.follow(openRow(3), AboutActivity.class);
        // The about text is the first child of the content view and names 填字谜.
        assertTrue(((TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString().contains("填字谜"));
        // Up is sent as the home menu item and finishes the about screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
