/*
 * Holds one lower level of the picker tree as a map from each parent DataBean to its children. It
 * is built lazily through getRepData().add.
 */
package net.dalvovel.treepicker.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//二级数据实体类
public class LevelData {
    private RepData repData;

    public RepData getRepData() {
        if (repData == null) repData = new RepData();
        return repData;
    }

    public static class RepData{
        private Map<DataBean,List<DataBean>> data;

        /**
         * Creates the map and the parent's list on first use, appends the child, then re-sorts
         * that list by ascending id. Children with ids 5 then 2 read back as 2, 5.
         */
        public void add(DataBean key, DataBean child) {
            if (data == null) data = new HashMap<>();
            if (data.get(key) == null) {
                data.put(key, new ArrayList<>());
            }
            data.get(key).add(child);
            Collections.sort(data.get(key), new Comparator<DataBean>() {
                @Override
                public int compare(DataBean dataBean, DataBean t1) {
                    return dataBean.getId()-t1.getId();
                }
            });
        }

        /**
         * Returns null until add has been called once.
         */
        public Map<DataBean, List<DataBean>> getData() {

            return data;
        }
    }
}
