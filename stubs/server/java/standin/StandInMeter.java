// Stand-in for a BLE meter (a device): advertises through Robolectric's BLE scanner shadow,
// accepts the GATT connection that the app's Node makes, and answers the DL/T 645-2007 frames
// written to it (read, write, read address, write address, control) from the values it holds;
// a block read answers the held items of the block in order; a broadcast time sets its clock.
// Frames for another address get no answer; setSilent(true) makes it answer nothing at all.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

public class StandInMeter {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Data identifier of the communication address, as frames carry it. */
    private static final String COMM_ADDR_ID = "01040004";

    private final BluetoothDevice device;
    private final String name;
    private final int boardType;
    private String commAddr;
    private boolean silent;
    private final Map<String, byte[]> values = new HashMap<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    /** boardType: the Node.Type id the advertisement carries (1 single-phase, 2 rail). */
    public StandInMeter(String mac, String name, int boardType, String commAddr) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        this.name = name;
        this.boardType = boardType;
        this.commAddr = commAddr;
    }

    /** Value of a data identifier (hex, as the frame carries it), in the meter's own encoding. */
    public StandInMeter put(String identifier, byte[] value) {
        values.put(identifier.toLowerCase(), value.clone());
        return this;
    }

    public byte[] get(String identifier) {
        return values.get(identifier.toLowerCase());
    }

    public String getCommAddr() {
        return commAddr;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** Lets the next scans find this meter and answers the connection that follows. */
    public void advertise(int rssi) throws ReflectiveOperationException {
        byte[] n = name.getBytes();
        byte[] adv = new byte[3 + 6 + 2 + n.length];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 5, (byte) 0xFF, 0x30, 0x00, (byte) boardType, 0}, 0, adv, 0, 9);
        adv[9] = (byte) (n.length + 1);
        adv[10] = 0x09;
        System.arraycopy(n, 0, adv, 11, n.length);
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, adv);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, record, rssi, System.nanoTime()));
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new Relay(app, gatt, notify));
        shadow.notifyConnection(device.getAddress());
    }

    /** Passes every event to the app; a write to the meter is also read as (part of) a frame. */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGatt gatt;
        private final BluetoothGattCharacteristic notify;

        Relay(BluetoothGattCallback app, BluetoothGatt gatt, BluetoothGattCharacteristic notify) {
            this.app = app;
            this.gatt = gatt;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (WRITE.equals(c.getUuid())) {
                byte[] answer = receive(c.getValue());
                if (answer != null) app.onCharacteristicChanged(gatt, notify, answer);
            }
        }
    }

    /** Collects written bytes; returns the answer once a whole frame is in, or null. */
    synchronized byte[] receive(byte[] part) {
        incoming.write(part, 0, part.length);
        byte[] buf = incoming.toByteArray();
        int start = 0;
        while (start < buf.length && buf[start] != 0x68) start++;
        if (buf.length - start < 12) return null;
        int len = buf[start + 9] & 0xFF;
        if (buf.length - start < len + 12) return null;
        byte[] frame = Arrays.copyOfRange(buf, start, start + len + 12);
        incoming.reset();
        incoming.write(buf, start + frame.length, buf.length - start - frame.length);
        return answer(frame);
    }

    private byte[] answer(byte[] frame) {
        int len = frame[9] & 0xFF;
        int sum = 0;
        for (int i = 0; i < len + 10; i++) sum += frame[i];
        if (frame[7] != 0x68 || frame[len + 11] != 0x16 || (byte) sum != frame[len + 10]) return null;
        String addr = reversedHex(frame, 1, 6);
        int ctl = frame[8] & 0x1F;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) data[i] = (byte) (frame[10 + i] - 0x33);
        if (ctl == 0x08 && len >= 6 && !silent) {            // broadcast time (ss mm hh DD MM YY): set, never answered
            byte[] t = Arrays.copyOfRange(data, len - 6, len);
            LocalDate day = LocalDate.of(2000 + bcd(t[5]), bcd(t[4]), bcd(t[3]));
            values.put("02010004", new byte[]{t[0], t[1], t[2]});
            values.put("01010004", new byte[]{(byte) (day.getDayOfWeek().getValue() % 7), t[3], t[4], t[5]});
            return null;
        }
        if (silent || !forMe(addr, ctl)) return null;
        String id = len >= 4 ? hex(data, 0, 4) : "";
        switch (ctl) {
            case 0x11: {                                    // read data
                byte[] value = COMM_ADDR_ID.equals(id) ? unhexReversed(commAddr)
                        : values.containsKey(id) ? values.get(id) : block(id);
                if (value == null) return frame(0xC0 | ctl, new byte[]{0x02});   // no such data
                byte[] out = Arrays.copyOf(data, 4 + value.length);
                System.arraycopy(value, 0, out, 4, value.length);
                return frame(0x80 | ctl, out);
            }
            case 0x13:                                      // read address
                return frame(0x80 | ctl, unhexReversed(commAddr));
            case 0x14:                                      // write data: id, level+password, operator, value
                // Only the length is checked here: the password and operator code in bytes 4 to 11
                // are ignored, while a DL/T 645-2007 meter compares the password and gives an
                // abnormal reply with its unauthorized bit set when it does not match.
                if (len < 12) return frame(0xC0 | ctl, new byte[]{0x01});
                if (COMM_ADDR_ID.equals(id)) {
                    if (len != 18) return frame(0xC0 | ctl, new byte[]{0x01});
                    commAddr = reversedHex(data, 12, 6);
                } else {
                    // Any identifier is stored and later reads return it, including items a meter
                    // only lets you read, such as energy registers; the value's length is not
                    // checked against the item's format.
                    values.put(id, Arrays.copyOfRange(data, 12, len));
                }
                return frame(0x80 | ctl, new byte[0]);
            case 0x15:                                      // write address
                commAddr = reversedHex(data, 0, 6);
                return frame(0x80 | ctl, new byte[0]);
            case 0x1C:                                      // control
                // Control gets a normal reply with no effect here: no relay state or held value
                // changes, and neither password nor command data is checked, whereas a meter
                // carries out or refuses the command.
                return frame(0x80 | ctl, new byte[0]);
            default:                                        // broadcast time and the rest: no answer
                return null;
        }
    }

    /** A block (an identifier byte of ff): the held items 01, 02, ... in its place, one after another. */
    private byte[] block(String id) {
        int at = -1;
        for (int i = 0; i < 8 && at < 0; i += 2) if (id.startsWith("ff", i)) at = i;
        if (at < 0) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] item;
        for (int n = 1; (item = values.get(id.substring(0, at) + String.format("%02x", n) + id.substring(at + 2))) != null; n++)
            out.write(item, 0, item.length);
        return out.size() == 0 ? null : out.toByteArray();
    }

    private boolean forMe(String addr, int ctl) {
        if (addr.equalsIgnoreCase(commAddr)) return true;
        if (addr.equalsIgnoreCase("999999999999")) return false;     // broadcast: never answered
        for (int i = 0; i < 12; i++) {
            char c = Character.toLowerCase(addr.charAt(i));
            if (c != 'a' && c != Character.toLowerCase(commAddr.charAt(i))) return false;
        }
        return true;
    }

    private byte[] frame(int ctl, byte[] data) {
        byte[] f = new byte[data.length + 12];
        f[0] = 0x68;
        System.arraycopy(unhexReversed(commAddr), 0, f, 1, 6);
        f[7] = 0x68;
        f[8] = (byte) ctl;
        f[9] = (byte) data.length;
        for (int i = 0; i < data.length; i++) f[10 + i] = (byte) (data[i] + 0x33);
        int sum = 0;
        for (int i = 0; i < data.length + 10; i++) sum += f[i];
        f[data.length + 10] = (byte) sum;
        f[data.length + 11] = 0x16;
        return f;
    }

    private static int bcd(byte b) {
        return (b >> 4 & 0x0F) * 10 + (b & 0x0F);
    }

    private static String hex(byte[] b, int from, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + n; i++) sb.append(String.format("%02x", b[i]));
        return sb.toString();
    }

    private static String reversedHex(byte[] b, int from, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = from + n - 1; i >= from; i--) sb.append(String.format("%02x", b[i]));
        return sb.toString();
    }

    private static byte[] unhexReversed(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++)
            out[out.length - 1 - i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
