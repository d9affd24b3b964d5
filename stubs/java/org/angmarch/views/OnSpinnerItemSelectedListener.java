// Stand-in for nice-spinner's OnSpinnerItemSelectedListener: told the item the user picks.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
