package com.tortarex.tortarex.report;

import java.io.Serializable;

/**
 * One page image of a report. Pages are shown in ascending sort order.
 */
public class ReportImgData implements Serializable {

    private static final long serialVersionUID = 2837465019283746511L;
    private String url;
    private int sort;

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }
}
