/*
 * Fills the first-level list from the first entry of each row in SecondBean.CITIES, in array
 * order, so every first-level item is also a key of the second level's map.
 */
package net.dalvovel.treepicker.entity;

import java.util.ArrayList;
import java.util.List;

//一级数据：省
public class ProvinceBean {
    private final RepData repData = new RepData();

    public RepData getRepData() {
        return repData;
    }

    public static class RepData {
        private final List<String> province = new ArrayList<>();

        RepData() {
            for (String[] p : SecondBean.CITIES) {
                province.add(p[0]);
            }
        }

        public List<String> getProvince() {
            return province;
        }
    }
}
