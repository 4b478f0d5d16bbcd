/*
 * Carries one int size for a finished download, replaceable through its setter.
 */
package com.tortarex.tortarex.event;

public class DownloadComplete {
    private int size;

    public DownloadComplete(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }



}
