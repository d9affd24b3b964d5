/*
 * Empty ViewModel that StatusInfoFragment gets from a provider scoped to itself in initData.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import androidx.lifecycle.ViewModel;

public class StatusInfoViewModel extends ViewModel {
}
