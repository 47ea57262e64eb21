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
    public int width;
    public int height;
    public int timeLimit;
    public int difficulty;
    public Gezi[] cells;
    public Gezi[] solution;
    public Board palette;
    public int stepSize = 1;

    public Tianzi() {
    }

    /**
     * Matches by identity in the chosen array. Returns 0 when not found, the same as a match at
     * the first slot.
     */
    public int indexOf(boolean isSolution, Gezi geZi) {
        Gezi[] gezis = null;
        if (isSolution) {
            gezis = solution;
        } else {
            gezis = cells;
        }

        for (int i = 0; i < gezis.length; ++i) {
            if (geZi == gezis[i]) {
                return i;
            }
        }

        return 0;
    }

    public void readFrom(DataInputStream inStream) throws IOException {
        this.name = inStream.readUTF();
        this.width = inStream.readInt();
        this.height = inStream.readInt();
        this.timeLimit = inStream.readInt();
        this.difficulty = inStream.readInt();
        // Cells are read before the solution, and this order must match the data file.
        this.cells = readClues(inStream);
        this.solution = readClues(inStream);
    }
}
