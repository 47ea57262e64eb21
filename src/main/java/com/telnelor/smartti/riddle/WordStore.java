/*
 * Serves word entries read from asset block files through the generic AssetTable, with one shared
 * static instance answering loadItem. It overrides AssetTable's hooks for a block's path, for
 * array creation and for reading one entry. readEntry reads word, text and note as three UTF
 * strings in that order, which must match the layout of the data files.
 */
package com.telnelor.smartti.riddle;

import com.telnelor.model.AssetTable;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 词语数据表，从 zimi 资源文件分块读取
 */
public class WordStore extends AssetTable<WordItem> {

    /**
     * Shared table of 2200 entries read in blocks of 100. loadItem always goes through this one
     * instance.
     */
    private static WordStore instance = new WordStore(2200, 100);

    @Override
    protected WordItem readItem(DataInputStream dis) throws IOException {
        return readEntry(dis);
    }

    @Override
    protected WordItem[] newArray(int count) {
        return newEntryArray(count);
    }

    public static WordItem loadItem(int index) {
        return instance.get(index);
    }

    public WordStore(int totalSize, int blockSize) {
        super(totalSize, blockSize);
    }

    protected WordItem[] newEntryArray(int count) {
        return new WordItem[count];
    }

    @Override
    protected String blockPath(int blockIndex) {
        // Block 3, for example, maps to zimi/zidat3.dat.
        return "zimi/zidat" + blockIndex + ".dat";
    }

    protected WordItem readEntry(DataInputStream dis) throws IOException {
        WordItem item = new WordItem();
        item.word = dis.readUTF();
        item.text = dis.readUTF();
        item.note = dis.readUTF();
        return item;
    }

}
