package com.tortarex.tortarex.report;

import org.litepal.crud.DataSupport;

/**
 * Local record of a downloaded report file: name is the MD5 of the report's key, fileSize the
 * size of the complete file, so a partly written file can be told apart.
 */
public class ReportDBO extends DataSupport {

    private String name;

    private long fileSize;

    public long getFileSize() {
        return fileSize;
    }
}
