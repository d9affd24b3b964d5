package net.dalvovel.nb.bean.param;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

/**
 * One entry of the app config's paramSetting: a settable parameter page, its items and, per item,
 * its bit or key groups. Maps keep the config's order.
 */
@Data
public class ParamConfigStruct implements Serializable {
    String name;
    /** index into the product's service list, as text */
    String serverIdentify;
    /** "get", "set" or both */
    String operate;
    Map<String, Item> itemMap = new LinkedHashMap<>();

    @Data
    public static class Item implements Serializable {
        String name;
        String property;
        String tableField;
        String ui;
        String type;
        String tag;
        String unit;
        Double precision;
        Integer decimal;
        Map<String, Group> groupMap = new LinkedHashMap<>();
    }

    @Data
    public static class Group implements Serializable {
        String name;
        /** bit position, as text */
        String index;
        /** marker looked for inside a text value */
        String key;
    }

    /**
     * Builds the struct from its config map (as Gson reads it): items under "item", groups under
     * each item's "group". Numbers may come as text or as JSON numbers.
     */
    public static ParamConfigStruct PackageFromMap(Map map) {
        ParamConfigStruct struct = new ParamConfigStruct();
        struct.name = text(map.get("name"));
        struct.serverIdentify = text(map.get("serverIdentify"));
        struct.operate = text(map.get("operate"));
        // Without "item", only name, serverIdentify and operate are set and itemMap stays empty.
        Map items = (Map) map.get("item");
        if (items == null) return struct;
        for (Object k : items.keySet()) {
            // Each item value must itself be a map: any other value throws ClassCastException, and
            // a null one throws NullPointerException at m.get.
            Map m = (Map) items.get(k);
            Item item = new Item();
            item.name = text(m.get("name"));
            item.property = text(m.get("property"));
            item.tableField = text(m.get("tableField"));
            item.ui = text(m.get("ui"));
            item.type = text(m.get("type"));
            item.tag = text(m.get("tag"));
            item.unit = text(m.get("unit"));
            String precision = text(m.get("precision"));
            // Non-numeric text makes Double.valueOf throw NumberFormatException and abandons the
            // whole struct.
            item.precision = precision == null ? null : Double.valueOf(precision);
            String decimal = text(m.get("decimal"));
            // text() turns Gson's 2.0 into "2", so this parses; 2.5 stays "2.5", and
            // Integer.valueOf throws on it.
            item.decimal = decimal == null ? null : Integer.valueOf(decimal);
            Map groups = (Map) m.get("group");
            if (groups != null) {
                for (Object gk : groups.keySet()) {
                    Map gm = (Map) groups.get(gk);
                    Group group = new Group();
                    group.name = text(gm.get("name"));
                    group.index = text(gm.get("index"));
                    group.key = text(gm.get("key"));
                    // Keys are stored through toString, so a numeric map key becomes its text
                    // form.
                    item.groupMap.put(gk.toString(), group);
                }
            }
            struct.itemMap.put(k.toString(), item);
        }
        return struct;
    }

    /** Text of a config value; a whole JSON number (Gson's 3.0) becomes "3". */
    private static String text(Object v) {
        // The test holds only for whole values: 3.0 gives "3" and 2.5 falls through as "2.5". NaN
        // fails it, and infinity passes and becomes Long.MAX_VALUE.
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        // Strings and integer types are left as toString gives them.
        return v == null ? null : v.toString();
    }
}
