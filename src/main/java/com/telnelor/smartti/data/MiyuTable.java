/*
 * Serves WordItem records through one shared instance sized 352 with block size 100, reading
 * blocks from miyu/miyu<block>.dat. Each record is decoded as three readUTF strings, assigned in
 * order to word, text and note, matching NaojinTable's format.
 */
package com.telnelor.smartti.data;

import com.telnelor.model.AssetTable;
import com.telnelor.smartti.riddle.WordItem;

import java.io.DataInputStream;
import java.io.IOException;

public class MiyuTable extends AssetTable<WordItem> {

	private static MiyuTable INSTANCE = new MiyuTable(352, 100);

	public static WordItem loadItem(int index) {
		return INSTANCE.get(index);
	}

	public MiyuTable(int size, int blockSize) {
		super(size, blockSize);
	}

	@Override
	protected WordItem[] newArray(int size) {
		return new WordItem[size];
	}

	@Override
	protected String blockPath(int block) {
		return "miyu/miyu" + block + ".dat";
	}

	@Override
	protected WordItem readItem(DataInputStream input) throws IOException {
		WordItem riddle = new WordItem();
		riddle.word = input.readUTF();
		riddle.text = input.readUTF();
		riddle.note = input.readUTF();
		return riddle;
	}

}
