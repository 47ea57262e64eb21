/*
 * Describes one level: its name, clue counts, grid size and two arrays of clues, one per
 * direction. readFrom fills these from a binary stream in a fixed order, and readClues, from
 * ClueReader, reads each clue array. The board and levelCode fields are not touched by readFrom.
 */
package com.telnelor.smartti.tianzi;

import com.telnelor.smartti.level.Board;

import java.io.DataInputStream;
import java.io.IOException;

/**
 *
 * game level
 */
public class Tianzi extends ClueReader {
    public String name;
    public int horizontalCount;
    public int verticalCount;
    public int rows;
    public int columns;
    public Gezi[] horizontalClues;
    public Gezi[] verticalClues;
    public Board board;
    public int levelCode = 1;

    public Tianzi() {
    }

    /**
     * Finds a clue by identity (==), not by equals, in the array for the given direction. A clue
     * that is not found also returns 0, the same as the first clue.
     */
    public int indexOf(boolean vertical, Gezi clue) {
        Gezi[] gezis = null;
        if (vertical) {
            gezis = verticalClues;
        } else {
            gezis = horizontalClues;
        }

        for (int i = 0; i < gezis.length; ++i) {
            if (clue == gezis[i]) {
                return i;
            }
        }

        return 0;
    }

    public void readFrom(DataInputStream inStream) throws IOException {
        this.name = inStream.readUTF();
        this.horizontalCount = inStream.readInt();
        this.verticalCount = inStream.readInt();
        this.rows = inStream.readInt();
        this.columns = inStream.readInt();
        // Horizontal clues are read before the vertical ones; this order must match the data file.
        this.horizontalClues = readClues(inStream);
        this.verticalClues = readClues(inStream);
    }
}
