/*
 * Callback pair a picker uses to pass a PickerData on an item click and on confirm.
 */
package net.dalvovel.treepicker.listener;

import net.dalvovel.treepicker.entity.PickerData;

public interface OnPickerClickListener {
    void OnPickerClick(PickerData pickerData);
    void OnPickerConfirmClick(PickerData pickerData);
}
