/*
 * Holds a download's progress as three ints: the amount downloaded so far, the total size and a
 * status code. All three are set in the constructor and can be changed through setters. Nothing
 * here ties downloaded to totalSize or limits the status values.
 */
package com.tortarex.tortarex.event;

public class DownLoadProgress {
    private int downloaded;
    private int totalSize;
    private int status; //状态



    public DownLoadProgress(int downloaded, int totalSize, int status) {
        this.downloaded = downloaded;
        this.totalSize = totalSize;
        this.status = status;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
