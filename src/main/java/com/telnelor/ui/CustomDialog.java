/*
 * Shows a dialog whose title, message, button texts, colors, sizes, visibility and click listeners
 * can be set before or after it is shown. Each setter stores its value in a field, and it also
 * updates the view at once if onCreate has already found that view. onCreate inflates layoutId,
 * looks up each view by id and applies every stored value. The color and size values -99999999 and
 * -1E08F mean "keep the layout's own style".
 */
package com.telnelor.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelor.util.ScreenUtils;
import com.telnelor.smartti.R;

import java.util.HashMap;
import java.util.Map;

public class CustomDialog extends Dialog {

    /**
     * The three-argument constructor sets this only when a real id is given. The one- and
     * two-argument constructors assign the default layout after delegating, and onCreate inflates
     * it.
     */
    protected int layoutId;
    private Context context;

    /**
     * Stored text, so onCreate can apply what setters received before the views existed.
     */
    private String headerText = "";
    private String title = "";
    private String message = "";
    private String message2 = "";
    private String positiveText = "";
    private String negativeText = "";
    // -99999999 / -1E08F mark "not set"
    private int titleColor = -99999999;
    private int messageColor = -99999999;
    private int positiveColor = -99999999;
    private int negativeColor = -99999999;
    private float titleSize = -1E08F;
    private float messageSize = -1E08F;
    private float positiveSize = -1E08F;
    private float negativeSize = -1E08F;
    /**
     * By default only the positive button and the message are shown. The negative button appears
     * only after setNegativeButton, and the title only after setTitle with non-empty text.
     */
    private boolean positiveVisible = true;
    private boolean negativeVisible = false;
    private boolean titleVisible = false;
    private boolean messageVisible = true;
    private boolean titleButtonVisible = false;

    /**
     * These stay null until onCreate finds them; the setters test them to decide whether to update
     * a live view or only store the value.
     */
    private View titleView;
    private TextView titleText;
    private TextView messageText;
    private TextView message2Text;
    private Button positiveButton;
    private Button negativeButton;
    private View divideView;
    private ImageButton titleButton;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * Maps a view id to a listener. onCreate attaches each listener to the view with that id.
     */
    private HashMap<Integer, View.OnClickListener> extraClickListeners = new HashMap<Integer, View.OnClickListener>();

    public CustomDialog(Context context, int themeResId) {
        // Passing -1 skips setContentView in the main constructor; the default layout is then
        // inflated in onCreate.
        this(context, -1, themeResId);
        layoutId = R.layout.easy_alert_dialog_default_layout;
    }

    public CustomDialog(Context context) {
        this(context, R.style.sdk_share_dialog);
        layoutId = R.layout.easy_alert_dialog_default_layout;
    }

    public CustomDialog(Context context, int layoutId, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // When a layout is given it is set here and set again in onCreate, because onCreate calls
        // setContentView unconditionally.
        if (-1 != layoutId) {
            this.setContentView(layoutId);
            this.layoutId = layoutId;
        }

        // The window fills the screen in both directions; the visible content width is set later
        // in onCreate from ScreenUtils.getDialogWidth.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attributes);
    }

