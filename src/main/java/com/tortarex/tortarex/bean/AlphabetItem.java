package com.tortarex.tortarex.bean;

/**
 * One letter of a list index: word is the letter, position the index of the first entry that
 * starts with it, isActive whether it is the selected letter.
 */
public class AlphabetItem {
    private int position;
    private String word;
    private boolean isActive;

    public AlphabetItem(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
