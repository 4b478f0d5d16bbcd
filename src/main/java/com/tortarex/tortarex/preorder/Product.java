package com.tortarex.tortarex.preorder;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * A health-check package that can be booked. The picker shows its name.
 */
public class Product implements Serializable, IPickerViewData {
    private static final long serialVersionUID = 4478219036512870345L;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
