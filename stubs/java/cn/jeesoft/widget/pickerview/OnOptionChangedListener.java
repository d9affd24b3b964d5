// Stand-in for CharacterPickerView's OnOptionChangedListener: told the index on each wheel after the user moves one.
package cn.jeesoft.widget.pickerview;

public interface OnOptionChangedListener {
    void onOptionChanged(int option1, int option2, int option3);
}
