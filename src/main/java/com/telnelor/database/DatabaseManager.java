/*
 * Keeps one lazily created DatabaseHelper for the process, and every static SQL helper routes
 * through it.
 */
package com.telnelor.database;

import android.database.Cursor;
import android.text.TextUtils;

import com.telnelor.smartti.ApplicationImpl;

class DatabaseManager {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile DatabaseManager client = null;
    private DatabaseHelper dbHelper;

    private DatabaseManager() {
        dbHelper = new DatabaseHelper(ApplicationImpl.getInstance());
	}
	
	public static DatabaseManager getInstance() {
		if(null == client){
			synchronized (DatabaseManager.class) {
				if(null == client){
					client = new DatabaseManager();
				}
			}
		}
		
		return client;
	}
	

	/**
	 * Doubles single quotes so a value can be embedded in a quoted SQL literal; null or empty
	 * gives an empty string. For example, O'Neil becomes O''Neil.
	 */
	public static String escape(String value){
		return TextUtils.isEmpty(value)? "" : value.replace("'", "''");
	}
	
	static void execSql(String sql){
		getInstance().dbHelper.execSql(sql);
	}
	
	static void execSql(String sql, Object[] args){
		getInstance().dbHelper.execSql(sql, args);
	}

	static Cursor query(String sql, String[] args){
		return getInstance().dbHelper.rawQuery(sql, args);
	}
	
	static void closeCursor(Cursor cursor){
		if(null != cursor){
			cursor.close();
		}
	}
}
