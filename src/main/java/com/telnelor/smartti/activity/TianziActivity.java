/*
 * Game screen for type 1, a crossword-style grid shown in GeziView with clue tips and an answer
 * box. onCreate reads the chapter and sub-level from the intent and obtains a Level, and loadLevel
 * starts a TianziLoadTask. The task sets puzzle and calls applyPuzzle, which saves the level,
 * hands the puzzle to the grid and refreshes the title. GeziView then reports touches through
 * onTouchChanged, which redraws the horizontal and vertical clue tips and shows or hides the
 * answer box. It reports completion through onFinished, which shows the next-level dialog. Right
 * answers earn the 2-point reward, and revealing an answer costs 20 points.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.LabelStrings;
import com.telnelor.smartti.R;
import com.telnelor.smartti.level.Level;
import com.telnelor.smartti.tianzi.Gezi;
import com.telnelor.smartti.tianzi.GeziView;
import com.telnelor.smartti.tianzi.Tianzi;
import com.telnelor.ui.CustomDialog;
import com.telnelor.util.ColorUtils;
import com.telnelor.util.KeyboardUtils;
import com.telnelor.util.LayoutUtils;
import com.telnelor.util.Toasts;

/**
 * 天字谜活动
 *
 */
public class TianziActivity extends GameActivity implements View.OnClickListener, GeziView.OnPuzzleListener {

    GeziView gezi;
    Tianzi puzzle;
    /**
     * tipPanel and tipPanelTop hold the same tips and are always written together;
     * TianziScrollListener decides which of them shows.
     */
    LinearLayout tipPanel;
    TextView tipHorizon;
    TextView tipVertical;

    LinearLayout tipPanelTop;
    TextView tipHorizonTop;
    TextView tipVerticalTop;

    String horizonTipFormat;
    String verticalTipFormat;

    Level level;
    String levelFormat;
    /**
     * Built on the first onFinished and reused after that; only its message changes.
     */
    CustomDialog finishDialog;
    String finishFormat;

    private EditText editText;
    private View editPanel;
    ScrollView scrollView;

