/*
 * Holds one entry's word, display text and note, filled by WordStore.readEntry.
 */
package com.telnelor.smartti.riddle;

/**
 * 单词条目
 */
public class WordItem {

    public String word;

    /**
     * 题目显示的文字
     */
    public String text;

    public String note;

}
