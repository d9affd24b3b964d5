/*
 * Wraps one RealData in an ObservableField for data binding; the constructor puts an empty
 * RealData in it, so readers of the field do not start from null.
 */
package net.dalvovel.nb.viewmodel;

import androidx.databinding.ObservableField;

import net.dalvovel.nb.bean.RealData;

public class RealDataObservField {
    private ObservableField<RealData> realDataField;

    public RealDataObservField() {
        realDataField = new ObservableField<>();
        realDataField.set(new RealData());
    }

    public ObservableField<RealData> getRealDataField() {
        return realDataField;
    }

    public void setRealDataField(ObservableField<RealData> realDataField) {
        this.realDataField = realDataField;
    }
}
