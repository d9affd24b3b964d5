/*
 * Reads positive reactive energy registers from a meter and caches the last decoded values, using
 * the same request and reply flow as the active-energy variant but with its own identifiers.
 * Calling a read method builds a read frame for one identifier with DL645_07Helper, stores it in
 * COMMAND_DATA and starts the service. extractData then stops the service and compares the
 * identifier in the reply with IDENTIFY. A block match fills up to five floats in order, and any
 * other match fills at most one. The sample it returns is derived from the raw bytes by
 * byte2Number.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterPositiveReActiveEnergy extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter Positive ReActive Energy Recognition";
    /**
     * Identifiers are distinguished by their second byte, 0 to 4 for single registers and 0xFF for
     * the block, with 2 in the third byte. Positions here are tied to the read methods and to the
     * comparisons in extractData, so reordering changes which field a reply updates.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][] {
            {0,0,2,0},
            {0,1,2,0},
            {0,2,2,0},
            {0,3,2,0},
            {0,4,2,0},
            {0,(byte)0xFF,2,0}
    }));
    /**
     * Each descriptor's getDecimal() sets the decimal argument given to byte2Float for its value.
     */
    protected static final Field Total_FIELD = new Field("正向无功-总",
            "kWh", Field.Type.Float, 0x99999999, 0, 2);
    protected static final Field Feng_FIELD = new Field("正向无功-峰",
            "kWh", Field.Type.Float, 0x99999999, 0, 2);
    protected static final Field Ping_FIELD = new Field("正向无功-平",
            "kWh", Field.Type.Float, 0x99999999, 0, 2);
    protected static final Field Guo_FIELD = new Field("正向无功-谷",
            "kWh", Field.Type.Float, 0x99999999, 0, 2);
    protected static final Field Jian_FIELD = new Field("正向无功-尖",
            "kWh", Field.Type.Float, 0x99999999, 0, 2);
    protected static final Field Block_FIELD = new Field("正向无功-数据块",
            "kWh", Field.Type.Float, 0x99999999, 0, 2);

    /**
     * Cached results read by the getters, 0 before any reply. They are overwritten only by a BCD
     * value whose identifier or block position matches.
     */
    private float TotalEnergy;
    private float FengEnergy;
    private float PingEnergy;
    private float GuoEnergy;
    private float JianEnergy;

    public float getTotalEnergy() {
        return TotalEnergy;
    }

    public float getFengEnergy() {
        return FengEnergy;
    }

    public float getPingEnergy() {
        return PingEnergy;
    }

    public float getGuoEnergy() {
        return GuoEnergy;
    }

    public float getJianEnergy() {
        return JianEnergy;
    }

    /**
     * @param n feature parent node
     */
    public FeatureMeterPositiveReActiveEnergy(Node n) {
        // Order mirrors IDENTIFY, with the block descriptor last.
        super(FEATURE_NAME, n, new Field[]{Total_FIELD,Feng_FIELD,Ping_FIELD,Guo_FIELD,Jian_FIELD,Block_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * read request
     *
     * @param address meter address
     */
    public boolean readTotalEnergy(String address) {
        return readEnergy(address, IDENTIFY.get(0));
    }

    /**
     * read request
     *
     * @param address meter address
     */
    public boolean readFengEnergy(String address) {
        return readEnergy(address, IDENTIFY.get(1));
    }

    /**
     * read request
     *
     * @param address meter address
     */
    public boolean readPingEnergy(String address) {
        return readEnergy(address, IDENTIFY.get(2));
    }

    /**
     * read request
     *
     * @param address meter address
     */
    public boolean readGuoEnergy(String address) {
        return readEnergy(address, IDENTIFY.get(3));
    }

    /**
     * read request
     *
     * @param address meter address
     */
    public boolean readJianEnergy(String address) {
        return readEnergy(address, IDENTIFY.get(4));
    }

    /**
     * read request
     *
     * @param address meter address
     */
    public boolean readBlockEnergy(String address) {
        // Sends the last IDENTIFY entry, so extractData decodes the reply as a block of up to five
        // values.
        return readEnergy(address, IDENTIFY.get(IDENTIFY.size()-1));
    }

    /**
     * The retry count and last identify are reset first so an earlier request leaves no state
     * behind. The frame differs between calls only in address and identifier. The method returns
     * true unconditionally and reports nothing about delivery.
     */
    private boolean readEnergy(String address, byte[] identify) {
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address, identify, null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }


    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        // Called ahead of every check, so replies that are too short or unmatched still stop the
        // service.
        shutDownService();
        // The unsigned byte at dataOffset must be above 4, leaving room for the 4-byte identifier
        // that follows. Otherwise decoding is skipped and only the raw sample is returned.
        if ((data[dataOffset] & 0xFF) > 4) {
            int index = dataOffset + 1;
            if (IDENTIFY.size() > 1) {
                // Block branch: the identifier matches the last entry. Arrays.copyOfRange
                // zero-pads when fewer than 4 bytes remain.
                if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, index, index + 4), 0,
                        getIdentifyArr().get(IDENTIFY.size() - 1), 0, 4)) {
                    index = index + 4;
                    // Check data len
                    if (index + 4 > data.length) {
                        return result(timestamp, data, dataOffset);
                    }
                    // Total energy
                    byte[] Buf = ByteUtil.getSubbyte(data, index, 4, true);
                    // A value that fails the BCD check is left unchanged, and the next group is
                    // still parsed.
                    if (ByteUtil.isBCD(Buf)) {
                        TotalEnergy = ByteUtil.byte2Float(Buf, Total_FIELD.getDecimal().intValue());
                    }
                    index = index + 4;
                    // Check data len
                    if (index + 4 > data.length) {
                        return result(timestamp, data, dataOffset);
                    }
                    // Feng energy
                    Buf = ByteUtil.getSubbyte(data, index, 4, true);
                    if (ByteUtil.isBCD(Buf)) {
                        FengEnergy = ByteUtil.byte2Float(Buf, Feng_FIELD.getDecimal().intValue());
                    }
                    index = index + 4;
                    // Check data len
                    if (index + 4 > data.length) {
                        return result(timestamp, data, dataOffset);
                    }
                    // Ping energy
                    Buf = ByteUtil.getSubbyte(data, index, 4, true);
                    if (ByteUtil.isBCD(Buf)) {
                        PingEnergy = ByteUtil.byte2Float(Buf, Ping_FIELD.getDecimal().intValue());
                    }
                    index = index + 4;
                    // Check data len
                    if (index + 4 > data.length) {
                        return result(timestamp, data, dataOffset);
                    }
                    // Guo energy
                    Buf = ByteUtil.getSubbyte(data, index, 4, true);
                    if (ByteUtil.isBCD(Buf)) {
                        GuoEnergy = ByteUtil.byte2Float(Buf, Guo_FIELD.getDecimal().intValue());
                    }
                    index = index + 4;
                    // Check data len
                    if (index + 4 > data.length) {
                        return result(timestamp, data, dataOffset);
                    }
                    // Jian energy
                    Buf = ByteUtil.getSubbyte(data, index, 4, true);
                    if (ByteUtil.isBCD(Buf)) {
                        JianEnergy = ByteUtil.byte2Float(Buf, Jian_FIELD.getDecimal().intValue());
                    }
                    // Everything goes fine
                    return result(timestamp, data, dataOffset);
                }
            }
            // Single-value branch: 4 bytes after the identifier are decoded only if they pass the
            // BCD check. They are stored in the field whose entry among the first five matches the
            // identifier. With no match, no field changes.
            byte[] Buf = ByteUtil.getSubbyte(data, index + 4, 4, true);
            if (ByteUtil.isBCD(Buf)) {
                if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, index, index + 4), 0,
                        getIdentifyArr().get(0), 0, 4)) {
                    TotalEnergy = ByteUtil.byte2Float(Buf, Total_FIELD.getDecimal().intValue());
                } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, index, index + 4), 0,
                        getIdentifyArr().get(1), 0, 4)) {
                    FengEnergy = ByteUtil.byte2Float(Buf, Feng_FIELD.getDecimal().intValue());
                } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, index, index + 4), 0,
                        getIdentifyArr().get(2), 0, 4)) {
                    PingEnergy = ByteUtil.byte2Float(Buf, Ping_FIELD.getDecimal().intValue());
                } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, index, index + 4), 0,
                        getIdentifyArr().get(3), 0, 4)) {
                    GuoEnergy = ByteUtil.byte2Float(Buf, Guo_FIELD.getDecimal().intValue());
                } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, index, index + 4), 0,
                        getIdentifyArr().get(4), 0, 4)) {
                    JianEnergy = ByteUtil.byte2Float(Buf, Jian_FIELD.getDecimal().intValue());
                }
            }
        }

        return result(timestamp, data, dataOffset);
    }
    private Feature.ExtractResult result(long timestamp,byte[] data,int dataOffset){
        // byte2Number builds the sample numbers from the raw data rather than from the cached
        // fields, and their count becomes the extracted length.
        Number[] myData = byte2Number(data, dataOffset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, myData, getFieldsDesc()), myData.length);
    }

}
