package com.tortarex.tortarex.version;

/**
 * Newest app version from the server. desc is HTML; a forced version must be installed before the
 * app can be used. size is set by the app once the apk has been downloaded.
 */
public class Version {

    private int code;

    private String name;

    private String desc;

    /**
     * Absolute address of the apk.
     */
    private String url;

    private boolean forced;

    private int size;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForced() {
        return forced;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
