/*
 * Holds a cell's text plus background and text colours, both white unless set.
 */
package net.dalvovel.table;

import android.graphics.Color;

public class CustomFormat {
    public CharSequence charSequence;
    public int bgColor = Color.WHITE;
    public int textColor = Color.WHITE;
}
