/*
 * Supplies the level-specific hooks of AssetTable: the file name for a block index, a reader for
 * one item, and the array factory. Reading one item is delegated to TianziLoader. A single shared
 * instance serves loadItem, which forwards to AssetTable.get.
 */
package com.telnelor.smartti.tianzi;

import com.telnelor.model.AssetTable;

import java.io.DataInputStream;

/**
 * 维系列表缓存器
 */
public class TianziCache extends AssetTable<Tianzi> {

    protected Tianzi[] newTianziArray(int size) {
        return new Tianzi[size];
    }

    public TianziCache(int capacity, int chunkSize) {
        super(capacity, chunkSize);
    }

    @Override
    protected String blockPath(int index) {
        // Index 7 gives "tianzi/tzi7.dat".
        return "tianzi/tzi" + index + ".dat";
    }

    protected Tianzi readTianzi(DataInputStream inStream) {
        return TianziLoader.load(inStream);
    }

    @Override
    protected Tianzi readItem(DataInputStream inStream) {
        return readTianzi(inStream);
    }

    @Override
    protected Tianzi[] newArray(int size) {
        return newTianziArray(size);
    }

    /**
     * Created when the class loads, passing capacity 4000 and chunk size 20 to the AssetTable
     * constructor.
     */
    private static TianziCache instance = new TianziCache(4000, 20);

    public static Tianzi loadItem(int index) {
        return instance.get(index);
    }
}
