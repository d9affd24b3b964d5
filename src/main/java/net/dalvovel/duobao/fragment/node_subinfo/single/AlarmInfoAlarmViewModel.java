/*
 * Holds no state; the alarm list fragment obtains it scoped to itself through ViewModelProvider.
 */
package net.dalvovel.duobao.fragment.node_subinfo.single;

import androidx.lifecycle.ViewModel;

public class AlarmInfoAlarmViewModel extends ViewModel {

}
