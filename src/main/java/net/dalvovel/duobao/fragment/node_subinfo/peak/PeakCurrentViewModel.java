/*
 * Empty ViewModel that PeakCurrentFragment obtains in initData.
 */
package net.dalvovel.duobao.fragment.node_subinfo.peak;

import androidx.lifecycle.ViewModel;

public class PeakCurrentViewModel extends ViewModel {
}
