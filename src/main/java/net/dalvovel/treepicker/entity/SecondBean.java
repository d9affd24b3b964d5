/*
 * Maps the first entry of each CITIES row to the rest of that row, so a first-level item from
 * ProvinceBean looks up its second-level items here.
 */
package net.dalvovel.treepicker.entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//二级数据：省下的市
public class SecondBean {
    /** Province, then its cities. */
    static final String[][] CITIES = {
            {"北京市", "北京市"},
            {"上海市", "上海市"},
            {"广东省", "广州市", "深圳市"},
            {"浙江省", "杭州市", "宁波市"},
    };

    private final RepData repData = new RepData();

    public RepData getRepData() {
        return repData;
    }

    public static class RepData {
        private final Map<String, List<String>> second = new HashMap<>();

        RepData() {
            for (String[] p : CITIES) {
                // subList(1, length) is a view on the row, not a copy; e.g. {"广东省", "广州市", "深圳市"}
                // maps to a two-item list, and a one-entry row would map to an empty one.
                second.put(p[0], Arrays.asList(p).subList(1, p.length));
            }
        }

        public Map<String, List<String>> getSecond() {
            return second;
        }
    }
}