    /**
     * The "index" and "sub_level" extras set here are the keys onCreate reads back.
     */
    public static void start(Context context, int chapter, int subLevel) {
        Intent intent = new Intent(context, TianziActivity.class);
        intent.putExtra("index", chapter);
        intent.putExtra("sub_level", subLevel);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_send:
                // inputAnswer returns true only for an accepted answer; just then are the reward
                // given and the title refreshed.
                if (gezi.inputAnswer(editText.getText().toString())) {
                    grantReward();
                    updateViews();
                }

                // The box is cleared and the keyboard hidden whether or not the answer was
                // accepted.
                editText.setText("");

                KeyboardUtils.hideKeyboard(this, editText);
                break;


            case R.id.show_answer:
                GeziView.Cell cell = gezi.getTouchedCell();
                if (cell != null) {
                    // && binds tighter than ||, so this reads as (vertical mode and vertical
                    // filled) or (horizontal mode and horizontal filled).
                    if (gezi.inputMode && cell.isVerticalFilled() || !gezi.inputMode && cell
                            .isHorizontalFilled()) {
                        Toasts.show(this, R.string.tip_answer_ok);
                        return;
                    }
                } else {
                    // With no touched cell there is nothing to reveal, so the click is ignored and
                    // nothing is charged.
                    return;
                }

                // Funds are checked only after the filled-cell test, so a warning about coins
                // never appears for a cell that is already solved.
                if (checkCoinsInsufficient()) {
                    return;
                }

                String answer = null;
                // inputMode true means the vertical direction, so the revealed answer follows the
                // clue the player is currently writing.
                if (gezi.inputMode && cell.verticalClue != null) {
                    answer = cell.verticalClue.answer;
                    gezi.inputAnswer(answer, false);
                } else if (!gezi.inputMode && cell.horizontalClue != null) {
                    answer = cell.horizontalClue.answer;
                    gezi.inputAnswer(cell.horizontalClue.answer, false);
                } else {
                    // A cell without a clue in the active direction ends here, before any points
                    // are taken.
                    return;
                }

                // The 20 points are taken only after an answer has been written into the grid, and
                // the answer is then shown as a toast.
                GameProgress.addPoints(-20);
                Toasts.show(this, answer);
                updateViews();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameType and titlePrefix are set before super.onCreate, so they are in place before any
        // base-class code runs.
        gameType = 1;
        titlePrefix = LabelStrings.getTianziLabel();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tianzi);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new TianziScrollListener(this));
        editPanel = findViewById(R.id.edit_panel);

        // Keeps the display on while the puzzle screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        horizonTipFormat = getString(R.string.tz_horizon_tip_format);
        verticalTipFormat = getString(R.string.tz_vertical_tip_format);

        gezi = (GeziView) findViewById(R.id.gezi);
        gezi.setListener(this);

        tipPanel = (LinearLayout) findViewById(R.id.tip_panel);
        tipHorizon = (TextView) tipPanel.findViewById(R.id.tip_horizon);
        tipVertical = (TextView) tipPanel.findViewById(R.id.tip_vertical);

        tipPanelTop = (LinearLayout) findViewById(R.id.tip_panel_top);
        tipHorizonTop = (TextView) tipPanelTop.findViewById(R.id.tip_horizon);
        tipVerticalTop = (TextView) tipPanelTop.findViewById(R.id.tip_vertical);

        levelFormat = getString(R.string.tz_tianzi_game_level_format);

        editText = (EditText) editPanel.findViewById(R.id.edit_text);
        // The grid gets direct access to the answer box.
        gezi.inputField = editText;
        View panel = findViewById(R.id.panel);
        LayoutUtils.setupPanel(this, tipPanel, editPanel.findViewById(R.id.edit_send), panel
                .findViewById(R.id.show_answer));


        Intent intent = getIntent();
        // Both values default to 1 when the extras are missing. The sub-level from the intent
        // overwrites the one Level.getLevel returns.
        int chapter = intent.getIntExtra("index", 1);
        int levelNo = intent.getIntExtra("sub_level", 1);

        level = Level.getLevel(chapter);
        level.subLevel = levelNo;

        // The puzzle arrives asynchronously, so the grid and title are filled later by
        // applyPuzzle, not by the end of onCreate.
        loadLevel();
        loadBannerAd();
    }

    private void updateViews() {
        updateTitle();
        updateSubtitle();
    }

    @Override
    protected void onNextClicked() {
        // The boolean result is ignored here; on the last level the menu item simply does nothing.
        advanceLevel();
    }

    /**
     * Moves on only when Level.isLast is false for the current pair. The new position is saved
     * before it loads. Returns whether it advanced.
     */
    boolean advanceLevel() {
        // A null level also returns false.
        if (level != null && !Level.isLast(level.level, level.subLevel)) {
            level = Level.advance(level);

            GameProgress.saveLevel(gameType, GameProgress.encodeLevel(gameType, level.level,
                    level.subLevel));

            loadLevel();
            return true;
        }
        return false;
    }

    void loadLevel() {
        if (level != null) {
            // These copies into the GameActivity fields drive updateSubtitle and the encoded level
            // used for saving.
            chapter = level.level;
            subLevel = level.subLevel;
            // A new task runs on every call; each result replaces puzzle when it arrives.
            new TianziLoadTask(this).execute();
        }
    }

    void applyPuzzle() {
        if (puzzle != null) {
            // The level is saved only once a puzzle has actually loaded.
            Level.save(level);
            gezi.setPuzzle(puzzle);
            updateViews();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setTipColor(TextView tip, boolean current) {
        // current is true for the vertical tips and false for the horizontal ones. A tip is
        // highlighted when it matches inputMode; for example, with inputMode true the vertical
        // tips turn the selection color and the horizontal ones turn white.
        if (current == gezi.inputMode) {
            tip.setTextColor(ColorUtils.getColor(this, R.color.tianzi_color_touch_selected));
        } else {
            tip.setTextColor(ColorUtils.getColor(this, R.color.white));
        }
    }

    @Override
    public void onTouchChanged(Gezi horizontalClue, Gezi verticalClue) {
        if (horizontalClue == null && verticalClue == null) {
            // A touch with no clue in either direction keeps the tips from the previous touch.
            return;
        }

        if (horizontalClue != null) {
            setTipColor(tipHorizon, false);
            setTipColor(tipHorizonTop, false);

            tipHorizon.setText(String.format(horizonTipFormat, horizontalClue.title));
            tipHorizon.setVisibility(View.VISIBLE);

            tipHorizonTop.setText(String.format(horizonTipFormat, horizontalClue.title));
            tipHorizonTop.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tip's space, so the panel layout does not
            // shift.
            tipHorizon.setVisibility(View.INVISIBLE);

            tipHorizonTop.setVisibility(View.INVISIBLE);
        }

        if (verticalClue != null) {
            setTipColor(tipVertical, true);
            setTipColor(tipVerticalTop, true);

            tipVertical.setText(String.format(verticalTipFormat, verticalClue.title));
            tipVertical.setVisibility(View.VISIBLE);

            tipVerticalTop.setText(String.format(verticalTipFormat, verticalClue.title));
            tipVerticalTop.setVisibility(View.VISIBLE);
        } else {
            tipVertical.setVisibility(View.INVISIBLE);

            tipVerticalTop.setVisibility(View.INVISIBLE);
        }

        GeziView.Cell cell = gezi.getTouchedCell();
        if (cell != null) {
            // Uses the same active-direction test as show_answer: the answer box is hidden once
            // the clue being edited is filled.
            if (gezi.inputMode && cell.isVerticalFilled() || !gezi.inputMode && cell.isHorizontalFilled()) {
                editPanel.setVisibility(View.GONE);
            } else {
                editPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFinished() {
        if (level != null) {
            if (finishDialog == null) {
                finishDialog = new CustomDialog(this);
                finishDialog.setTitle(getString(R.string.tip));
                finishFormat = getString(R.string.tz_tianzi_level_finish);

                finishDialog.setNegativeButton(getString(R.string.back),
                        new DialogCloseListener(this));
                // Not cancelable, so the player must choose back or next level.
                finishDialog.setCancelable(false);
                finishDialog.setPositiveButton(getString(R.string.next_level),
                        new FinishCheckListener(this));
            }

            // Rebuilt on every finish from the current level and sub-level, so a reused dialog
            // still names the level just completed.
            String message = String.format(finishFormat, String.valueOf(level.level), String
                    .valueOf(level.subLevel));
            finishDialog.setMessage(message);
            finishDialog.show();
        }
    }
}
