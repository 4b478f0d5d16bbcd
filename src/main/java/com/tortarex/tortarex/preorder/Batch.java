/*
 * Holds one selectable time slot as a display label and a zero-padded period string. It can be
 * serialized and can serve as a picker entry.
 */
package com.tortarex.tortarex.preorder;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class Batch implements Serializable, IPickerViewData {
    private static final long serialVersionUID = 3626980893677254930L;
    private String batch;
    private  String period;

    public Batch(String batch, String period) {
        this.batch = batch;
        this.period = period;
    }

    public String getBatch() {
        return batch;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * The picker shows the label, for example "7:30-8:15", not the padded period "07:30-08:15".
     */
    @Override
    public String getPickerViewText() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
