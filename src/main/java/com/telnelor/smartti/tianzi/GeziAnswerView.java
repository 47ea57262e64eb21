/*
 * Draws a rows-by-columns grid of rounded answer tiles and reports a tapped tile's index and text
 * to an OnAnswerListener. onMeasure fixes the gaps and cellSize and sets needsLayout. The next
 * onDraw runs layoutCells, which sizes the text and places each cell's bounds and text origin. A
 * touch down highlights the tile under the finger, moving past the touch slop cancels, and lifting
 * reports the tile.
 */
package com.telnelor.smartti.tianzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telnelor.smartti.R;
import com.telnelor.util.LayoutUtils;

public class GeziAnswerView extends View {

	enum CellState {
		UnSelected, Selected
	}

	public class Cell {
		public int index;
		public RectF bounds;
		public CellState state;
		public String text;

		GeziAnswerView owner;

		private float textX;
		private float textY;

		/**
		 * Centres one glyph of width charWidth. The baseline is the top, plus half the spare
		 * height, plus the text size, less textOffset: a 100-px cell at top 0 with text size 40
		 * gives textY = 70 - textOffset. Null text leaves the origin unchanged, and onDraw draws
		 * no text then.
		 */
		public void layoutText() {
			if (text != null) {
				textX = 0.5f * (bounds.right - bounds.left - owner.charWidth) + bounds.left;

				final float h = owner.textPaint.getTextSize();
				textY = h + 0.5f * (bounds.bottom - bounds.top - h) + bounds.top - owner.textOffset;
			}
		}

		public boolean contains(float x, float y) {
			return bounds.contains(x, y);
		}
	}

	public interface OnAnswerListener {
		void onAnswer(int index, String text);
	}

	private Paint textPaint = new Paint();
	private Paint fillPaint = new Paint();

	/**
	 * Keyed by columns*row+column; layout, drawing and hit testing all skip keys with no cell.
	 */
	SparseArray<Cell> cells = new SparseArray<Cell>();

	private int rows;
	private int columns;
	private float cellSize; // measured width height
	private float rowGap;
	private float columnGap;
	private float maxTextSize;
	private float minTextSize;
	private float textOffset;
	private float charWidth;
	private float cornerRadius;

	private int selectedColor;
	private int unselectedColor;

	private int textColor;

	private float touchSlop;

	/**
	 * Set by onMeasure and cleared by layoutCells, so text size and bounds are recomputed once per
	 * measure pass instead of on every draw.
	 */
	private boolean needsLayout = false;

	private OnAnswerListener listener;
	/**
	 * True from ACTION_DOWN until the gesture ends or drifts past touchSlop; only while it is true
	 * can a release reach the listener.
	 */
	private boolean touching = false;

	private Cell touchedCell;

	public GeziAnswerView(Context context) {
		super(context);
		initColors();
	}

