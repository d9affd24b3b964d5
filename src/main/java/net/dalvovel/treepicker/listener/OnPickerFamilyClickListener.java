/*
 * Same click-and-confirm callback pair as the plain picker listener, but carrying PickerFamilyData
 * instead.
 */
package net.dalvovel.treepicker.listener;

import net.dalvovel.treepicker.entity.PickerFamilyData;

public interface OnPickerFamilyClickListener {
    void OnPickerFamilyClick(PickerFamilyData pickerData);
    void OnPickerFamilyConfirmClick(PickerFamilyData pickerData);
}