    public void setTitle(String title) {
        // Null or "" hides the title. A null title keeps the stored text, while "" replaces it
        // with empty text.
        boolean visible = !TextUtils.isEmpty(title);
        this.setTitleVisible(visible);
        if (title != null) {
            this.title = title;
            if (null != titleText) {
                titleText.setText(this.title);
            }
        }

    }

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        // Before onCreate only the flag is stored; onCreate applies it once titleView is found.
        if (null != this.titleView) {
            this.titleView.setVisibility(this.titleVisible ? View.VISIBLE :
                    View.GONE);
        }
    }

    public void setTitleButtonVisible(boolean visible) {
        this.titleButtonVisible = visible;
        if (null != titleButton) {
            titleButton.setVisibility(titleButtonVisible ? View.VISIBLE : View
                    .GONE);
        }

    }

    public void setMessageVisible(boolean visible) {
        this.messageVisible = visible;
        if (null != messageText) {
            messageText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public void setMessage(String message) {
        if (message != null) {
            this.message = message;
            if (null != messageText) {
                messageText.setText(message);
            }
        }
    }




    public void setPositiveButton(String text, int color, float size, View.OnClickListener listener) {
        positiveVisible = true;

        // Null or empty text falls back to the R.string.ok string. Calling this always marks the
        // button visible.
        positiveText = TextUtils.isEmpty(text) ? context.getString(R.string.ok) : text;
        positiveColor = color;
        positiveSize = size;
        positiveListener = listener;

        if (null != positiveButton) {
            positiveButton.setText(positiveText);
            // Only a value other than the marker overrides the layout's color; the same rule holds
            // for the size below.
            if (-99999999 != positiveColor) {
                positiveButton.setTextColor(positiveColor);
            }
            if (-1E08F != positiveSize) {
                positiveButton.setTextSize(positiveSize);
            }
            positiveButton.setOnClickListener(positiveListener);
        }
    }

    public void setNegativeButton(String text, int color, float size, View.OnClickListener listener) {
        negativeVisible = true;
        // Null or empty text falls back to R.string.cancel. The visible flag makes onCreate show
        // both the button and the divider.
        negativeText = TextUtils.isEmpty(text) ? context.getString(R.string.cancel) : text;
        negativeColor = color;
        negativeSize = size;
        negativeListener = listener;
        if (null != negativeButton) {
            negativeButton.setText(negativeText);
            if (-99999999 != negativeColor) {
                negativeButton.setTextColor(negativeColor);
            }
            if (-1E08F != negativeSize) {
                negativeButton.setTextSize(negativeSize);
            }
            negativeButton.setOnClickListener(negativeListener);
        }
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        // The not-set values let the layout keep its own color and size.
        this.setPositiveButton(text, -99999999, -1E08F, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        this.setNegativeButton(text, -99999999, -1E08F, listener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layoutId must hold a valid layout here; every constructor path sets it before the dialog
        // is created.
        this.setContentView(layoutId);

        // Any exception in the steps below is swallowed, so every step after the failing one is
        // skipped without notice.
        try {
            // Layout width
            ViewGroup layout = (ViewGroup) this.findViewById(R.id.easy_alert_dialog_layout);
            if (null != layout) {
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                // The root view with this id gets the width from ScreenUtils; if the layout has no
                // such view, its own width stays.
                params.width = ScreenUtils.getDialogWidth();
                layout.setLayoutParams(params);
            }

            // Title
            titleView = this.findViewById(R.id.easy_dialog_title_view);
            if (null != titleView) {
                // Now that the view exists, the flag stored by any earlier setTitle call is
                // applied.
                this.setTitleVisible(titleVisible);
            }
            titleButton = (ImageButton) this.findViewById(R.id.easy_dialog_title_button);
            if (null != titleButton) {
                this.setTitleButtonVisible(titleButtonVisible);
            }
            titleText = (TextView) this.findViewById(R.id.easy_dialog_title_text_view);
            if (null != titleText) {
                titleText.setText(title);
                if (-99999999 != titleColor) {
                    titleText.setTextColor(titleColor);
                }
                if (-1E08F != titleSize) {
                    titleText.setTextSize(titleSize);
                }
            }


            // Message
            messageText = (TextView) this.findViewById(R.id.easy_dialog_message_text_view);
            if (null != messageText) {
                messageText.setText(message);
                this.setMessageVisible(messageVisible);
                if (-99999999 != messageColor) {
                    messageText.setTextColor(messageColor);
                }
                if (-1E08F != messageSize) {
                    messageText.setTextSize(messageSize);
                }
            }

            message2Text = (TextView) this.findViewById(R.id.easy_dialog_message_2);
            // The second message is shown only when it is non-empty; otherwise the layout's own
            // visibility for that view is kept.
            if (null != message2Text && !TextUtils.isEmpty(message2)) {
                message2Text.setVisibility(View.VISIBLE);
                message2Text.setText(message2);
            }


            // Positive button
            positiveButton = (Button) this.findViewById(R.id.easy_dialog_positive_btn);
            // When positiveVisible is false, the button keeps whatever visibility the layout gives
            // it.
            if (positiveVisible && null != positiveButton) {
                positiveButton.setVisibility(View.VISIBLE);
                if (-99999999 != positiveColor) {
                    positiveButton.setTextColor(positiveColor);
                }
                if (-1E08F != positiveSize) {
                    positiveButton.setTextSize(positiveSize);
                }
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
            }

            // Negative button
            negativeButton = (Button) this.findViewById(R.id.easy_dialog_negative_btn);
            divideView = this.findViewById(R.id.easy_dialog_btn_divide_view);

            // When negativeVisible is true, the layout must contain both the negative button and
            // the divider, which are shown together.
            if (negativeVisible) {
                negativeButton.setVisibility(View.VISIBLE);
                divideView.setVisibility(View.VISIBLE);
                if (-99999999 != negativeColor) {
                    negativeButton.setTextColor(negativeColor);
                }
                if (-1E08F != negativeSize) {
                    negativeButton.setTextSize(negativeSize);
                }
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
            }

            // customized events
            if (null != extraClickListeners && 0 != extraClickListeners.size()) {
                for (Map.Entry<Integer, View.OnClickListener> entry : extraClickListeners
                        .entrySet()) {
                    View view = this.findViewById(entry.getKey());
                    if (null == view || null == entry.getValue()) {
                        continue;
                    }

                    view.setOnClickListener(entry.getValue());
                }

            }
        } catch (Exception e) {
        }
    }
}
