/*
 * Maps the first entry of each DISTRICTS row to the rest of that row; those keys are the
 * second-level items of SecondBean, so a picked second-level item looks up its third-level items
 * here.
 */
package net.dalvovel.treepicker.entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//三级数据：市下的区
public class ThirdBean {
    /** City, then its districts. */
    private static final String[][] DISTRICTS = {
            {"北京市", "东城区", "西城区", "朝阳区"},
            {"上海市", "黄浦区", "徐汇区"},
            {"广州市", "天河区", "越秀区"},
            {"深圳市", "福田区", "南山区"},
            {"杭州市", "西湖区", "上城区"},
            {"宁波市", "海曙区", "江北区"},
    };

    private final RepData repData = new RepData();

    public RepData getRepData() {
        return repData;
    }

    public static class RepData {
        private final Map<String, List<String>> third = new HashMap<>();

        RepData() {
            for (String[] c : DISTRICTS) {
                // put replaces, so if two rows shared a first entry only the later row's items
                // would remain.
                third.put(c[0], Arrays.asList(c).subList(1, c.length));
            }
        }

        public Map<String, List<String>> getThird() {
            return third;
        }
    }
}
