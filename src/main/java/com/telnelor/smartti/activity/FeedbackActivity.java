/*
 * Lets the user write feedback messages and keeps a newest-first list of them, stored under the
 * user name from EncryptedSoftInfo.getCachedSoftInfo through FeedbackDao. The in-memory items list
 * backs the adapter. Each later change edits items, calls notifyDataSetChanged and
 * updateClearButton, and hands the matching DAO save or delete to an AsyncTaskImpl. Sending
 * validates the text and prepends a new message. Tapping a message whose sendState is 2 offers to
 * resend it as a fresh copy, a long press offers to delete it, and the action-bar button clears
 * everything after confirmation.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.database.FeedbackDao;
import com.telnelor.feedback.FeedbackAdapter;
import com.telnelor.model.FeedbackMessage;
import com.telnelor.smartti.EncryptedSoftInfo;
import com.telnelor.smartti.R;
import com.telnelor.ui.CustomDialog;
import com.telnelor.util.ActionBarUtils;
import com.telnelor.util.DateUtils;
import com.telnelor.util.KeyboardUtils;
import com.telnelor.util.SmarttiLog;
import com.telnelor.util.Toasts;

import java.util.ArrayList;

/**
 * 意见反馈，界面
 *
 */
public class FeedbackActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnItemLongClickListener {

