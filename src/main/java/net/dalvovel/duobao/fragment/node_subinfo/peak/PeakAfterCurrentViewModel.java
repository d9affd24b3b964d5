/*
 * Empty ViewModel that the peak fragment in this package obtains from a ViewModelProvider scoped
 * to itself.
 */
package net.dalvovel.duobao.fragment.node_subinfo.peak;

import androidx.lifecycle.ViewModel;

public class PeakAfterCurrentViewModel extends ViewModel {
}
