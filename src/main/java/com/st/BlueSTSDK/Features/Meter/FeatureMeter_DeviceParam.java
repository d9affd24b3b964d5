/*
 * Sends read and write requests for a meter's identification parameters and parses the meter's
 * replies into byte and string fields. Each parameter has a four-byte identifier in IDENTIFY. Each
 * public read or write method picks an identifier by index, packs a frame with DL645_07Helper into
 * the shared COMMAND_DATA and calls startService. A reply comes back through extractData, which
 * shuts the service down, matches the reply's identifier against the same list and fills the raw
 * and string fields for that parameter. The identifier index, the Field order given to the
 * superclass and the read/write pair for each parameter must stay aligned.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeter_DeviceParam extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter Device Param Recognition";

    /**
     * Each code is a single bit, doubling as the rate doubles: 0x02 for 600 up to 0x40 for 19200.
     * The static helpers at the end of the class convert between code, label and enum by checking
     * the constants one by one.
     */
    public enum BaudRateEnum {
        BAUD_RATE_600(0x02, "600 bps"),
        BAUD_RATE_1200(0x04, "1200 bps"),
        BAUD_RATE_2400(0x08, "2400 bps"),
        BAUD_RATE_4800(0x10, "4800 bps"),
        BAUD_RATE_9600(0x20, "9600 bps"),
        BAUD_RATE_19200(0x40, "19200 bps");

        /**
         * Boxed Integer, but the helpers compare it with an int using ==, which unboxes it, so the
         * match is by value and not by identity.
         */
        Integer iBaudRate;
        String sBaudRate;

        public String getsBaudRate() {
            return sBaudRate;
        }

        BaudRateEnum(Integer iBaudRate, String sBaudRate) {
            this.iBaudRate = iBaudRate;
            this.sBaudRate = sBaudRate;
        }
    }

    /**
     * Position is the contract. The read and write methods take entries 0 to 9 by index, and
     * extractData compares replies against the same indexes. Reordering or inserting an entry
     * silently remaps every parameter. The list object is returned as is by getIdentifyArr.
     */
    protected static final List<byte[]> IDENTIFY;
    static {
        // Each row is one four-byte identifier, copied into replies and requests byte for byte.
        // The labels beside the rows match the Field names below in the same order.
        byte[][] list = {
                {0x01, 0x04, 0x00, 0x04},   /*通信地址*/
                {0x03, 0x07, 0x00, 0x04},   /*波特率*/
                {0x0D, 0x04, 0x00, 0x04},   /*协议版本号*/
                {0x02, 0x04, 0x00, 0x04},   /*设备号*/
                {0x0B, 0x04, 0x00, 0x04},   /*设备型号*/
                {0x03, 0x04, 0x00, 0x04},   /*资产管理编号*/
                {0x0C, 0x04, 0x00, 0x04},   /*生产日期*/
                {0x0E, 0x04, 0x00, 0x04},   /*工厂代号*/
                {0x0F, 0x04, 0x00, 0x04},   /*固件版本号*/
                {0x10, 0x04, 0x00, 0x04},   /*硬件版本号*/
        };
        // Arrays.asList keeps the row order, so index i here still means row i above.
        IDENTIFY = new ArrayList<>(Arrays.asList(list));
    }

    /**
     * The sizes differ per parameter: 6 for the address, 1 for the baud code, and 10 to 32 for the
     * text-like values. They are passed in the same order as the identifiers to the superclass
     * constructor.
     */
    protected static final Field ADDRESS_FIELD            = new Field("通信地址", null, Field.Type.ByteArray, 6, 0);
    protected static final Field BAUD_RATE_FIELD          = new Field("波特率", null, Field.Type.ByteArray, 1, 0);

    protected static final Field PROTOCOL_VERSION_FIELD   = new Field("协议版本号", null, Field.Type.ByteArray, 16, 0);
    protected static final Field DEVICENUM_FIELD          = new Field("设备号", null, Field.Type.ByteArray, 6, 0);
    protected static final Field DEVICETYPE_FIELD         = new Field("设备型号", null, Field.Type.ByteArray, 10, 0);


    protected static final Field  AMC_NUMBER_FIELD             = new Field("资产管理编号", null, Field.Type.ByteArray, 32, 0);
    protected static final Field  DATE_OF_MANUFACTURE_FIELD    = new Field("生产日期", null, Field.Type.ByteArray, 10, 0);
    protected static final Field  FACTORY_CODE_FIELD           = new Field("工厂代号", null, Field.Type.ByteArray, 24, 0);
    protected static final Field  FIRMWARE_VERSION_FIELD       = new Field("固件版本号", null, Field.Type.ByteArray, 32, 0);

    protected static final Field  HARDWARE_VERSION_FIELD       = new Field("硬件版本号", null, Field.Type.ByteArray, 32, 0);

    /**
     * All raw arrays and their string forms start as null. Each stays null until extractData
     * parses a reply carrying its identifier, and a later reply for the same identifier replaces
     * it.
     */
    private byte[] commAddr;
    /**
     * Holds the unsigned baud code byte (0 to 255) from the last baud reply. It is 0 before any
     * reply arrives.
     */
    private int baudRate;
    /**
     * Null when no baud reply has been parsed yet, or when the received code matches none of the
     * six constants.
     */
    private BaudRateEnum eBaudRate;
    private byte[] protocolVersion;
    private byte[] deviceNumber;
    private byte[] deviceType;
    private byte[] AMC;
    private byte[] dateOfManufacture;
    private byte[] factoryCode;
    private byte[] firmwareVersion;
    private byte[] hardwareVersion;

    /**
     * Returns the internal array itself, with no copy, so a caller that edits it also changes this
     * object's state.
     */
    public byte[] getCommAddr() {
        return commAddr;
    }

    public String getsCommAddr() {
        return sCommAddr;
    }

    /**
     * Built from commAddr by hex-encoding it and passing the result through
     * ByteUtil.strByteReverse. It is not a plain hex dump of the received bytes.
     */
    private String sCommAddr;

    public int getBaudRate() {
        return baudRate;
    }

    public BaudRateEnum geteBaudRate() {
        return eBaudRate;
    }

    public byte[] getProtocolVersion() {
        return protocolVersion;
    }

    public String getsProtocolVersion() {
        return sProtocolVersion;
    }

    private String sProtocolVersion;

    public byte[] getDeviceNumber() {
        return deviceNumber;
    }

    public String getsDeviceNumber() {
        return sDeviceNumber;
    }

    private String sDeviceNumber;

    public byte[] getDeviceType() {
        return deviceType;
    }

    public String getsDeviceType() {
        return sDeviceType;
    }

    private String sDeviceType;

    public byte[] getAMC() {
        return AMC;
    }

    public String getsAMC() {
        return sAMC;
    }

    private String sAMC;

    public byte[] getDateOfManufacture() {
        return dateOfManufacture;
    }

    public String getsDateOfManufacture() {
        return sDateOfManufacture;
    }

    private String sDateOfManufacture;

    public byte[] getFactoryCode() {
        return factoryCode;
    }

    public String getsFactoryCode() {
        return sFactoryCode;
    }

    private String sFactoryCode;

    public byte[] getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getsFirmwareVersion() {
        return sFirmwareVersion;
    }

    private String sFirmwareVersion;

    public byte[] getHardwareVersion() {
        return hardwareVersion;
    }

    public String getsHardwareVersion() {
        return sHardwareVersion;
    }

    private String sHardwareVersion;

    /**
     * The field array order matches IDENTIFY entry by entry: address, baud rate, protocol version,
     * device number, device type, AMC, date, factory code, firmware, hardware.
     */
    public FeatureMeter_DeviceParam(Node n) {
        super(FEATURE_NAME, n, new Field[]{
                ADDRESS_FIELD, BAUD_RATE_FIELD,
                PROTOCOL_VERSION_FIELD, DEVICENUM_FIELD,
                DEVICETYPE_FIELD,
                AMC_NUMBER_FIELD, DATE_OF_MANUFACTURE_FIELD,
                FACTORY_CODE_FIELD, FIRMWARE_VERSION_FIELD,
                HARDWARE_VERSION_FIELD
        });
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * Always returns true, because nothing here can fail before startService. The reply arrives
     * later through extractData. The last identify is cleared to null for reads, while
     * writeDeviceParam sets it to the written identifier. No password or data is packed for a
     * read.
     */
    private boolean readDeviceParam(byte[] identifyCode, final String meterAddress) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(
                meterAddress,
                identifyCode,
                null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }

    /**
     * Index 0 in IDENTIFY. Each read method below uses the next index, up to 9 for the hardware
     * version, in the same order as the table.
     */
    public boolean readCommAddr(final String meterAddress) {
        return readDeviceParam(IDENTIFY.get(0), meterAddress);
    }

    public boolean readBaudRate(final String meterAddress) {
        return readDeviceParam(IDENTIFY.get(1), meterAddress);
    }

    public boolean readProtocolVersion(final String meterAddress) {
        return readDeviceParam(IDENTIFY.get(2), meterAddress);
    }

    public boolean readDeviceNumber(final String meterAddress) {
        return readDeviceParam(IDENTIFY.get(3), meterAddress);
    }

    public boolean readDeviceType(final String meterAddress ) {
        return readDeviceParam(IDENTIFY.get(4), meterAddress);
    }

    public boolean readAMCNumber(final String meterAddress ) {
        return readDeviceParam(IDENTIFY.get(5), meterAddress);
    }

    public boolean readDateOfManufacture(final String meterAddress) {
        return readDeviceParam(IDENTIFY.get(6), meterAddress);
    }

    public boolean readFactoryCode(final String meterAddress) {
        return readDeviceParam(IDENTIFY.get(7), meterAddress);
    }

    public boolean readFirmwareVersion(final String meterAddress ) {
        return readDeviceParam(IDENTIFY.get(8), meterAddress);
    }

    public boolean readHardwareVersion(final String meterAddress ) {
        return readDeviceParam(IDENTIFY.get(9), meterAddress);
    }

    private String newCommAddr;
    /**
     * Returns false and sends nothing when the node's board type is neither RAIL_METER nor
     * SINGLE_METER, because no password is chosen for it. Otherwise it packs a write frame with
     * the chosen password and the caller's data, starts the service and returns true.
     */
    private boolean writeDeviceParam(final Node node, final String meterAddress, final byte[] data, byte[] identifyCode) {
        reStroreRetryCnt();
        String meterPassword = null;

        // The password depends only on the advertised board type. Any other type leaves
        // meterPassword null, which blocks the write further down.
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            meterPassword = "780830";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            meterPassword = "111111";
        }

        boolean bRet = false;
        if (meterPassword != null) {
            // Only a write to the communication address records newCommAddr. The value is the
            // payload hex-encoded and passed through strByteReverse, the same way extractData
            // builds sCommAddr.
            if (ByteUtil.compareByteArray(identifyCode, 0, IDENTIFY.get(0), 0, 4)) {
                String reverseData = HexUtil.encodeHexStr(data);
                newCommAddr = ByteUtil.strByteReverse(reverseData);
            }
            // The written identifier is kept as the last identify, whereas a read clears it to
            // null.
            setLastIdentify(identifyCode);
            COMMAND_DATA = DL645_07Helper.PackageData(
                    meterAddress,
                    identifyCode,
                    meterPassword, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_WRITE, data);
            startService();
            bRet = true;
        }
        return bRet;
    }

    public boolean writeCommAddr(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(0));
    }

    /**
     * A null address returns false before any frame is built. Otherwise the hex string is
     * left-padded with '0' to 12 characters, which is 6 bytes, and then handed to the byte-array
     * overload.
     */
    public boolean writeCommAddr(final Node node, final String meterAddress, final String commAddr) {
        if (commAddr == null) {
            return false;
        }

        String zeroAddr = "";
        // Example: "1234" has 4 characters, so the loop adds 8 zeros to give "000000001234", which
        // decodes to bytes 00 00 00 00 12 34. A string of 12 or more characters gets no padding.
        for (int i = 0; i < 12 - commAddr.length(); i++) {
            zeroAddr += "0";
        }
        // getSubbyte takes 6 bytes starting at index 0, so an input longer than 12 hex characters
        // only supplies its first 6 bytes.
        return writeCommAddr(node, meterAddress, ByteUtil.getSubbyte(
                                HexUtil.decodeHex(zeroAddr + commAddr), 0, 6, true));
    }

    public boolean writeBaudRate(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(1));
    }

    public boolean writeProtocolVersion(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(2));
    }

    public boolean writeDeviceNumber(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(3));
    }

    public boolean writeDeviceType(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(4));
    }

    public boolean writeAMCNumber(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(5));
    }

    public boolean writeDateOfManufacture(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(6));
    }

    public boolean writeFactoryCode(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(7));
    }

    public boolean writeFirmwareVersion(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(8));
    }

    public boolean writeHardwareVersion(final Node node, final String meterAddress, final byte[] data) {
        return writeDeviceParam(node, meterAddress, data, IDENTIFY.get(9));
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {

        // The service is shut down first, before any parsing, so every reply stops it, even one
        // whose identifier matches nothing below.
        shutDownService();

        // The byte at offset is a length, and offset moves past it here. Only a length above 4 is
        // parsed, meaning the reply holds more than the bare 4-byte identifier. A shorter reply
        // leaves every field unchanged.
        if ((data[offset++] & 0xFF) > 0x04) {
            // Each branch copies the four bytes after the length and compares them with one
            // IDENTIFY entry, checked in table order. At most one branch runs, and an unknown
            // identifier stores nothing.
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(0), 0, 4)) {
                // The value runs from just past the identifier to the very end of the data array,
                // not to the announced length, so any trailing bytes become part of the value.
                commAddr = Arrays.copyOfRange(data, offset + 4, data.length);
                String reverseData = HexUtil.encodeHexStr(commAddr);
                sCommAddr = ByteUtil.strByteReverse(reverseData);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(1), 0, 4)) {
                // Only the single byte after the identifier is read. It is masked to 0..255, so a
                // code such as 0x20 becomes 32 rather than a sign-extended value.
                baudRate = data[offset + 4] & 0xFF;//取出第六位
                eBaudRate = getBaudRateEnumById(baudRate);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(2), 0, 4)) {
                // The text-like parameters keep the raw tail bytes and also an AsciiToString
                // rendering of them. Only the address and device number go through hex encoding
                // and strByteReverse instead.
                protocolVersion = Arrays.copyOfRange(data, offset + 4, data.length);
                sProtocolVersion = ByteUtil.AsciiToString(protocolVersion);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(3), 0, 4)) {
                deviceNumber = Arrays.copyOfRange(data, offset + 4, data.length);
                String reverseData = HexUtil.encodeHexStr(deviceNumber);
                sDeviceNumber = ByteUtil.strByteReverse(reverseData);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(4), 0, 4)) {
                deviceType = Arrays.copyOfRange(data, offset + 4, data.length);
                sDeviceType = ByteUtil.AsciiToString(deviceType);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(5), 0, 4)) {
                AMC = Arrays.copyOfRange(data, offset + 4, data.length);
                sAMC = ByteUtil.AsciiToString(AMC);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(6), 0, 4)) {
                dateOfManufacture = Arrays.copyOfRange(data, offset + 4, data.length);
                sDateOfManufacture = ByteUtil.AsciiToString(dateOfManufacture);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(7), 0, 4)) {
                factoryCode = Arrays.copyOfRange(data, offset + 4, data.length);
                sFactoryCode = ByteUtil.AsciiToString(factoryCode);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(8), 0, 4)) {
                firmwareVersion = Arrays.copyOfRange(data, offset + 4, data.length);
                sFirmwareVersion = ByteUtil.AsciiToString(firmwareVersion);
            } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset, offset + 4), 0, getIdentifyArr().get(9), 0, 4)) {
                hardwareVersion = Arrays.copyOfRange(data, offset + 4, data.length);
                sHardwareVersion = ByteUtil.AsciiToString(hardwareVersion);
            }
        }

        // conversion starts at the original offset, before the length byte
        Number[] dataArray = byte2Number(data, offset - 1);
        // The sample is built whether or not an identifier matched, using all ten Field
        // descriptions.
        Feature.Sample s  = new Feature.Sample(timestamp, dataArray,getFieldsDesc());
        // The reported consumed length is the number of values byte2Number produced, not a count
        // of bytes parsed above.
        return new Feature.ExtractResult(s, dataArray.length);
    }

    /**
     * Example: 0x20 matches BAUD_RATE_9600. A code matching no constant, such as 0x01 or 0x80,
     * gives null, so callers of geteBaudRate must handle null.
     */
    public static BaudRateEnum getBaudRateEnumById(int idBaudRate) {
        if (BaudRateEnum.BAUD_RATE_600.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_600;
        } else if (BaudRateEnum.BAUD_RATE_1200.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_1200;
        } else if (BaudRateEnum.BAUD_RATE_2400.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_2400;
        } else if (BaudRateEnum.BAUD_RATE_4800.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_4800;
        } else if (BaudRateEnum.BAUD_RATE_9600.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_9600;
        } else if (BaudRateEnum.BAUD_RATE_19200.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_19200;
        }

        return null;
    }

    /**
     * Matches the exact label text, for example "9600 bps". A null input matches nothing and
     * returns null instead of throwing.
     */
    public static BaudRateEnum getBaudRateEnumByName(String sBaudRate) {
        if (BaudRateEnum.BAUD_RATE_600.sBaudRate.equals(sBaudRate)) {
            return BaudRateEnum.BAUD_RATE_600;
        } else if (BaudRateEnum.BAUD_RATE_1200.sBaudRate.equals(sBaudRate)) {
            return BaudRateEnum.BAUD_RATE_1200;
        } else if (BaudRateEnum.BAUD_RATE_2400.sBaudRate.equals(sBaudRate)) {
            return BaudRateEnum.BAUD_RATE_2400;
        } else if (BaudRateEnum.BAUD_RATE_4800.sBaudRate.equals(sBaudRate)) {
            return BaudRateEnum.BAUD_RATE_4800;
        } else if (BaudRateEnum.BAUD_RATE_9600.sBaudRate.equals(sBaudRate)) {
            return BaudRateEnum.BAUD_RATE_9600;
        } else if (BaudRateEnum.BAUD_RATE_19200.sBaudRate.equals(sBaudRate)) {
            return BaudRateEnum.BAUD_RATE_19200;
        }

        return null;
    }

    /**
     * Same lookup as getBaudRateEnumById, but it returns the label. An unknown code yields a fixed
     * fallback label, not null.
     */
    public static String byte2BaudRate(int idBaudRate) {
        if (BaudRateEnum.BAUD_RATE_600.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_600.sBaudRate;
        } else if (BaudRateEnum.BAUD_RATE_1200.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_1200.sBaudRate;
        } else if (BaudRateEnum.BAUD_RATE_2400.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_2400.sBaudRate;
        } else if (BaudRateEnum.BAUD_RATE_4800.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_4800.sBaudRate;
        } else if (BaudRateEnum.BAUD_RATE_9600.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_9600.sBaudRate;
        } else if (BaudRateEnum.BAUD_RATE_19200.iBaudRate == idBaudRate) {
            return BaudRateEnum.BAUD_RATE_19200.sBaudRate;
        }

        return "未知";
    }

    /**
     * Calls equals on the argument, so a null label throws NullPointerException. An unrecognised
     * label returns 0x00, which is not one of the six codes. Example: "19200 bps" returns 0x40.
     */
    public static Byte BaudRate2Byte(String sBaudRate) {
        Byte repByte = 0x00;
        if (sBaudRate.equals(BaudRateEnum.BAUD_RATE_600.sBaudRate)) {
            repByte = (byte) (BaudRateEnum.BAUD_RATE_600.iBaudRate & 0xFF);
        } else if (sBaudRate.equals(BaudRateEnum.BAUD_RATE_1200.sBaudRate)) {
            repByte = (byte) (BaudRateEnum.BAUD_RATE_1200.iBaudRate & 0xFF);
        } else if (sBaudRate.equals(BaudRateEnum.BAUD_RATE_2400.sBaudRate)) {
            repByte = (byte) (BaudRateEnum.BAUD_RATE_2400.iBaudRate & 0xFF);
        } else if (sBaudRate.equals(BaudRateEnum.BAUD_RATE_4800.sBaudRate)) {
            repByte = (byte) (BaudRateEnum.BAUD_RATE_4800.iBaudRate & 0xFF);
        } else if (sBaudRate.equals(BaudRateEnum.BAUD_RATE_9600.sBaudRate)) {
            repByte = (byte) (BaudRateEnum.BAUD_RATE_9600.iBaudRate & 0xFF);
        } else if (sBaudRate.equals(BaudRateEnum.BAUD_RATE_19200.sBaudRate)) {
            repByte = (byte) (BaudRateEnum.BAUD_RATE_19200.iBaudRate & 0xFF);
        }

        return repByte;
    }
}
