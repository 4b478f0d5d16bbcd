/*
 * Serializable holder for one report entry and the files attached to it, with a plain getter and
 * setter for each field.
 */
package com.tortarex.tortarex.report;

import java.io.Serializable;
import java.util.List;

public class ReportData implements Serializable {

    /**
     * Fixes the stream version, so deserialization does not depend on a hash computed from the
     * class shape; changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 5093503776818427806L;
    private String aname;
    private String ccode;
    private List<ReportFile> reportFileList;
    private String rname;
    private long tdate;
    private String uphone;

    public String getAname() {
        return aname;
    }

    public String getCcode() {
        return ccode;
    }

    /**
     * Returns the stored list itself, or null if none was set; a caller taking the first file
     * needs it set and non-empty.
     */
    public List<ReportFile> getReportFileList() {
        return reportFileList;
    }

    public String getRname() {
        return rname;
    }

    public long getTdate() {
        return tdate;
    }

    public String getUphone() {
        return uphone;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setReportFileList(List<ReportFile> reportFileList) {
        this.reportFileList = reportFileList;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setTdate(long tdate) {
        this.tdate = tdate;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing ReportData, and
     * serializing a ReportFile also serializes that outer object; creating one needs an outer
     * instance, as in data.new ReportFile().
     */
    public class ReportFile implements Serializable {

        private long createTime;
        private String id;
        private String reportTypeName;
        private String url;

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getReportTypeName() {
            return reportTypeName;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReportTypeName(String reportTypeName) {
            this.reportTypeName = reportTypeName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
