package com.telnelor.smartti.tianzi;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class ClueReader {
	/**
	 * Each clue is stored at its own number, not in read order. Every number must lie in
	 * 0..count-1, and a repeated number leaves a null slot.
	 */
	protected Gezi[] readClues(DataInputStream input) throws IOException {
		int count = input.readInt();
		Gezi[] gezis = new Gezi[count];
		for (int i = 0; i < count; i++) {
			Gezi gezi = new Gezi();
			gezi.readFrom(input);
			gezis[gezi.number] = gezi;
		}
		return gezis;
	}
}
