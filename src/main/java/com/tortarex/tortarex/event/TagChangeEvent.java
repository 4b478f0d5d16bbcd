package com.tortarex.tortarex.event;

/**
 * Asks the main screen to switch: 2 shows health live ("show more" on Home), 3 the shops ("go to
 * shop" on a product), 22 starts locating for the health live filter.
 */
public class TagChangeEvent {
    private final int tag;

    public TagChangeEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
