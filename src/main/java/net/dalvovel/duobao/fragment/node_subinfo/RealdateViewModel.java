/*
 * A view model whose only member is an empty constructor.
 */
package net.dalvovel.duobao.fragment.node_subinfo;

import androidx.lifecycle.ViewModel;

public class RealdateViewModel extends ViewModel {

    public RealdateViewModel() {
    }
}
