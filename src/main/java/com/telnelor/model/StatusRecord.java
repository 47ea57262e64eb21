package com.telnelor.model;

/**
 * One game in the app grid: its type id, title, solved count and number of levels.
 */
public class StatusRecord {
	public int gameType;
	public String title;
	public int solvedCount = 0;
	public int levelCount = 0;
}
