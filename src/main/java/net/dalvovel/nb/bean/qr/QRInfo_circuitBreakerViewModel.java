package net.dalvovel.nb.bean.qr;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the breaker whose channel settings a screen shows.
 */
public class QRInfo_circuitBreakerViewModel extends ViewModel {
    /**
     * Lives as long as the ViewModel, so it outlasts configuration changes; a new observer gets
     * the last breaker set.
     */
    MutableLiveData<QRInfo_circuitBreaker> circuitBreakerMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<QRInfo_circuitBreaker> getCircuitBreakerMutableLiveData() {
        return circuitBreakerMutableLiveData;
    }
}
