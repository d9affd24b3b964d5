/*
 * Keeps one QR circuit-breaker record in LiveData, starting from a fresh instance. updateBLEDevice
 * replaces the record's first BLE device with a clone of the given one and then re-publishes the
 * record.
 */
package net.dalvovel.duobao.bean.binding.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.dalvovel.nb.bean.channel.BLEDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class QRInfoViewModel extends ViewModel {
    MutableLiveData<QRInfo_circuitBreaker> liveData = new MutableLiveData<>();

    public QRInfoViewModel() {
        liveData.setValue(new QRInfo_circuitBreaker());
    }

    public MutableLiveData<QRInfo_circuitBreaker> getLiveData() {
        return liveData;
    }

    /**
     * Swapping the holder means updateBLEDevice publishes to the new holder, not to observers of
     * the old one.
     */
    public void setLiveData(MutableLiveData<QRInfo_circuitBreaker> liveData) {
        this.liveData = liveData;
    }

    public void updateBLEDevice(BLEDevice
                                        value) {
        QRInfo_circuitBreaker qrInfo_circuitBreaker = this.liveData.getValue();
        try {
            // An empty device list, a null argument or a failing clone throws; the exception is
            // printed and setValue is skipped.
            qrInfo_circuitBreaker.getBleDeviceList().set(0, (BLEDevice) value.clone());
            liveData.setValue(qrInfo_circuitBreaker);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