	public GeziAnswerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	public GeziAnswerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColors();
	}

	private void initColors() {
		Resources r = getResources();
		selectedColor = r.getColor(R.color.tianzi_color_selected);
		unselectedColor = r.getColor(R.color.tianzi_color_unselected);
		textColor = r.getColor(R.color.black1a);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(true);

		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);

		setClickable(true);
		setFocusable(true);

		Context ctx = getContext();

		touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
		maxTextSize = LayoutUtils.dp2px(24, ctx);
		minTextSize = LayoutUtils.dp2px(6, ctx);
		cornerRadius = LayoutUtils.dp2px(4, ctx);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no rows or fewer than two columns, the default measuring is used.
        if(rows<1 || columns<2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

		// Set before the sizes change so the following draw places cells with the new cellSize and
		// gaps.
		needsLayout = true;
		Context ctx = getContext();
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		float dpWidth = dm.widthPixels / dm.density;
		
		// Gaps grow with the screen width in dp: 360 dp falls in the second bucket, giving 8 dp
		// between columns and 6 dp between rows.
		if(dpWidth < 321) {
			columnGap = LayoutUtils.dp2px(4, ctx);
			rowGap = columnGap;
		}
		else if(dpWidth < 481) {
			columnGap = LayoutUtils.dp2px(8, ctx);
			rowGap = LayoutUtils.dp2px(6, ctx);
		}
		else if(dpWidth < 601) {
			columnGap = LayoutUtils.dp2px(16, ctx);
			rowGap = LayoutUtils.dp2px(8, ctx);
		}
		else {
			// From 601 dp up, the column gap is whatever leaves room for eight 60 dp tiles across
			// the whole screen width, with seven gaps between them; cellSize is then recomputed
			// from the measured width below.
			cellSize = LayoutUtils.dp2px(60, ctx);
			rowGap = LayoutUtils.dp2px(10, ctx);
			columnGap = (width - 8f * cellSize) / 7;
		}

		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Example: width 1000, columns 4, gap 20 gives (1000-60)/4 = 235.
		cellSize = (measuredWidth - (columns - 1) * columnGap) / columns;

		int newWidth = measuredWidth;
		// Height holds all rows plus the gaps between them: rows 2, cellSize 235 and rowGap 12
		// give 482. Width is taken straight from the spec.
		int newHeight = (int) (cellSize * rows + (rows - 1) * rowGap);

		setMeasuredDimension(newWidth, newHeight);
	}

	/**
	 * Always returns the pressed tile to UnSelected and forgets the gesture. The listener is
	 * called only for a release (ACTION_UP) of a gesture that is still tracked and started on a
	 * tile.
	 */
	private void releaseTouch(boolean release) {
		if (touchedCell != null) {
			touchedCell.state = CellState.UnSelected;
		}
		if (release && touching && listener != null && touchedCell != null) {
			listener.onAnswer(touchedCell.index, touchedCell.text);
		}
		touching = false;
		touchedCell = null;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// A press between tiles leaves touchedCell null, so the later release reports nothing.
			touchedCell = findCellAt(e);
			if (touchedCell != null) {
				touchedCell.state = CellState.Selected;
			}
			touchDownX = e.getX();
			touchDownY = e.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			releaseTouch(e.getAction() == MotionEvent.ACTION_UP);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				// Either axis alone past the slop cancels. Release false keeps the listener
				// silent, and touching false turns the later ACTION_UP into a no-op.
				if (Math.abs(e.getX() - touchDownX) > touchSlop) {
					releaseTouch(false);
				} else if (Math.abs(e.getY() - touchDownY) > touchSlop) {
					releaseTouch(false);
				}
			}
			break;
		}
		// Redraws after every event so tile colors follow their state; returning true keeps the
		// rest of the gesture coming here.
		invalidate();
		return true;
	}

	float touchDownX;
	float touchDownY;

	private Cell findCellAt(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		Cell cell;
		// Scans in row-major order and returns the first tile whose bounds hold the point, or null
		// over a gap.
		for (int i = 0; i < columns * rows; i++) {
			cell = cells.get(i);
			if (cell != null && cell.contains(x, y)) {
				return cell;
			}
		}
		return null;
	}

	private void layoutCells() {
		if (!needsLayout || columns <= 0 || rows <= 0) {
			return;
		}
		needsLayout = false;

		// Text is 68% of the tile side, kept between 6 dp and 24 dp: a 235-px tile asks for about
		// 160 px and gets the 24 dp cap.
		float fs = LayoutUtils.clamp(cellSize * 0.68f, minTextSize, maxTextSize);

		textPaint.setTextSize(fs);
		textOffset = LayoutUtils.getTextOffset(textPaint);
		charWidth = textPaint.measureText("战");

		for (int y = 0; y < rows; y++) {
			// Each row starts one tile plus one row gap below the previous one, truncated to whole
			// pixels; columns step by cellSize plus columnGap without rounding.
			int t = (int) (y * (cellSize + rowGap));
			for (int x = 0; x < columns; x++) {
				int i = columns * y + x;
				Cell cell = cells.get(i);
				if (cell == null) {
					continue;
				}
				float l = (cellSize + columnGap) * x;
				float r = l + cellSize;
				float b = t + cellSize;
				cell.bounds.set(l, t, r, b);
				cell.layoutText();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until a measure pass has produced a positive cellSize.
		if (cellSize <= 0) {
			return;
		}
		layoutCells();

		Cell cell;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				int i = columns * y + x;
				cell = cells.get(i);
				if (cell == null) {
					continue;
				}
				switch (cell.state) {
				case Selected:
					fillPaint.setColor(selectedColor);
					break;
				case UnSelected:
					fillPaint.setColor(unselectedColor);
					break;
				default:
					break;
				}
				canvas.drawRoundRect(cell.bounds, cornerRadius, cornerRadius, fillPaint);
				if (cell.text != null) {
					canvas.drawText(cell.text, cell.textX, cell.textY, textPaint);
				}
			}
		}
	}
}
