/*
 * Draws and edits a crossword grid for a Tianzi puzzle. setPuzzle sizes the grid, then
 * rebuildCells resets every Cell. refreshCells links each square to the horizontal and vertical
 * Gezi clues crossing it, stores its answer character, picks a starting cell and refills clues the
 * puzzle's Board already marks solved. Taps pick the touched cell and, at a crossing, switch
 * direction; inputMode true means the vertical clue is active. inputAnswer writes text into the
 * active clue and, once it is correct, moves to the next unsolved clue and runs checkFinished,
 * which updates board marks, saves when the solved count changes and reports completion to
 * OnPuzzleListener.
 */
package com.telnelor.smartti.tianzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telnelor.smartti.R;
import com.telnelor.smartti.level.Board;
import com.telnelor.smartti.level.LevelStore;
import com.telnelor.util.KeyboardUtils;
import com.telnelor.util.LayoutUtils;
import com.telnelor.util.LogHelper;

public class GeziView extends View {
	/**
	 * Default marks a square on no clue: it stays blank and is never hit by touch. Word squares
	 * move between UnSelected, Selected (the active clue's run) and TouchSelected (the touched
	 * cell).
	 */
	enum CellState {
		UnSelected, Selected, TouchSelected, Default
	}

	public class Cell {
		public int row;
		public int column;
		public RectF bounds = new RectF();
		public CellState state = CellState.Default;
		public Gezi horizontalClue;
		public Gezi verticalClue;
		public String inputChar;
		public String answer;

		public boolean verticalFilled = false;
		public boolean horizontalFilled = false;

		private float textX;
		private float textY;

		/**
		 * Centres one glyph of width charWidth. The baseline is the top, plus half the spare
		 * height, plus the text size, less textOffset: a 124-px cell at top 0 with text size 40
		 * gives textY = 82 - textOffset.
		 */
		public void layoutText() {
			textX = 0.5f * (bounds.right - bounds.left - charWidth) + bounds.left;

			final float h = textPaint.getTextSize();
			textY = h + 0.5f * (bounds.bottom - bounds.top - h) + bounds.top - textOffset;
		}

		/**
		 * A cell counts as filled when either of its clues is marked solved on the board.
		 */
		public boolean isFilled() {
			return isVerticalFilled() || isHorizontalFilled();
		}

		public boolean contains(float x, float y) {
			return bounds.contains(x, y);
		}

		/**
		 * Writes the character into both crossing clues, so each clue's own input, and so its
		 * isCorrect result, stays in step with the grid.
		 */
		public void setInput(String input) {
			this.inputChar = input;
			if (horizontalClue != null) {
				horizontalClue.setCell(row, column, input);
			}
			if (verticalClue != null) {
				verticalClue.setCell(row, column, input);
			}
		}

		/**
		 * Each clue's mark is kept on the board under its number, as checkFinished sets it.
		 */
		public boolean isVerticalFilled() {
			return verticalClue != null && puzzle.board.isVerticalMarked(verticalClue.number);
		}

		public boolean isHorizontalFilled() {
			return horizontalClue != null && puzzle.board.isHorizontalMarked(horizontalClue.number);
		}

		/**
		 * Clears both clues' input before unlinking them, so a rebuilt grid starts with no typed
		 * characters; the square is Default until refreshCells assigns it again.
		 */
		public void reset() {
			this.state = CellState.Default;
			this.inputChar = null;
			this.answer = null;
			if (verticalClue != null) {
				verticalClue.clearInput();
			}
			if (horizontalClue != null) {
				horizontalClue.clearInput();
			}
			verticalClue = null;
			horizontalClue = null;
			verticalFilled = false;
			horizontalFilled = false;
		}
	}

	public interface OnPuzzleListener {
		void onTouchChanged(Gezi horizontalClue, Gezi verticalClue);

		void onFinished();
	}

	private Paint textPaint = new Paint();
	private Paint fillPaint = new Paint();

	/**
	 * One Cell per square keyed by columns*row+column; rebuildCells creates any missing one, so
	 * after setPuzzle every index below rows*columns has a cell.
	 */
	SparseArray<Cell> cells = new SparseArray<Cell>();
	private int rows;
	private int columns;
	private int cellCount;
	private float maxTextSize;
	private float minTextSize;
	private float textOffset;
	private float charWidth;

	private Tianzi puzzle;

