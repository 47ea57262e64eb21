/*
 * Runs a text quiz screen where the player types an answer to the current question or pays points
 * to reveal it. The question comes from one of three tables chosen by gameType (2, 3 or 4),
 * indexed by levelIndex, which showNextQuestion moves on and saves through GameProgress. A correct
 * answer or a reveal marks the level code completed and opens one shared result dialog. Only a
 * first correct answer earns 2 points, and a reveal costs 20 when checkCoinsInsufficient returns
 * false.
 */
package com.telnelor.smartti.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.brainteaser.NaojinTable;
import com.telnelor.smartti.data.MiyuTable;
import com.telnelor.smartti.riddle.WordItem;
import com.telnelor.smartti.riddle.WordStore;
import com.telnelor.ui.CustomDialog;
import com.telnelor.util.KeyboardUtils;
import com.telnelor.util.LayoutUtils;
import com.telnelor.util.Toasts;

/**
 * 谜语
 *
 */
public class QuizActivity extends GameActivity implements View.OnClickListener {
	/**
	 * Index of the current question within the game type; showNextQuestion raises it by one and
	 * decodes it into chapter and subLevel.
	 */
	protected int levelIndex;

	protected EditText answerInput;
	protected TextView questionText;
	protected TextView lastAnswerTip;

	protected String answerFormat;
	protected String rewardFormat;
	protected String lastAnswerFormat;
	protected CustomDialog resultDialog;

	protected WordItem currentQuestion;
	/**
	 * Read by onCreate, so any other value must be assigned before onCreate runs.
	 */
	protected int layoutRes = R.layout.layout_zi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);

		questionText = (TextView) findViewById(R.id.question_text);
		answerInput = (EditText) findViewById(R.id.edit_text);
		lastAnswerTip = (TextView) findViewById(R.id.last_answer_tip);

		// Only the show_answer button inside the panel and the send button are routed to onClick
		// below.
		LayoutUtils.setOnClickListener(this,
				new View[] { findViewById(R.id.panel).findViewById(R.id.show_answer), findViewById(R.id.edit_send) });
		findViewById(R.id.scroll_panel).setOnTouchListener(new HideKeyboardTouchListener(this));

		answerFormat = getString(R.string.tip_answer_format);
		rewardFormat = getString(R.string.answer_reward_format);
		lastAnswerFormat = getString(R.string.last_answer_tip_Format);

		updateSubtitle();
		updateTitle();

		saveProgress();
	}

	@Override
	protected void onNextClicked() {
		// No answer is passed, so the last-answer tip is hidden.
		showNextQuestion(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.show_answer:
				if (!checkCoinsInsufficient()) {
					// Revealing the answer costs 20 points
					GameProgress.addPoints(-20);
					// A reveal also marks the level completed, so a later correct answer on the
					// same level earns no points.
					int levelCode = GameProgress.encodeLevel(gameType, chapter, subLevel);
					GameProgress.markCompleted(gameType, levelCode);
					showResultDialog(false);
				}
				break;
			case R.id.edit_send:
				String answer = answerInput.getText().toString();
				if (checkAnswer(answer)) {
					int levelCode = GameProgress.encodeLevel(gameType, chapter, subLevel);
					// Points are added only the first time a level code is completed; repeat
					// solves still show the dialog.
					if (!GameProgress.isCompleted(gameType, levelCode)) {
						GameProgress.markCompleted(gameType, levelCode);
						GameProgress.addPoints(2);
					}
					showResultDialog(true);
				} else {
					Toasts.show(this, R.string.tip_answer_error);
				}
				// The keyboard is hidden and the input cleared after right and wrong answers
				// alike.
				KeyboardUtils.hideKeyboard(this, answerInput);
				answerInput.setText("");
				break;
		}
	}

	/**
	 * Exact, case-sensitive match against the current item's word, so extra spaces make it fail;
	 * currentQuestion must already have been set by showNextQuestion.
	 */
	protected boolean checkAnswer(String answer) {
		return currentQuestion.word.equals(answer);
	}

	/**
	 * A null or empty lastAnswer hides the tip but keeps its space (INVISIBLE). The index only
	 * moves when checkFinished(levelIndex + 1) returns false; otherwise a toast is shown and the
	 * question stays.
	 */
	protected void showNextQuestion(String lastAnswer) {
		if (TextUtils.isEmpty(lastAnswer)) {
			lastAnswerTip.setVisibility(View.INVISIBLE);
		} else {
			lastAnswerTip.setVisibility(View.VISIBLE);
			lastAnswerTip.setText(String.format(lastAnswerFormat, lastAnswer));
		}

		if (checkFinished(levelIndex + 1)) {
			Toasts.show(this, R.string.ti_ti_finish);
		} else {
			levelIndex++;
			int[] ids = GameProgress.decodeLevel(gameType, levelIndex);
			chapter = ids[0];
			subLevel = ids[1];

			// A gameType other than 2, 3 or 4 leaves currentQuestion unchanged.
			switch (gameType) {
				case 3:
					currentQuestion = MiyuTable.loadItem(levelIndex);
					break;
				case 2:
					currentQuestion = WordStore.loadItem(levelIndex);
					break;
				case 4:
					currentQuestion = NaojinTable.loadItem(levelIndex);
					break;
			}
			questionText.setText(currentQuestion.text);
			updateTitle();
			updateSubtitle();
			// Saving the new index lets a later visit resume at this question.
			GameProgress.saveLevel(gameType, levelIndex);
		}
	}

	/**
	 * The dialog is built on the first call and reused, so later calls only change its message. It
	 * cannot be cancelled, so the player must choose back or next level.
	 */
	protected void showResultDialog(boolean success) {
		if (resultDialog == null) {
			resultDialog = new CustomDialog(this);
			resultDialog.setTitle(getString(R.string.tip));
			resultDialog.setNegativeButton(getString(R.string.back), new DismissDialogClickListener(this));
			resultDialog.setCancelable(false);
			resultDialog.setPositiveButton(getString(R.string.next_level), new DismissAndSelectClickListener(this));
		}
		String message = String.format(answerFormat, currentQuestion.word);
		if (success) {
			// Uses the same figure of 2 that onClick adds on a first correct answer.
			String rewardTip = String.format(rewardFormat, String.valueOf(2));
			resultDialog.setMessage(message + rewardTip);
		} else {
			resultDialog.setMessage(message);
		}
		resultDialog.show();
	}
}
