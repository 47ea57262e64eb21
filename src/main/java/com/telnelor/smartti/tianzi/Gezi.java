/*
 * Holds one crossword clue: its text fields, orientation, number, grid position and slot count,
 * plus the letters the player has typed into its slots. readFrom fills the fixed fields from a
 * binary stream. setCell turns a grid cell into a slot via toIndex and stores the letter. getInput
 * joins the slots and isCorrect compares that string with answer.
 */
package com.telnelor.smartti.tianzi;

import java.io.DataInputStream;
import java.io.IOException;

public class Gezi extends ClueReader {
    public String title;
    public String answer;
    public String note;
    public String[] input;
    public boolean vertical = false;
    public int number;
    public int line;
    public int offset;
    public int size;

    public Gezi() {
    }

    public void clearInput() {
        this.input = null;
    }

    /**
     * Maps a grid cell to a slot. The slot is row minus offset when vertical, otherwise column
     * minus offset; with offset 3, column 5 gives slot 2.
     */
    public int toIndex(int row, int column) {
        int result;
        if (vertical) {
            result = (row - this.offset);
        } else {
            result = (column - this.offset);
        }
        return result;
    }

    public void setCell(int row, int column, String aInput) {
        int index = toIndex(row, column);
        this.setInputAt(index, aInput);
    }

    public void setInputAt(int index, String aInput) {
        if (this.input == null) {
            // The slot array is made lazily with the current size, so size must be set (normally
            // by readFrom) before the first write; after clearInput the next write makes a fresh,
            // empty array.
            this.input = new String[this.size];
        }

        // An index outside 0..size-1 is dropped without error, so a cell that lies off this clue
        // changes nothing.
        if (index < this.size && index >= 0) {
            this.input[index] = aInput;
        }
    }

    public String getInput() {
        String result = null;
        if (this.input != null) {
            StringBuilder contents = new StringBuilder();
            for(String temp : input) {
                // Empty slots are skipped, so slots "A", null, "C" give "AC" rather than a string
                // with a gap.
                if (temp != null ) {
                    contents.append(temp);
                }
            }
            result = contents.toString();
        }
        return result;
    }

    public boolean isCorrect() {
        // A null answer always counts as correct; if nothing was typed, getInput returns null and
        // any non-null answer fails.
        return this.answer == null || this.answer.equals(getInput());
    }

    public void readFrom(DataInputStream inStream) throws IOException {
        // The fields are read in this fixed order, which must match the data file byte for byte.
        this.title = inStream.readUTF();
        this.answer = inStream.readUTF();
        this.note = inStream.readUTF();
        this.vertical = inStream.readBoolean();
        this.number = inStream.readInt();
        this.line = inStream.readInt();
        this.offset = inStream.readInt();
        this.size = inStream.readInt();
    }
}
