/*
 * Empty ViewModel that TipsInfoFragment gets, scoped to itself, in initData.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import androidx.lifecycle.ViewModel;

public class TipsInfoViewModel extends ViewModel {
}
