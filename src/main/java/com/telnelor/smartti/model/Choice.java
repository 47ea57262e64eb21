/*
 * Holds a public label string paired with an integer index.
 */
package com.telnelor.smartti.model;

public class Choice {
	public String label;
	public int index;
}
