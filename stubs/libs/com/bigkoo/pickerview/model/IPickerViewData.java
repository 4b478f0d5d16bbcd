package com.bigkoo.pickerview.model;

/**
 * Stand-in for Android-PickerView 3.x's IPickerViewData: the text a picker shows for an item.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
