/*
 * Shows a list of strings in a spinner, with the platform's stock one-line layout for the closed
 * spinner and the stock row layout for its drop-down.
 */
package net.dalvovel.duobao.adapter.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner of plain text choices.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

    public MySpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
