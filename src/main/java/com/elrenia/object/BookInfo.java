package com.elrenia.object;

/**
 * Plain data holder; fields stay null and 0 until callers assign them.
 */
public class BookInfo {

    public String bookTitle;
    public int bookImageId;

}
