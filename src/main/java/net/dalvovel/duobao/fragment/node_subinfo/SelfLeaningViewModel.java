/*
 * A view model that holds nothing and only declares a constructor.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import androidx.lifecycle.ViewModel;

public class SelfLeaningViewModel extends ViewModel {
    public SelfLeaningViewModel() {
    }
}
