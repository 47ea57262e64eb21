package com.telnelor.smartti.model;

/**
 * A tianzi level's progress row: length holds the level code, flags the status (2 when solved)
 * and score the number of solved words.
 */
public class ScoredLevelInfo extends Range {
	public int id;
	public int level;
	public int horizon;
	public int vertical;
	public int fHorizon;
	public int fVertical;
	public int finishSize;
	public int horizonSize;
	public int verticalSize;
	public int status;
	public int score;

	public int getMaxScore() {
		return horizonSize + verticalSize;
	}
}
