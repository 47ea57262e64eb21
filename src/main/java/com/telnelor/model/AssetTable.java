/*
 * Lazily loads a fixed-size table from encoded asset files, each holding one block of blockSize
 * entries. get clamps the index and, on a miss, loads the whole block containing it; loaded items
 * stay cached in items. Subclasses supply the item parser, the array factory and each block's
 * asset path.
 */
package com.telnelor.model;

import com.telnelor.util.SignatureBytes;
import com.telnelor.util.StreamUtils;
import com.telnelor.util.XorUtils;
import com.telnelor.smartti.ApplicationImpl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetTable<T> {

    protected T[] items;
    protected int size;
    protected int blockSize;

    public AssetTable(int size, int blockSize) {
        this.size = size;
        this.blockSize = blockSize;
        items = newArray(size);
    }

    /**
     * Positions outside the range are clamped: with size 100, -3 reads item 0 and 250 reads item
     * 99. A null after loading means the block lacked that item or failed to read.
     */
    public T get(int position) {
        if (position < 0) {
            position = 0;
        } else if (position >= size) {
            position = size - 1;
        }

        if (items[position] != null) {
            return items[position];
        }

        loadBlock(position);
        return items[position];
    }

    // Loads and decodes the asset block that contains the given position
    private void loadBlock(int position) {

        InputStream in = null;
        // With blockSize 50 and position 123, this gives block 2, whose items fill indices 100
        // onward.
        int blockId = position / blockSize;
        int blockOffset = blockId * blockSize;
        String path = blockPath(blockId);
        DataInputStream stream = null;

        try {
            byte[] temp = StreamUtils.readAll(ApplicationImpl.getInstance().getAssets().open(path));
            // The raw asset bytes are passed through XorUtils.xorBytes with the bytes from
            // SignatureBytes before parsing.
            byte[] buffer = XorUtils.xorBytes(temp, SignatureBytes.getSignatureBytes(ApplicationImpl.getInstance()));
            in = new ByteArrayInputStream(buffer);
            stream = new DataInputStream(in);

            int size = stream.readInt();
            for (int i = 0; i < size; i++) {
                T t = readItem(stream);
                items[blockOffset + i] = t;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(stream);
        }
    }

    protected abstract T readItem(DataInputStream stream) throws IOException;

    protected abstract T[] newArray(int count);

    protected abstract String blockPath(int blockId);
}
