/*
 * Carries one available-date record: its id, the agency id aid, a date string rdate and a count
 * dnum. PreOrderPresenter keeps only the records whose aid matches and parses rdate into DateTime.
 */
package com.tortarex.tortarex.preorder;

import java.io.Serializable;

public class DisDate implements Serializable{
    private static final long serialVersionUID = 1953736227649688857L;

    private int id;
    private int aid;
    /**
     * PreOrderPresenter passes this string to Joda's DateTime constructor, so it must be in a form
     * Joda's ISO parser accepts.
     */
    private String rdate;
    private int dnum;

    public int getAid() {
        return aid;
    }

    public int getDnum() {
        return dnum;
    }

    public int getId() {
        return id;
    }

    public String getRdate() {
        return rdate;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setDnum(int dnum) {
        this.dnum = dnum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    @Override
    public String toString() {
        // Used for logging and debugging; it prints every field, for example "id=3  aid=1
        // rdate=... dnum=5".
        return "id="+id+"  aid="+aid+"  rdate="+rdate+" dnum="+dnum;
    }
}
