/*
 * Data access for three tables: feedback messages by user name and time, per-type level status
 * rows in key_tistatus, and tianzi progress rows in key_tianzistatus. Statements are built by
 * concatenation, with text passed through DatabaseManager.escape and numbers appended directly;
 * saveZone binds its arguments instead. Reads close their cursor after copying rows into model
 * objects and return empty lists or zero when nothing matches.
 */
package com.telnelor.database;

import android.database.Cursor;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.smartti.model.Range;
import com.telnelor.smartti.model.ScoredLevelInfo;
import com.telnelor.util.DateUtils;

import java.util.ArrayList;

public class FeedbackDao {

	/**
	 * 保存或更新留言
	 */
	public static void save(FeedbackMessage message) {
		if (null == message) {
			return;
		}
		
		StringBuilder sql = new StringBuilder();
		// insert or replace only replaces on a unique conflict. The feedback table's only key is
		// the auto-assigned _id, so each call adds a new row.
		sql.append("insert or replace into feedback");
		sql.append("(_name, _message, _date, _status, _time");
		sql.append(")values('");
		
		sql.append(DatabaseManager.escape(message.userName));
		sql.append("','");
		sql.append(DatabaseManager.escape(message.content));
		sql.append("','");
		// The stored _date is the current local time at saving, not message.time; loadByName
		// returns it as sentText.
		sql.append(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		sql.append("',");
		sql.append(message.sendState).append(",");
		sql.append(message.time).append(")");
		
		DatabaseManager.execSql(sql.toString());
	}

	/**
	 * 查询该用户名的所有留言
	 */
	public static ArrayList<FeedbackMessage> loadByName(String userName) {
		StringBuilder sql = new StringBuilder();
		// Rows come newest first by _time, and the _date column fills sentText for display.
		sql.append("select _message, _date, _status, _time from feedback where _name = '");
		sql.append(DatabaseManager.escape(userName));
		sql.append("' order by _time desc");		
		Cursor cursor = DatabaseManager.query(sql.toString(), null);
		ArrayList<FeedbackMessage> messages = new ArrayList<FeedbackMessage>();
		if(null != cursor){
			while(cursor.moveToNext()){
				FeedbackMessage message = new FeedbackMessage();
				message.content = cursor.getString(0);
				message.sentText = cursor.getString(1);
				message.sendState = cursor.getInt(2);
				message.time = cursor.getLong(3);
				messages.add(message);
			}
			DatabaseManager.closeCursor(cursor);
		}
		return messages;
	}

	/**
	 * 删除该用户名的所有留言
	 */
	public static void deleteByName(String userName) {
	    // The escaped name carries the closing quote, so the statement becomes delete from
	    // feedback where _name = 'name'.
	    String sql = DatabaseManager.escape(userName) + "'";
	    DatabaseManager.execSql("delete from feedback where _name = '" + sql);
	}
	
	/**
	 * 根据时间，删除留言
	 */
	public static void deleteByTime(FeedbackMessage message) {
		StringBuilder sql = new StringBuilder();
		// Every row with this _time is removed, whatever its user name.
		sql.append("delete from feedback where _time = ").append(message.time);
		DatabaseManager.execSql(sql.toString());
	}
	
	/**
	 * 更新留言的状态
	 */
	public static void updateStatus(long time, int state) {
		StringBuilder sql = new StringBuilder();
		sql.append("update feedback set _status = ").append(state);
		sql.append(" where _time = ").append(time);
		
		DatabaseManager.execSql(sql.toString());
	}
	
	/**
	 * Writes each stored status of a type into statusArray at the index given by its _level.
	 * Levels at or beyond the array length are skipped, and entries without a row keep their
	 * values; with length 5, a row at level 7 is ignored.
	 */
	public static void loadStatusLevels(int levelType, int[] statusArray) {
		StringBuilder sql = new StringBuilder();
		sql.append("select _level, _status from key_tistatus where _type = ");
		sql.append(levelType);
		Cursor cursor = DatabaseManager.query(sql.toString(), null);
		if(null != cursor){
			while(cursor.moveToNext()){
				int offset = cursor.getInt(0);
				int status = cursor.getInt(1);
				if (offset < statusArray.length) {
					statusArray[offset] = status;
				}
			}
			DatabaseManager.closeCursor(cursor);
		}
	}
	
	/**
	 * Updates the first row found for this type and level and returns. When none is found, it runs
	 * a delete for the pair and then inserts a fresh row with the status.
	 */
	public static void saveStatus(int type, int at, int status) {
		StringBuilder sql = new StringBuilder();
		sql.append("select _id from key_tistatus where _level = ").append(at);
		sql.append(" and _type =").append(type);

		Cursor cursor = DatabaseManager.query(sql.toString(), null);
		if(null != cursor){
			if (cursor.moveToNext()) {
				int statusId = cursor.getInt(0);
				// The cursor is released before the update statement runs.
				DatabaseManager.closeCursor(cursor);
				
				sql.setLength(0);
				sql.append("update key_tistatus set _status = ").append(status);
				sql.append(" where _id = ").append(statusId);
				DatabaseManager.execSql(sql.toString());
				return;
			}
			
			DatabaseManager.closeCursor(cursor);
		}
		
		sql.setLength(0);	sql.append("delete from key_tistatus where _type = ");
		sql.append(type);	sql.append(" and  _level = ");
		sql.append(at);
		
		DatabaseManager.execSql(sql.toString());
		
		sql.setLength(0);	sql.append("insert into key_tistatus(_type, _level, _status");
		sql.append(")values(");
		sql.append(type).append(",");
		sql.append(at).append(",");
		sql.append(status);
		sql.append(")");
		DatabaseManager.execSql(sql.toString());
		
	}
	
	/**
	 * Selects rows where fromLevel <= _level < toLevel, e.g. 10 and 20 give levels 10 to 19.
	 */
	public static ArrayList<ScoredLevelInfo> loadZones(int fromLevel, int toLevel) {
		ArrayList<ScoredLevelInfo> zones = new ArrayList<ScoredLevelInfo>();
		StringBuilder sql = new StringBuilder();
		sql.append("select _id, _level, _horizon, _vertical, _f_horizon, _f_vertical, _finish_size, _horizon_size, _vertical_size, ");
		sql.append(" _status from key_tianzistatus where _level >= ");
		sql.append(fromLevel);
		sql.append(" and _level < ");
		sql.append(toLevel);
		Cursor cursor = DatabaseManager.query(sql.toString(), null);
		if(null != cursor){
			while(cursor.moveToNext()){
				zones.add(fromCursor(cursor));
			}
			DatabaseManager.closeCursor(cursor);
		}
		
		return zones;
	}
	
	/**
	 * Keeps one progress row per tianzi level code: status 2 once all its words are solved,
	 * otherwise 1.
	 */
	public static void saveZone(int level, int finishSize, int horizonSize, int verticalSize) {
		// With 5 horizontal and 3 vertical words, a finishSize of 8 gives status 2 and a
		// finishSize of 7 gives 1.
		int status = finishSize == horizonSize + verticalSize ? 2 : 1;
		// Delete then insert replaces the level's row. The columns _horizon, _vertical, _f_horizon
		// and _f_vertical are not written here.
		DatabaseManager.execSql("delete from key_tianzistatus where _level = ?", new Object[] {level});
		DatabaseManager.execSql("insert into key_tianzistatus(_level, _finish_size, _horizon_size, _vertical_size, _status) values(?, ?, ?, ?, ?)",
				new Object[] {level, finishSize, horizonSize, verticalSize, status});
	}

	/**
	 * Maps one loadZones row by column position, so the order must match that select. The pairs
	 * level and length, finishSize and score, and status and flags each receive the same value.
	 */
	private static ScoredLevelInfo fromCursor(Cursor cursor)
	{
		ScoredLevelInfo zone = new ScoredLevelInfo();
		zone.id = cursor.getInt(0);
		zone.level = zone.length = cursor.getInt(1);
		zone.horizon = cursor.getInt(2);
		zone.vertical = cursor.getInt(3);
		zone.fHorizon = cursor.getInt(4);
		zone.fVertical = cursor.getInt(5);
		zone.finishSize = zone.score = cursor.getInt(6);
		zone.horizonSize = cursor.getInt(7);
		zone.verticalSize = cursor.getInt(8);
		zone.status = zone.flags = cursor.getInt(9);
		return zone;
	}
	
	/**
	 * 读取某类型下各关卡的状态
	 */
	public static ArrayList<Range> loadStatusByType(int type) {
		ArrayList<Range> ranges = new ArrayList<Range>();
		StringBuilder sql = new StringBuilder();
		sql.append("select _level, _status from key_tistatus where _type = ");
		sql.append(type);
		Cursor cursor = DatabaseManager.query(sql.toString(), null);
		if (null != cursor) {
			while(cursor.moveToNext()) {
				Range range = new Range();
				range.start = type;
				range.length = cursor.getInt(0);
				range.flags = cursor.getInt(1);
				ranges.add(range);
			}
			DatabaseManager.closeCursor(cursor);
		}
		
		return ranges;
	}
	
	/**
	 * 计数，某个类别下指定状态的记录数
	 */
	public static int countByStatus(int type, int status) {
		// count(*) always yields one row, so the count stays 0 when nothing matches or the cursor
		// is null.
		int count = 0;
		StringBuilder sql = new StringBuilder();
		sql.append("select count(*) from key_tistatus where _type = ");
		sql.append(type);
		sql.append(" and _status = ");
		sql.append(status);
		Cursor cursor = DatabaseManager.query(sql.toString(), null);
		if (null != cursor) {
			if(cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			DatabaseManager.closeCursor(cursor);
		}
		return count;
	}
}
