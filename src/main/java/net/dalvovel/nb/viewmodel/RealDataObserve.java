/*
 * Exposes one RealData as a bindable data-binding property.
 */
package net.dalvovel.nb.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import net.dalvovel.nb.BR;
import net.dalvovel.nb.bean.RealData;

public class RealDataObserve extends BaseObservable {
    public RealData realData;

    @Bindable
    public RealData getRealData() {
        return realData;
    }

    public void setRealData(RealData realData) {
        this.realData = realData;
        // Bound views refresh only through this call; writing the public field directly sends no
        // change notification.
        notifyPropertyChanged(BR.realData);
    }
}