	private int colorSelected;
	private int colorUnselected;
	private int colorDefault;
	private int colorTouchSelected;
	private int colorAnswerError;
	private int colorBlack;
	private int colorWhite;

	private Cell touchedCell;
	/**
	 * True selects the touched cell's vertical clue and false its horizontal one;
	 * updateTouchSelection flips it when the cell has only the other clue.
	 */
	public boolean inputMode = false;
	private OnPuzzleListener listener;

	private int measuredWidth, measuredHeight;

	public GeziView(Context context) {
		super(context);
		initColors();
	}

	public GeziView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	public GeziView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColors();
	}

	private void initColors() {
		Resources r = getResources();
		colorSelected = r.getColor(R.color.tianzi_color_selected);
		colorUnselected = r.getColor(R.color.tianzi_color_unselected);
		colorDefault = r.getColor(R.color.tianzi_color_defaul);
		colorTouchSelected = r.getColor(R.color.tianzi_color_touch_selected);
		colorAnswerError = r.getColor(R.color.tianzi_color_answer_error);
		colorBlack = r.getColor(R.color.black1a);
		colorWhite = r.getColor(R.color.white);

		fillPaint.setStyle(Paint.Style.FILL);

		textPaint.setColor(colorBlack);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);

		setClickable(true);
		setFocusable(true);

		maxTextSize = LayoutUtils.dp2px(24, getContext());
		minTextSize = LayoutUtils.dp2px(6, getContext());
	}

	/**
	 * Touch and input read puzzle and the cells built here, so this must run first; it also drops
	 * the old touched cell and requests a new measure.
	 */
	public void setPuzzle(Tianzi puzzle) {
		this.puzzle = puzzle;
		rows = puzzle.rows;
		columns = puzzle.columns;
		cellCount = rows * columns;
		touchedCell = null;
		rebuildCells();
		requestLayout();
	}

	/**
	 * Rechecks every clue, not only the one just answered, and sets each board mark at the clue's
	 * array index. The board is saved only when the solved total differs from filledCount.
	 * onFinished fires on every call while all clues are correct.
	 */
	private void checkFinished() {
		if (puzzle != null) {
			int n = puzzle.horizontalCount;
			Board board = puzzle.board;
			Gezi[] horizontalClues = puzzle.horizontalClues;

			int finishCount = 0;
			for (int i = 0; i < n; i++) {
				if (horizontalClues[i].isCorrect()) {
					finishCount++;
					board.setHorizontalMark(i, true);
				} else {
					board.setHorizontalMark(i, false);
				}
			}
			Gezi[] verticalClues = puzzle.verticalClues;
			n = puzzle.verticalCount;
			for (int i = 0; i < n; i++) {
				if (verticalClues[i].isCorrect()) {
					finishCount++;
					board.setVerticalMark(i, true);
				} else {
					board.setVerticalMark(i, false);
				}
			}
			if (finishCount != board.filledCount) {
				board.filledCount = finishCount;
				LevelStore.saveBoard(puzzle);
			}

			if (finishCount == puzzle.horizontalCount + puzzle.verticalCount) {
				if (listener != null) {
					listener.onFinished();
				}
			}
			LogHelper.debugLog("updateGeziFinishStatus", "finishCount:" + finishCount + ":" + puzzle.horizontalCount
					+ puzzle.verticalCount);
		}

	}

	public void setListener(OnPuzzleListener l) {
		listener = l;
	}

	/**
	 * Relies on rebuildCells having reset the cells first, since fillCell sets links and states
	 * but never clears them.
	 */
	public void refreshCells() {
		int length;
		int position;
		int posF;

		Gezi[] horizontalClues = puzzle.horizontalClues;
		int n = puzzle.horizontalCount;
		int index;
		for (int i = 0; i < n; i++) {
			Gezi gezi = horizontalClues[i];
			length = gezi.size;
			// A horizontal clue runs along row line from line*columns+offset. With columns 8, line 2
			// and offset 3, it covers 19, 20, 21 and so on.
			posF = gezi.line * columns + gezi.offset;
			String answer = gezi.answer;
			for (int j = 0; j < length; j++) {
				index = j + posF;
				// A run that reaches past the grid gets null here, and fillCell ignores it.
				Cell cell = cells.get(index);
				fillCell(cell, String.valueOf(answer.charAt(j)), gezi, false);
			}
		}

		Gezi[] verticalClues = puzzle.verticalClues;
		n = puzzle.verticalCount;
		for (int i = 0; i < n; i++) {
			Gezi gezi = verticalClues[i];
			length = gezi.size;
			// A vertical clue runs down column line from offset*columns+line, stepping by columns.
			// With columns 8, offset 1 and line 4, it covers 12, 20, 28.
			posF = gezi.offset * columns + gezi.line;
			String answer = gezi.answer;
			for (int j = 0; j < length; j++) {
				index = columns * j + posF;
				Cell cell = cells.get(index);
				fillCell(cell, String.valueOf(answer.charAt(j)), gezi, true);
			}
		}

		// 選出第一個可用的格子作為觸摸格子，再為已完成的詞條顯示答案

		Cell cell;
		n = rows * columns;
		// If every square is Default, touchedCell keeps its earlier value, which setPuzzle has
		// just set to null.
		for (int i = 0; i < n; i++) {
			cell = cells.get(i);
			if (cell.state != CellState.Default) {
				touchedCell = cell;
				break;
			}
		}

		updateTouchSelection();

		for (int i = 0; i < n; i++) {
			cell = cells.get(i);
			// Squares on a clue the board marks solved get their answer entered again, which
			// through setInput also restores that clue's input.
			if (cell.state != CellState.Default && (cell.isHorizontalFilled() || cell.isVerticalFilled())) {
				cell.setInput(cell.answer);
			}
		}
	}

	/**
	 * Moves a square from Default to UnSelected so it counts as part of a word; a crossing square
	 * is visited twice and ends up with both clue links.
	 */
	private void fillCell(Cell cell, String answerChar, Gezi clue, boolean vertical) {
		if (cell != null) {
			cell.answer = String.valueOf(answerChar);
			cell.state = CellState.UnSelected;
			if (vertical) {
				cell.verticalClue = clue;
			} else {
				cell.horizontalClue = clue;
			}
		}
	}

	private void rebuildCells() {
		int index;
		Cell cell;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				index = columns * row + col;
				cell = cells.get(index);
				if (cell == null) {
					cell = new Cell();
					cells.put(index, cell);
				}
				cell.row = row;
				cell.column = col;
				cell.reset();
			}
		}
		refreshCells();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The grid is square: height equals the given width whatever the height spec says, and
		// placing cells waits for the next onDraw.
		int wt = MeasureSpec.getSize(widthMeasureSpec);
		measuredWidth = wt;
		measuredHeight = measuredWidth;
		setMeasuredDimension(measuredWidth, measuredHeight);
		needsLayout = true;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each press passes inputField, which the owner sets, to KeyboardUtils.hideKeyboard;
			// the tap itself is handled on release.
			KeyboardUtils.hideKeyboard(getContext(), inputField);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_UP:
			Cell cell = findCellAt(event);
			// A release over a blank square or outside the grid is not consumed and skips the
			// redraw.
			if (cell == null) {
				return false;
			}
			if (cell == touchedCell) {
				// Tapping the touched cell again switches direction only at a crossing; on a
				// square with one clue it changes nothing.
				if (cell.verticalClue != null && cell.horizontalClue != null) {
					clearTouchSelection();
					inputMode = !inputMode;
					updateTouchSelection();
				}
			} else {
				clearTouchSelection();
				touchedCell = cell;
				updateTouchSelection();
			}
		}
		invalidate();
		return true;
	}

	public EditText inputField;

	/**
	 * Highlights the row run of the horizontal clue.
	 */
	private boolean markHorizontal() {
		if (touchedCell != null && touchedCell.horizontalClue != null) {
			Gezi gezi = touchedCell.horizontalClue;
			int len = gezi.size;
			int index;
			// Same start as refreshCells: line is the row and offset the first column.
			int posF = gezi.line * columns + gezi.offset;
			for (int j = 0; j < len; j++) {
				index = j + posF;
				Cell cell = cells.get(index);
				cell.state = CellState.Selected;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Highlights the column run of the vertical clue.
	 */
	private boolean markVertical() {
		if (touchedCell != null && touchedCell.verticalClue != null) {
			Gezi gezi = touchedCell.verticalClue;
			int len = gezi.size;
			int index;
			// Here line is the column and offset the first row; each step adds columns to go down
			// one row.
			int posF = gezi.offset * columns + gezi.line;
			for (int j = 0; j < len; j++) {
				index = columns * j + posF;
				Cell cell = cells.get(index);
				cell.state = CellState.Selected;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * inputMode true prefers the vertical clue. If the cell lacks the preferred clue, the other one
	 * is used and inputMode flips to match.
	 */
	private void updateTouchSelection() {
		if (touchedCell != null) {
			if (inputMode) {
				if (!markVertical()) {
					if (markHorizontal()) {
						inputMode = false;
					}
				}
			} else {
				if (!markHorizontal()) {
					if (markVertical()) {
						inputMode = true;
					}
				}
			}

			// Set after marking the run so the touched cell gets its own color instead of
			// Selected. The listener receives both clues, and either may be null.
			touchedCell.state = CellState.TouchSelected;
			if (listener != null) {
				listener.onTouchChanged(touchedCell.horizontalClue, touchedCell.verticalClue);
			}
		}
	}

	/**
	 * Walks the clue array in a circle from startIndex and selects the first square of the first
	 * clue that is not yet correct: with 5 clues and startIndex 3 it tries 3, 4, 0, 1, 2. Returns
	 * false when every clue in that direction is correct.
	 */
	private boolean moveToNext(boolean vertical, int startIndex) {
		Gezi[] clues = null;
		if (vertical) {
			clues = puzzle.verticalClues;
		} else {
			clues = puzzle.horizontalClues;
		}
		int length = clues.length;
		for (int i = 0; i < length; i++) {
			Gezi gezi = clues[(i + startIndex) % length];
			if (gezi.isCorrect()) {
				continue;
			}
			int index;
			if (vertical) {
				index = gezi.offset * columns + gezi.line;
			} else {
				index = gezi.line * columns + gezi.offset;
			}

			Cell cell = cells.get(index);
			clearTouchSelection();
			touchedCell = cell;
			// The found word's direction is selected, also where its first cell is a crossing.
			inputMode = vertical;
			updateTouchSelection();
			return true;
		}
		return false;
	}

	/**
	 * Falls back to the other direction from the same start index, taken modulo that array's
	 * length; if both directions are solved, the selection is left as it was.
	 */
	private void moveToNextOrOther(boolean vertical, int startIndex) {
		if (!moveToNext(vertical, startIndex)) {
			moveToNext(!vertical, startIndex);
		}
	}

	public Cell getTouchedCell() {
		return touchedCell;
	}

	public boolean inputAnswer(String answer) {
		return inputAnswer(answer, true);
	}

	/**
	 * Returns true only when the active clue is correct after writing. Empty text, no touched
	 * cell, an already solved clue, no clue for the current mode or a still-wrong word all return
	 * false.
	 */
	public boolean inputAnswer(String answerText, boolean moveToNext) {
		if (TextUtils.isEmpty(answerText)) {
			return false;
		}
		if (touchedCell == null) {
			return false;
		}
		try {
			Cell cell;
			String c;
			if (inputMode && touchedCell.verticalClue != null) {
				if (touchedCell.isVerticalFilled()) {
					return false;
				}
				Gezi gezi = touchedCell.verticalClue;
				int length = gezi.size;
				int index;
				int posF = gezi.offset * columns + gezi.line;
				for (int j = 0; j < length; j++) {
					index = columns * j + posF;
					cell = cells.get(index);
					// Text shorter than the word fills only its first squares; extra characters
					// are ignored.
					if (j >= answerText.length()) {
						break;
					}
					// Squares already solved by either clue keep their character, but j still
					// advances so text and word positions stay aligned: "ABC" on a word whose
					// middle square is solved writes only A and C.
					if (cell.isHorizontalFilled() || cell.isVerticalFilled()) {
						continue;
					}
					c = String.valueOf(answerText.charAt(j));
					cell.setInput(c);
				}
				if (gezi.isCorrect()) {
					if (moveToNext) {
						// Starting at the solved clue's own index means moveToNext skips it as
						// correct and goes on to the next one.
						int seqNo = puzzle.indexOf(true, gezi);
						moveToNextOrOther(true, seqNo);
					}
					// Runs after the move, so onFinished arrives with the selection already
					// changed.
					checkFinished();
					return true;
				}
			} else if (!inputMode && touchedCell.horizontalClue != null) {
				if (touchedCell.isHorizontalFilled()) {
					return false;
				}
				Gezi gezi = touchedCell.horizontalClue;
				int len = gezi.size;
				int index;
				int posF = gezi.line * columns + gezi.offset;
				for (int j = 0; j < len; j++) {
					index = j + posF;
					cell = cells.get(index);
					if (j >= answerText.length()) {
						break;
					}
					if (cell.isHorizontalFilled() || cell.isVerticalFilled()) {
						continue;
					}
					c = String.valueOf(answerText.charAt(j));
					cell.setInput(c);
				}
				if (gezi.isCorrect()) {
					if (moveToNext) {
						int seqNo = puzzle.indexOf(false, gezi);
						moveToNextOrOther(false, seqNo);
					}
					checkFinished();
					return true;
				}
			}
			return false;
		} finally {
			invalidate();
		}
	}

	/**
	 * Leaves Default squares alone so blank squares never become selectable.
	 */
	private void clearTouchSelection() {
		Cell cell;
		for (int i = 0; i < cellCount; i++) {
			cell = cells.get(i);
			if (cell != null && CellState.Default != cell.state) {
				cell.state = CellState.UnSelected;
			}
		}
	}

	private Cell findCellAt(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		Cell cell;
		for (int i = 0; i < cellCount; i++) {
			cell = cells.get(i);
			// Blank Default squares are never hit, so a tap on one acts like a tap outside the
			// grid.
			if (cell == null || CellState.Default == cell.state) {
				continue;
			}
			if (cell.contains(x, y)) {
				return cell;
			}
		}
		return null;
	}

	boolean needsLayout = false;

	private int layoutCells(int width, int height) {
		if (columns <= 0 || rows <= 0) {
			return 0;
		}

		// Cells are separated by 1-px lines, and integer division floors the size: width 1000 with
		// 8 columns gives 993/8 = 124, a grid 8*124+7 = 999 px wide, centred by x0 = 0.5.
		float cellWidth = (width - columns + 1) / columns;
		float cellHeight = (height - rows + 1) / rows;

		// Text is 62% of the smaller cell side, clamped between 6 dp and 24 dp.
		float fs = (cellHeight < cellWidth ? cellHeight : cellWidth) * 0.62f;
		fs = LayoutUtils.clamp(fs, minTextSize, maxTextSize);

		textPaint.setTextSize(fs);
		textOffset = LayoutUtils.getTextOffset(textPaint);
		charWidth = textPaint.measureText("战");

		float w = columns * cellWidth + columns - 1f;
		float h = rows * cellHeight + rows - 1f;
		float x0 = (width - w) * 0.5f;
		float y0 = 0.5f * (height - h);

		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				int i = columns * y + x;
				Cell cell = cells.get(i);
				if (cell == null) {
					continue;
				}
				float l = x * cellWidth + x0 + x;
				float t = y * cellHeight + y0 + y;
				cell.bounds.set(l, t, l + cellWidth, t + cellHeight);
				cell.layoutText();
			}
		}
		return 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setPuzzle gives a positive cell count.
		if (cellCount <= 0) {
			return;
		}

		// Layout runs at most once per measure pass, on the first draw after it.
		if (needsLayout) {
			needsLayout = false;
			layoutCells(measuredWidth, measuredHeight);
		}

		Cell cell;
		boolean touched;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				int i = columns * y + x;
				cell = cells.get(i);
				if (cell == null) {
					continue;
				}
				touched = false;
				switch (cell.state) {
				case Selected:
					fillPaint.setColor(colorSelected);
					break;
				case UnSelected:
					fillPaint.setColor(colorUnselected);
					break;
				case TouchSelected:
					fillPaint.setColor(colorTouchSelected);
					touched = true;
					break;
				case Default:
					fillPaint.setColor(colorDefault);
				default:
					break;
				}

				canvas.drawRect(cell.bounds, fillPaint);
				if (cell.inputChar != null) {
					// The touched cell shows white text. A typed character in a square with no
					// solved clue shows colorAnswerError, and solved squares show black. The paint
					// goes back to black each time, so the next cell starts black.
					if (touched) {
						textPaint.setColor(colorWhite);
						canvas.drawText(cell.inputChar, cell.textX, cell.textY, textPaint);
						textPaint.setColor(colorBlack);
					} else if (!cell.isFilled()) {
						textPaint.setColor(colorAnswerError);
						canvas.drawText(cell.inputChar, cell.textX, cell.textY, textPaint);
						textPaint.setColor(colorBlack);
					} else {
						canvas.drawText(cell.inputChar, cell.textX, cell.textY, textPaint);
					}
				}
			}
		}
	}
}
