/*
 * An empty ViewModel that WarningInfoFragment obtains scoped to itself.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import androidx.lifecycle.ViewModel;

public class WarningInfoViewModel extends ViewModel {

}
