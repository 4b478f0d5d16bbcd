/*
 * Serializable byte count for a read: the bytes read so far, the total expected bytes, and whether
 * the read finished successfully.
 */
package com.tortarex.tortarex.common;

import java.io.Serializable;

public class Progress implements Serializable{

    /** current read bytes */
    private long current;

    /** complete bytes */
    private long contentLength;

    /** has read successfully */
    private boolean success;

    /**
     * Together with getCurrent it gives the fraction done. For example, current 512 of
     * contentLength 2048 is 25 percent.
     */
    public long getContentLength() {
        return contentLength;
    }

    public long getCurrent() {
        return current;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
