/*
 * Holds one pre-order as returned by getPreOrderList: the id used for cancellation, the booking
 * details and a status. PreOrderListPresenter groups these records by status.
 */
package com.tortarex.tortarex.preorder;

import java.io.Serializable;

public class PreOrderRO implements Serializable {
    private static final long serialVersionUID = 3853990014715621088L;

    private int id;
    private String rname;
    private String phone;
    private String aname;
    private String pname;
    private String rdate;
    private String period;
    /**
     * PreOrderListPresenter files only 0 and 1 into its lists; a record with any other status is
     * never shown by it.
     */
    private int status;

    public String getAname() {
        return aname;
    }

    public int getId() {
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public String getPhone() {
        return phone;
    }

    public String getPname() {
        return pname;
    }

    public String getRdate() {
        return rdate;
    }

    public String getRname() {
        return rname;
    }

    public int getStatus() {
        return status;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
