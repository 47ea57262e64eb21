/*
 * Holds start and length, with selected starting at -1 and flags at 0.
 */
package com.telnelor.smartti.model;

public class Range {
	public int start;
	public int length;
    public int selected = -1;
    public int flags = 0;
}
