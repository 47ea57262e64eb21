package com.telnelor.model;

/**
 * status is text here, while the _status table columns are integers.
 */
public class StatusRecord {
	public int level;
	public String status;
	public int horizon = 0;
	public int vertical = 0; 
}
