/*
 * Robolectric tests, on a plain Application, of nb helpers. One parses a scanned breaker label
 * into its nested beans, and one packages a paramSetting map into ParamConfigStruct. Another
 * builds a property row from a description that is not JSON, and the last orders Room keys in a
 * TreeMap. Each test builds its input inline, as text, JSON or objects, and checks the resulting
 * objects field by field.
 */
package net.dalvovel.nb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import net.dalvovel.nb.Utils.ProperTies;
import net.dalvovel.nb.bean.aep.model.EnumServiceType;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.param.ParamConfigStruct;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.view.custom.CustomPropertyView;

/** Rules of the nb shared classes that adding a device, the broker and parameter settings rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NbSharedRulesTest {

    /** A scanned breaker label is cut at the labels of the shipped qrinfo.properties. */
    @Test
    public void scannedQrTextFillsTheBreaker() {
        // One "Label:value" pair per line. DeviceModel's "DB-NB(63)" splits into the product type
        // before the parenthesis and the model inside it.
        String text = "DeviceModel:DB-NB(63)\nBreakerID:CB0001\nClosingID:CP0001\nBLE-MAC:A1:B2:C3:D4:E5:F6\n"
                + "CARRIER:46000\nWIFIName:home\nNB-IMEI:860000000000001\nNB-CCID:89860000000000000001";
        // The label parser takes a context as well as the scanned text.
        QRInfo_circuitBreaker qr = new QRInfo_circuitBreaker(RuntimeEnvironment.getApplication(), text);
        assertEquals("DB-NB", qr.getProductType());
        assertEquals("63", qr.getModelType());
        assertEquals("CB0001", qr.getCircuitBreaker());
        assertEquals("46000", qr.getCarrierID());
        // The Bluetooth address lands on the breaker's own list, while the Wi-Fi, NB and card
        // values go under its single closing plate.
        assertEquals("A1:B2:C3:D4:E5:F6", qr.getBleDeviceList().get(0).getMac());
        QRInfo_closingPlate plate = qr.getClosingPlateList().get(0);
        assertEquals("CP0001", plate.getClosingPlate());
        assertEquals("home", plate.getWifiDeviceList().get(0).getWifiName());
        assertEquals("860000000000001", plate.getNbDeviceList().get(0).getImei());
        assertEquals("89860000000000000001", plate.getNbCardList().get(0).getNbCardPK().getIccid());
        // a Wi-Fi name in Chinese keeps its characters
        QRInfo_circuitBreaker named = new QRInfo_circuitBreaker(RuntimeEnvironment.getApplication(), text.replace("WIFIName:home", "WIFIName:我家"));
        assertEquals("我家", named.getClosingPlateList().get(0).getWifiDeviceList().get(0).getWifiName());
        // the broker settings ship beside it
        assertEquals("5672", ProperTies.getProperties(RuntimeEnvironment.getApplication()).getProperty("port_rc"));
    }

    /** A paramSetting entry keeps its items and groups in config order; numbers come as text or JSON numbers. */
    @Test
    public void paramSettingEntryIsPackaged() {
        // Gson keeps JSON key order in the raw Map, with "b" before "a". precision is a string in
        // one item and a number in the other, and group index is the number 1 in one group and the
        // string "0" in the other.
        Map entry = new Gson().fromJson("{\"name\":\"过压\",\"serverIdentify\":\"5\",\"operate\":\"get|set\",\"item\":{"
                + "\"b\":{\"property\":\"overvoltage_check_value\",\"ui\":\"EditText\",\"type\":\"integer\",\"precision\":\"0.1\",\"decimal\":1,\"unit\":\"V\",\"tag\":\"2\"},"
                + "\"a\":{\"property\":\"overvoltage_check_enable\",\"ui\":\"CheckBox\",\"type\":\"bit\",\"precision\":1,"
                + "\"group\":{\"x\":{\"name\":\"告警\",\"index\":1},\"y\":{\"name\":\"动作\",\"index\":\"0\"}}}}}", Map.class);
        ParamConfigStruct struct = ParamConfigStruct.PackageFromMap(entry);
        assertEquals("5", struct.getServerIdentify());
        // The packaged items keep the config order "b", "a", not sorted order.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(struct.getItemMap().keySet().toArray()));
        ParamConfigStruct.Item value = struct.getItemMap().get("b");
        // The string "0.1" becomes the double 0.1.
        assertEquals(0.1, value.getPrecision(), 1e-9);
        // Gson reads decimal 1 as the Double 1.0, yet it comes out as the Integer 1.
        assertEquals(Integer.valueOf(1), value.getDecimal());
        ParamConfigStruct.Item bits = struct.getItemMap().get("a");
        assertEquals(1.0, bits.getPrecision(), 1e-9);
        // The numeric index 1, read as 1.0, is kept as the text "1", not "1.0".
        assertEquals("1", bits.getGroupMap().get("x").getIndex());
        assertEquals(Arrays.asList("告警", "动作"), Arrays.asList(bits.getGroupMap().get("x").getName(), bits.getGroupMap().get("y").getName()));
    }

    /** A property whose description is plain text, not a JSON map, still gets its row and input. */
    @Test
    public void aPropertyWithAPlainTextDescriptionGetsItsRow() {
        PropertyInfo info = new Gson().fromJson("{\"propertyFlag\":\"leak_limit\",\"propertyName\":\"漏电动作值\",\"dataType\":\"Int32\",\"description\":\"漏电动作的电流\"}", PropertyInfo.class);
        // The row is built for setting commands, with null as the last argument.
        CustomPropertyView row = new CustomPropertyView(RuntimeEnvironment.getApplication(), EnumServiceType.COMMAND_ISSUE_SET, info, null);
        // The input is found by the property's flag used as a tag, and an Int32 property gets an
        // EditText.
        assertTrue(row.findViewWithTag("leak_limit") instanceof EditText);
    }

    /** Room lists key on rooms: "all" (id -1) first, then by id, rooms not yet saved last. */
    @Test
    public void roomsSortById() {
        // The TreeMap orders its keys by Room's own comparison.
        TreeMap<Room, String> rooms = new TreeMap<>();
        // A room made from a name alone counts as not yet saved, so it sorts after every room with
        // an id.
        rooms.put(new Room("新"), "new");
        rooms.put(new Room(7, "卧室"), "7");
        rooms.put(new Room(-1, "所有"), "all");
        rooms.put(new Room(2, "客厅"), "2");
        // Insertion order was new, 7, -1, 2, yet the values come out as -1 ("all"), 2, 7 and then
        // the unsaved room.
        assertEquals(Arrays.asList("all", "2", "7", "new"), Arrays.asList(rooms.values().toArray()));
    }
}
