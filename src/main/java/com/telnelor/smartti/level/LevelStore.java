package com.telnelor.smartti.level;

import com.telnelor.database.FeedbackDao;
import com.telnelor.smartti.PrefsHelper;
import com.telnelor.smartti.tianzi.Tianzi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填子板数据
 * 
 * 
 */
public class LevelStore {
	/**
	 * The suffix is the puzzle's levelCode, which LevelLoader sets to the encoded level code.
	 */
	private static String boardKey(int levelCode) {
		return "game_level_info" + levelCode;
	}

	public static Board loadBoard(Tianzi tz) {
		String msg = PrefsHelper.getString(boardKey(tz.levelCode));
		Board board = null;
		if (msg != null) {
			board = Board.parse(Board.class, msg);
		}
		// A missing or rejected record falls back to an all-zero board sized to the puzzle.
		if (board == null) {
			board = Board.create(tz);
		}
		// Stored marks survive only when their sizes match the puzzle. Either way filledCount is
		// recomputed.
		board.reset(tz.horizontalCount, tz.verticalCount);
		return board;
	}

	public static void saveBoard(Tianzi tz) {
		try {
			JSONObject jsonData = tz.board.toJson();
			String msg = jsonData.toString();
			PrefsHelper.putString(boardKey(tz.levelCode), msg);
			// The level bank reads the solved count from this row, keyed like the board.
			FeedbackDao.saveZone(tz.levelCode, tz.board.filledCount, tz.horizontalCount, tz.verticalCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
