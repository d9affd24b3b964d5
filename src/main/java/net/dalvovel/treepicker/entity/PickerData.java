package net.dalvovel.treepicker.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data of a three-level text picker: the first level's items, and the items under each text of
 * the first and second levels; plus what is picked at each level.
 */
public class PickerData {
    private List<String> mFirstDatas;
    private Map<String, List<String>> mSecondDatas;
    private Map<String, List<String>> mThirdDatas;
    /**
     * While this is "", tab 1 stays empty before the first pick, and a click on it is ignored.
     */
    private String initSelectText = "";
    private String pickerTitleName = "";
    /** Picked text per level, 1 to 3. */
    private final String[] selectText = new String[4];

    public void setFirstDatas(List<String> firstDatas) {
        mFirstDatas = firstDatas;
    }

    public void setSecondDatas(Map<String, List<String>> secondDatas) {
        mSecondDatas = secondDatas;
    }

    public void setThirdDatas(Map<String, List<String>> thirdDatas) {
        mThirdDatas = thirdDatas;
    }

    public void setInitSelectText(String initSelectText) {
        this.initSelectText = initSelectText;
    }

    public String getInitSelectText() {
        return initSelectText;
    }

    public String getPickerTitleName() {
        return pickerTitleName;
    }

    /** Items of a level under the text picked one level up; an empty list when there are none. */
    public List<String> getCurrDatas(int level, String parentText) {
        List<String> list = null;
        // Level 1 ignores parentText.
        if (level == 1) {
            list = mFirstDatas;
        } else if (level == 2 && mSecondDatas != null) {
            list = mSecondDatas.get(parentText);
        } else if (level == 3 && mThirdDatas != null) {
            list = mThirdDatas.get(parentText);
        }
        // A stored list is returned as is, not copied. A missing level or a text with no entry
        // gives a new empty list.
        return list == null ? new ArrayList<>() : list;
    }

    /** Picks text at a level; the picks below it are cleared. */
    public void setSelectText(int level, String text) {
        // Example: setSelectText(1, x) also clears levels 2 and 3. Levels outside 0 to 3 throw
        // ArrayIndexOutOfBoundsException.
        for (int i = level; i < selectText.length; i++) {
            selectText[i] = null;
        }
        selectText[level] = text;
    }

    public String getSelectText(int level) {
        return selectText[level];
    }

    /** The deepest pick, null before any. */
    public String getSelectText() {
        // The loop stops before slot 0.
        for (int i = selectText.length - 1; i > 0; i--) {
            if (selectText[i] != null) {
                return selectText[i];
            }
        }
        return null;
    }
}
