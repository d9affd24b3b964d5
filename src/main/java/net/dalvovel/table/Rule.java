/*
 * Maps a cell's text, row and column to the CustomFormat used to display it.
 */
package net.dalvovel.table;

public interface Rule {
    CustomFormat convert(CharSequence text, int row, int column);
}
