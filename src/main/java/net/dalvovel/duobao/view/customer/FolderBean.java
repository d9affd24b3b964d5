/*
 * Data model: a titled folder holds a list of ItemData, each with a label, a Folder_TypeEnum type
 * and a list of TargetAttr pairs that tie a Constant.TargetDataEnum name to a value of any type.
 * ItemData.setValue writes a value into every attribute whose name matches the given enum entry.
 */
package net.dalvovel.duobao.view.customer;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.util.Constant;

public class FolderBean {
    private String title;
    private ArrayList<ItemData> contents;

    public FolderBean(String title, ArrayList<ItemData> contents) {
        this.title = title;
        this.contents = contents;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ItemData> getContents() {
        return contents;
    }

    public void setContents(ArrayList<ItemData> contents) {
        this.contents = contents;
    }

    /**
     * 标签里的属性，属性名和属性值一一对应
     */
    public static class ItemData {

        private String item;
        private Folder_TypeEnum type;
        private List<TargetAttr> values;


        public ItemData(String item, List<TargetAttr> values, Folder_TypeEnum type) {
            this.item = item;
            // The new list is replaced at once by the argument, so values is exactly what was
            // passed, null included.
            this.values = new ArrayList<>();
            this.values = values;
            this.type = type;
        }


        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public List<TargetAttr> getValues() {
            return values;
        }

        /**
         * Returns the TargetAttr at idx itself, typed as Object, not its value; an index outside
         * the list throws IndexOutOfBoundsException.
         */
        public Object getValue(int idx) {
            return values.get(idx);
        }

        public void setValues(List<TargetAttr> values) {
            this.values = values;
        }

        /**
         * Updates every attribute whose name's item equals the given entry's, not just the first;
         * null entries and unnamed attributes are skipped, and a null list does nothing.
         */
        public void setValue (Constant.TargetDataEnum item, Object value) {
            if (values == null) {
                return;
            }
            for (TargetAttr idx : values) {
                if (idx != null && idx.getName() != null && idx.getName().getItem() == item.getItem()) {
                    idx.setValue(value);
                }
            }
        }

        public Folder_TypeEnum getType() {
            return type;
        }

        public void setType(Folder_TypeEnum type) {
            this.type = type;
        }

        public static class TargetAttr {
            Constant.TargetDataEnum name;
            /**
             * Holds any type, so callers must cast what getValue returns.
             */
            Object value;

            public TargetAttr(Constant.TargetDataEnum name, Object value) {
                this.name = name;
                this.value = value;
            }

            public Constant.TargetDataEnum getName() {
                return name;
            }

            public void setName(Constant.TargetDataEnum name) {
                this.name = name;
            }

            public Object getValue() {
                return value;
            }

            public void setValue(Object value) {
                this.value = value;
            }

        }
    }
}
