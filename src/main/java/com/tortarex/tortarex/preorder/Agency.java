package com.tortarex.tortarex.preorder;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * A health-check centre that can be booked. The picker shows its name; id is what the
 * centre's dates (DisDate.aid) and the pre-order refer to.
 */
public class Agency implements Serializable, IPickerViewData {
    private static final long serialVersionUID = -6120348571234098817L;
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
