/*
 * Opens the app's SQLite file smartti.db in the application data directory and brings its schema
 * to VERSION inside one transaction. A stored version of 0 means a new file, so all four tables
 * are created; a lower version goes through upgrade. The version is written and the transaction
 * marked successful only after those steps finish. A failure therefore rolls back, and the next
 * construction tries again. DatabaseManager reaches the open database through the package-private
 * execSql and rawQuery methods.
 */
package com.telnelor.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnelor.util.LogHelper;

public class DatabaseHelper  {
	
	/**
	 * Schema version stored in the database header; raising it sends existing files through
	 * upgrade with their old number.
	 */
	private static final int VERSION = 1;

	private SQLiteDatabase database;
	
	public DatabaseHelper(Context context)
	{
        database = SQLiteDatabase.openOrCreateDatabase(getDbPath(context), null);  
        int version = database.getVersion();
        LogHelper.infoLog("CCPDatabase", "create or upgrade ask database error-version: "+ version);
        // A stored version above VERSION runs neither branch, but it is still overwritten with
        // VERSION.
        if(version != VERSION){
            database.beginTransaction();
            try
            {
                if (0 == version) {
                    createTables();
                } else if (version < VERSION) {
                	upgrade(version, VERSION);
                }
                database.setVersion(VERSION);
            	database.setTransactionSuccessful();
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        	LogHelper.infoLog("ILook", "create or upgrade ask database error: " + ex);
	        } finally {
            	database.endTransaction();
	        } 
        }
	}
	
	private String getDbPath(Context context){
		return context.getApplicationInfo().dataDir +  "/smartti.db";
	}
	
	private void upgrade(int oldVersion, int newVersion) {
		
	}


	private void createTables() {
        createKeyMapTable();
        createFeedbackTable();
        createKeyStatusTable();
        createKeyZoneTable();
	}

	private void createFeedbackTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append("feedback").append("(");
		// _id is an integer primary key, so SQLite assigns it when an insert leaves it out.
		sql.append("_id integer primary key,");
		sql.append("_name varchar(32),");
		sql.append("_message varchar(128),");
		sql.append("_date varchar(20),");
		sql.append("_status integer,");
		sql.append("_time long");
		sql.append(");");
		execSql(sql.toString());		
	}

	private void createKeyStatusTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append("key_tistatus").append("(");
		sql.append("_id integer primary key,");
		sql.append("_name varchar(32),");
		sql.append("_type integer,");
		sql.append("_level integer,");
		sql.append("_status integer");
		sql.append(");");
		execSql(sql.toString());		
	}

	private void createKeyZoneTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append("key_tianzistatus").append("(");
		sql.append("_id integer primary key,");
		sql.append("_level integer,");
		sql.append("_horizon integer,");
		sql.append("_vertical integer,");
		sql.append("_f_horizon integer,");
		sql.append("_f_vertical integer,");
		sql.append("_finish_size integer,");
		sql.append("_horizon_size integer,");
		sql.append("_vertical_size integer,");
		sql.append("_status integer");
		sql.append(");");
		execSql(sql.toString());
	}

	/**
	 * key_map holds name-value pairs; UNIQUE on _name lets an insert or replace overwrite a value
	 * by name.
	 */
	private void createKeyMapTable() {
		StringBuilder keyMap = new StringBuilder();
		 keyMap.append("CREATE TABLE IF NOT EXISTS " + "key_map");
		 keyMap.append("(_name Varchar(128) UNIQUE,");
		 keyMap.append("_value Varchar(512)");
		 keyMap.append(");");
	     database.execSQL(keyMap.toString());		
	}
	
	void execSql(String sql){
		database.execSQL(sql);
	}
	
	void execSql(String sql, Object[] args){
		database.execSQL(sql, args);
	}

	Cursor rawQuery(String sql, String[] whereArgs){
		return database.rawQuery(sql, whereArgs);
	}
}
