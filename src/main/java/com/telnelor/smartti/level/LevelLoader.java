package com.telnelor.smartti.level;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.tianzi.Tianzi;
import com.telnelor.smartti.tianzi.TianziCache;

public class LevelLoader {
    public static Tianzi loadState(int level, int subLevel) {
        // Game type 1 is used. The code keys the cached block and, through levelCode, the saved
        // board.
        int code = GameProgress.encodeLevel(1, level, subLevel);
        Tianzi puzzle = TianziCache.loadItem(code);
        puzzle.levelCode = code;
        // levelCode must be set before this call, because loadBoard keys storage by it.
        puzzle.board = LevelStore.loadBoard(puzzle);
        return puzzle;
    }

}
