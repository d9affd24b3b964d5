/*
 * Reads NCurrent from a meter. readNCurrent packs a DL645_07Helper read frame for the first
 * identifier into COMMAND_DATA and starts the service. Later, extractData stops the service, marks
 * the request finished and decodes a three-byte BCD value into NCurrent.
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

/**
 * 零线电流
 */
public class FeatureMeterNCurrent extends FeatureMeter {

    public static final String FEATURE_NAME = "Meter NCurrent Recognition";

    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{}));

    protected static final Field NCurrent_FIELD = new Field("", "", Field.Type.Int32, 10066329, 0,3);

    private float NCurrent;



    public float getNCurrent() {
        return NCurrent;
    }

    /**
     * @param n             另一端设备
     */
    public FeatureMeterNCurrent(Node n) {
        super(FEATURE_NAME, n, new Field[]{NCurrent_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * 读取设备电流
     * @param address   设备地址
     */
    public boolean readNCurrent(String address){
        reStroreRetryCnt();
        setLastIdentify(null);

        COMMAND_DATA =DL645_07Helper.PackageData(address,IDENTIFY.get(0),null,"22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();

        return true;
    }

    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int offset) {
        shutDownService();//关闭定时器
        // The request status becomes FINISH_STATUS for every reply, even one that is not decoded.
        updateRequstInfo(FeatureMeter.StatusEnum.FINISH_STATUS);

        if( (data[offset] & 0x00ff) > 0x0004 ) {

            // 与最后一个标识符匹配的组合数据不解析
            boolean isMultipleItem = false;
            // With more than one identifier, a reply whose four identifier bytes at offset+1 equal
            // the last identifier is treated as combined data and skipped.
            if (IDENTIFY.size() > 1) {
                byte[] realDataIdentify = Arrays.copyOfRange(data, offset + 1, offset + 5);

                byte[] lastIdentify = getIdentifyArr().get(IDENTIFY.size() - 1);

                isMultipleItem = ByteUtil.compareByteArray(realDataIdentify, 0, lastIdentify, 0, 4);
            }

            if (!isMultipleItem) {
                // Only a reply carrying the first identifier is decoded; the three bytes after it
                // are converted using NCurrent_FIELD's decimal count, and non-BCD bytes leave the
                // previous NCurrent in place.
                if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, offset + 1, offset + 5), 0, getIdentifyArr().get(0), 0, 4)){
                    int curIndex = offset + 5;
                    byte[] subData = ByteUtil.getSubbyte(data, curIndex, 3, true);
                    if (ByteUtil.isBCD(subData)){
                        NCurrent = ByteUtil.byte2Float(subData, NCurrent_FIELD.getDecimal().intValue());
                    }
                }
            }

        }

        Number[] buffer = byte2Number(data,offset);

        Feature.Sample sample = new Feature.Sample(timestamp, buffer, getFieldsDesc());

        return new Feature.ExtractResult(sample, buffer.length);
    }

    @Override
    public String toString() {
        return "FeatureMeterMultipleItem{" +
                "NCurrent=" + NCurrent +
                '}';
    }
}
