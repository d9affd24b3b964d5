/*
 * Empty view model, created in the fragment's initData.
 */
package net.dalvovel.duobao.fragment.node_subinfo.peak;

import androidx.lifecycle.ViewModel;

public class PeakVoltageViewModel extends ViewModel {
}
