/*
 * Holds a mark for each horizontal and vertical entry of a board as two int arrays, plus a count
 * of the marked ones. create sizes both arrays from a Tianzi. reset either keeps the existing
 * marks and recounts filledCount or reallocates on a size change. toJson and fromJson store each
 * array as a ';'-joined string next to its size.
 */
package com.telnelor.smartti.level;

import com.telnelor.adconfig.JsonModel;
import com.telnelor.smartti.tianzi.Tianzi;
import com.telnelor.util.StringArrayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Board extends JsonModel {
	private static final long serialVersionUID = 8147321887239672937L;
	/**
	 * 0或1，表示用户是否标记过
	 */
	public int[] horizontalMarks;
	/**
	 * Same 0-or-1 rule as horizontalMarks, for the vertical entries.
	 */
	public int[] verticalMarks;
	public int horizontalCount;
	public int verticalCount;
	/**
	 * Number of nonzero marks in both arrays together, rebuilt by reset; the mark setters do not
	 * update it.
	 */
	public int filledCount = 0;

	public static Board create(Tianzi tz) {
		Board data = new Board();
		data.allocate(tz.horizontalCount, tz.verticalCount);
		return data;
	}

	private void allocate(int horizontalSize, int verticalSize) {
		horizontalMarks = new int[horizontalSize];
		verticalMarks = new int[verticalSize];
		horizontalCount = horizontalSize;
		verticalCount = verticalSize;
		fill(horizontalMarks, 0);
		fill(verticalMarks, 0);
		filledCount = 0;
	}
	private void fill(int[] array, int value) {
		final int length = array.length;
		for (int i = 0; i < length; i++) {
			array[i] = value;
		}
	}

	/**
	 * Adds to filledCount without clearing it; reset sets it to 0 first, so the two calls give the
	 * total for both arrays.
	 */
	private void countFilled(int[] array) {
		for (int i : array) {
			if (i != 0) {
				filledCount++;
			}
		}
	}

	public boolean isHorizontalMarked(int index) {
		return horizontalMarks[index] != 0;
	}

	public boolean isVerticalMarked(int index) {
		return verticalMarks[index] != 0;
	}

	public void setHorizontalMark(int index, boolean value) {
		horizontalMarks[index] = value ? 1 : 0;
	}

	public void setVerticalMark(int index, boolean value) {
		verticalMarks[index] = value ? 1 : 0;
	}

	/**
	 * When the sizes match and both arrays exist, the marks are kept and only filledCount is
	 * recounted: marks [1,0,1] and [0,1] give 3. Any size mismatch or missing array discards the
	 * marks and starts again with all zeros.
	 */
	public void reset(int horizontalSize, int verticalSize) {
		if (horizontalCount == horizontalSize && verticalCount == verticalSize && horizontalMarks != null && verticalMarks != null) {
			filledCount = 0;
			countFilled(horizontalMarks);
			countFilled(verticalMarks);
		} else {
			allocate(horizontalSize, verticalSize);
		}
	}

	/**
	 * Sizes are stored next to the joined strings so that fromJson can check them against the
	 * number of parts.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("v_data_s", verticalCount);
		obj.put("h_data_s", horizontalCount);
		obj.put("h_data", StringArrayUtils.join(horizontalMarks, ';'));
		obj.put("v_data", StringArrayUtils.join(verticalMarks, ';'));
		return obj;
	}

	@Override
	protected void fromJson(JSONObject jsonObject) throws JSONException {
		// Each array is accepted only when its stored size is positive and equals the number of
		// split parts; otherwise a JSONException naming the key is thrown. filledCount is not
		// restored here, and LevelStore calls reset afterwards to recompute it.
		String temp = jsonObject.optString("h_data");
		if (temp == null) {
			throw new JSONException("h_data");
		}
		String[] tempArray = StringArrayUtils.split(temp, ';');
		horizontalCount = jsonObject.optInt("h_data_s");
		if (horizontalCount > 0 && horizontalCount == tempArray.length) {
			horizontalMarks = StringArrayUtils.toIntArray(tempArray);
		} else {
			throw new JSONException("h_data");
		}

		temp = jsonObject.optString("v_data");
		if (temp == null) {
			throw new JSONException("v_data");
		}
		tempArray = StringArrayUtils.split(temp, ';');
		verticalCount = jsonObject.optInt("v_data_s");
		if (verticalCount > 0 && verticalCount == tempArray.length) {
			verticalMarks = StringArrayUtils.toIntArray(tempArray);
		} else {
			throw new JSONException("v_data");
		}
	}
}
