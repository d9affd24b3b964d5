/*
 * Holds the top level of the picker tree as a DataBean list in insertion order, created on the
 * first add.
 */
package net.dalvovel.treepicker.entity;

import java.util.ArrayList;
import java.util.List;

//一级数据实体类
public class LevelRoot {

    private RepData repData;

    public RepData getRepData() {
        if (repData == null) repData = new RepData();
        return repData;
    }

    public void setRepData(RepData repData) {
        this.repData = repData;
    }

    public static class RepData{
        private List<DataBean> one;

        /**
         * Returns null until add has been called at least once.
         */
        public List<DataBean> getOne() {
            return one;
        }

        public void add(DataBean data){
            if (one == null) one = new ArrayList<>();
            one.add(data);
        }

    }

}
