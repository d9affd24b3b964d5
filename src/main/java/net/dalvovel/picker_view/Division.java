/*
 * Describes a tree of picker items linked to parent and children, with a helper that joins item
 * texts from the root down.
 */
package net.dalvovel.picker_view;

import java.util.List;

public interface Division<T extends Division> extends PickerView.PickerItem {

    String getName();

    Division getParent();

    List<Division> getChildren();

    class Helper {
        public static String getCanonicalName(Division current) {
            StringBuilder builder = new StringBuilder(current.getText());
            while (current.getParent() != null) {
                current = current.getParent();
                // Prepending each ancestor keeps root-first order, with no separator between
                // texts.
                builder.insert(0, current.getText());
            }
            return builder.toString();
        }
    }
}