    /**
     * 打开意见反馈界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    private TextView sendButton;
    private TextView clearButton;
    private EditText messageInput;

    FeedbackAdapter adapter;
    private ListView listView;
    /**
     * Newest message sits at index 0, because addItem inserts at the front and both duplicate
     * checks compare against index 0. The adapter is built on this same list instance.
     */
    ArrayList<FeedbackMessage> items = new ArrayList<FeedbackMessage>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        initViews();
        clearButton = ActionBarUtils.addRightButtonRes(this, R.string.clear_all, new OnClickListener() {

            @Override
            public void onClick(final View v) {
                final CustomDialog dialog = new CustomDialog(FeedbackActivity.this);
                dialog.setMessage(getString(R.string.tip_feedback_clear));
                dialog.setPositiveButton(getString(R.string.delete), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The task deletes the stored rows for the current user name, while the
                        // list is emptied right away without waiting for it.
                        new AsyncTaskImpl() {
                            @Override
                            protected void doTask() {
                                FeedbackDao.deleteByName(EncryptedSoftInfo.getCachedSoftInfo());
                            }
                        }.execute();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        updateClearButton();
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Must run after clearButton is assigned above, because updateClearButton inside it reads
        // clearButton.
        loadHistory();
    }

    private void loadHistory() {
        // Rows are appended in the order loadByName returns them, and the first one is then
        // treated as the newest.
        items.addAll(FeedbackDao.loadByName(EncryptedSoftInfo.getCachedSoftInfo()));
        updateClearButton();
    }

    /**
     * Dismisses the dialog, then removes the row at position and deletes its stored copy in a
     * task, where a failure is only logged. position was captured at the long press, so the size
     * check turns a stale position into a no-op. For example, if the list shrank to 2 rows and
     * position is 3, nothing is removed.
     */
    void deleteItem(CustomDialog dialog, int position) {
        dialog.dismiss();
        if (position < items.size()) {
            // Kept in a final local before removal so the task still has the message.
            final FeedbackMessage message = items.get(position);
            items.remove(position);
            adapter.notifyDataSetChanged();
            new AsyncTaskImpl() {
                @Override
                protected void doTask() {
                    try {
                        FeedbackDao.deleteByTime(message);
                    } catch (Throwable e) {
                        SmarttiLog.log(e.getMessage(), e);
                    }
                }
            }.execute();
            updateClearButton();
        }
    }

    /**
     * 列表为空时隐藏清空按钮，否则显示
     */
    final void updateClearButton() {
        if (items.size() == 0) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        messageInput = (EditText) findViewById(R.id.message);
        sendButton = (TextView) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        adapter = new FeedbackAdapter(this, items);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapter(adapter);
        listView.setSelector(R.drawable.setting_item_selector);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Trimmed first, so whitespace-only input counts as empty. A trimmed length of 128
                // passes and 129 is refused. The third check refuses text equal to the newest
                // item's content. For example, if the newest content is "hi", typing " hi " is
                // refused.
                final String text = messageInput.getText().toString().trim();
                if (text.length() == 0) {
                    Toasts.show(this, R.string.content_not_empty);
                } else if (text.length() > 128) {
                    Toasts.show(this, R.string.content_too_long);
                } else if (items.size() > 0 && (text.equals(items.get(0).content))) {
                    Toasts.show(this, R.string.content_is_the_same);
                } else {
                    messageInput.setText("");
                    KeyboardUtils.hideKeyboard(this, messageInput);
                    FeedbackMessage message = new FeedbackMessage();
                    message.content = text;
                    message.userName = EncryptedSoftInfo.getCachedSoftInfo();
                    message.time = System.currentTimeMillis();
                    // A formatted copy of the current time for display, separate from the
                    // millisecond time field set above.
                    message.sentText = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                    addItem(message);
                }
                break;
        }
    }

    /**
     * Rejects null or empty text. When the newest item's sendState is 1 or 3 and its content
     * equals text, it shows a toast and rejects. Any other state, including 2, lets the same text
     * through.
     */
    private boolean isSendable(String text, boolean retry) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (items.size() > 0) {
            switch (items.get(0).sendState) {
                case 1:
                case 3:
                    if (text.equals(items.get(0).content)) {
                        Toasts.show(this, R.string.content_is_the_same);
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Replaces item with a fresh copy. It deletes the old stored row in a task, builds a new
     * message with the same content but the current user name and time, drops the old object from
     * items, and prepends the copy through addItem, which saves it.
     */
    void resend(FeedbackMessage item) {
        if (!isSendable(item.content, true)) {
            return;
        }
        // The parameter is reassigned below, so the original is kept here for the delete task and
        // for the removal from items.
        final FeedbackMessage message = item;
        new AsyncTaskImpl() {
            @Override
            protected void doTask() {
                try {
                    FeedbackDao.deleteByTime(message);
                } catch (Throwable e) {
                    SmarttiLog.log(e.getMessage(), e);
                }
            }
        }.execute();
        item = new FeedbackMessage();
        item.content = message.content;
        item.userName = EncryptedSoftInfo.getCachedSoftInfo();
        item.time = System.currentTimeMillis();
        item.sentText = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        items.remove(message);
        addItem(item);
    }

    /**
     * Inserts at index 0 so the newest message leads, saves it in a task where a failure is only
     * logged, refreshes the list and scrolls to the top so the new row is visible.
     */
    private void addItem(final FeedbackMessage message) {
        items.add(0, message);
        new AsyncTaskImpl() {
            @Override
            protected void doTask() {
                try {
                    FeedbackDao.save(message);
                } catch (Throwable e) {
                    SmarttiLog.log(e.getMessage(), e);
                }
            }
        }.execute();
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
        updateClearButton();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final FeedbackMessage item = items.get(position);
        // Only a message with sendState 2 reacts to a tap. Any other state does nothing.
        if (item.sendState == 2) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage(getString(R.string.tip_feedback_resend));
            OnClickListener positiveListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    resend(item);
                }
            };
            OnClickListener negativeListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            dialog.setPositiveButton(getString(R.string.resend), positiveListener);
            dialog.setNegativeButton(getString(R.string.cancel), negativeListener);
            dialog.show();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // position is captured by the positive listener and checked again against the list size in
        // deleteItem when the user confirms.
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(getString(R.string.tip_feedback_delete));
        OnClickListener positiveListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(dialog, position);
            }
        };
        OnClickListener negativeListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.setPositiveButton(getString(R.string.delete), positiveListener);
        dialog.setNegativeButton(getString(R.string.cancel), negativeListener);
        dialog.show();
        // true consumes the long press, so no item click follows it.
        return true;
    }
}
