/*
 * Serves WordItem records through one shared instance sized 2300 with block size 100, each block
 * read from naojin/njdat<block>.dat. Its overrides give the AssetTable base a typed array, the
 * path for a block number and the decoding of one record.
 */
package com.telnelor.smartti.brainteaser;

import com.telnelor.model.AssetTable;
import com.telnelor.smartti.riddle.WordItem;

import java.io.DataInputStream;
import java.io.IOException;

public class NaojinTable extends AssetTable<WordItem> {

	private static NaojinTable INSTANCE = new NaojinTable(2300, 100);

	public static WordItem loadItem(int index) {
		return INSTANCE.get(index);
	}

	public NaojinTable(int size, int blockSize) {
		super(size, blockSize);
	}

	@Override
	protected WordItem[] newArray(int size) {
		return new WordItem[size];
	}

	@Override
	protected String blockPath(int block) {
		return "naojin/njdat" + block + ".dat";
	}

	@Override
	protected WordItem readItem(DataInputStream input) throws IOException {
		WordItem riddle = new WordItem();
		// Each record is three modified-UTF-8 strings read as word, then text, then note, so the
		// data must be written in exactly that order.
		riddle.word = input.readUTF();
		riddle.text = input.readUTF();
		riddle.note = input.readUTF();
		return riddle;
	}
}
