package com.tortarex.tortarex.bean;

/**
 * A local image page: imageId is a drawable resource id.
 */
public class ImageBean {
    private int imageId;

    public int getImageId() {
        return imageId;
    }
}
