/*
 * Reads three temperature values from a meter over the DL645-07 protocol and keeps the latest
 * decoded reading of each. Each read method packs a read request for one identifier from IDENTIFY
 * into the inherited COMMAND_DATA and starts the service. The reply later reaches extractData,
 * which stops the service, matches the identifier echoed in the reply, and stores the value in the
 * matching field. Each read overwrites COMMAND_DATA, so only the most recently requested frame is
 * held.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 读取温度的识别类
 *
 */
public class FeatureMeterTemperature extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter Temperature Recognition";
    /**
     * Last decoded readings. Each keeps its previous value when a reply carries another identifier
     * or fails the BCD check.
     */
    private float temperatureOne;
    private float temperatureTwo;
    private float temperatureInner;
    public float getTemperatureOne() {return temperatureOne;}
    public float getTemperatureTwo() {return temperatureTwo;}
    public float getTemperatureInner() {return temperatureInner;}

    /*
     * 特征的标识符
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{0x0b,0x00,(byte)0x80,0x02},
            new byte[]{0x0c,0x00,(byte)0x80,0x02},
            new byte[]{0x07,0x00,(byte)0x80,0x02})
    );

    /*
     * 传感器温度1
     */
    protected static final Field TEMPERATURE_1_FIELD =
            new Field("传感器温度1","℃",Field.Type.Float, 39321, 0, 1);
    /*
     * 传感器温度2
     */
    protected static final Field TEMPERATURE_2_FIELD =
            new Field("传感器温度2","℃",Field.Type.Float, 39321, 0, 1);

    /*
     * 电表内部温度
     */
    protected static final Field TEMPERATURE_INNER_FIELD =
            new Field("表内温度","℃",Field.Type.Float, 39321, 0, 1);
    /**
     * The fields are registered in the order one, two, inner, which matches IDENTIFY indices 0, 1
     * and 2 used by the read methods and extractData.
     */
    public FeatureMeterTemperature(Node n) {
        super(FEATURE_NAME,n,new Field[]{TEMPERATURE_1_FIELD,TEMPERATURE_2_FIELD,TEMPERATURE_INNER_FIELD});
    }
    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }
    /**
     * Resets the retry count and clears the last identifier, then packs a read frame for IDENTIFY
     * index 0 and starts the service. It returns true as soon as the request is started, so the
     * value only shows up after extractData handles the reply.
     */
    public boolean readTemperatureOne(String passWord){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(passWord, IDENTIFY.get(0), null, "22222222", (byte) 0x00,  DL645_07Helper.CTL_CODE.DL645_READ,null);
        startService();
        return true;
    }

    /*
     * 读取电表温度2的示数
     * @return true 发送请求开始读取
     */
    public boolean readTemperatureTwo(String passWord){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(passWord, IDENTIFY.get(1), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ,null);
        startService();
        return true;
    }
    /*
     * 读取电表内部温度的示数
     * @return true 发送请求开始读取
     */
    public boolean readTemperatureInner(String passWord){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(passWord, IDENTIFY.get(2), null, "22222222", (byte) 0x00,  DL645_07Helper.CTL_CODE.DL645_READ,null);
        startService();
        return true;
    }
    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        // The service is stopped on any reply, before its content is checked.
        shutDownService();
        //回复长度大于标识符长度时才解析数据
        if((data[dataOffset]&0xFF)>4){
            // data[dataOffset] holds the reply length, the next four bytes hold the echoed
            // identifier, and the value starts at dataOffset+5. For example, a length of 6 means 4
            // identifier bytes plus 2 value bytes. A length of 4 or less skips parsing.
            if((ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset+1, dataOffset+5),0,getIdentifyArr().get(0),0,4))){
                byte[] temperatureData = ByteUtil.getSubbyte(data,dataOffset+5,2,true);
                // If the two bytes are not valid BCD, the stored reading stays unchanged.
                if( ByteUtil.isBCD(temperatureData))
                    temperatureOne =ByteUtil.byte2Float(temperatureData,TEMPERATURE_1_FIELD.getDecimal());
            }else if((ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset+1, dataOffset+5),0,getIdentifyArr().get(1),0,4))){
                byte[] temperatureData = ByteUtil.getSubbyte(data,dataOffset+5,2,true);
                if( ByteUtil.isBCD(temperatureData))
                    temperatureTwo =ByteUtil.byte2Float(temperatureData,TEMPERATURE_2_FIELD.getDecimal());
            }else if((ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset+1, dataOffset+5),0,getIdentifyArr().get(2),0,4))){
                byte[] temperatureData = ByteUtil.getSubbyte(data,dataOffset+5,2,true);
                if( ByteUtil.isBCD(temperatureData))
                    temperatureInner =ByteUtil.byte2Float(temperatureData,TEMPERATURE_INNER_FIELD.getDecimal());
            }
        }
        // The sample is built from the payload whether or not any identifier matched.
        Number[] sampleData = byte2Number(data, dataOffset);
        return new ExtractResult(new Sample(timestamp, sampleData, getFieldsDesc()), sampleData.length);
    }
}
