/*
 * Reads the three-phase voltage and current unbalance rates from a meter over the DL645-07
 * protocol and keeps the last decoded values. Each read method packs a read frame into the
 * inherited COMMAND_DATA, logs it as hex, and starts the service. extractData stops the service,
 * marks the request finished, and then decodes the reply. A reply matching the last IDENTIFY entry
 * (the data block) is recognised but not decoded.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.util.Log;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 读取不平衡度的识别类
 *
 */
public class FeatureMeterUnbalanceRate extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter UnbalanceRate Recognition";
    /**
     * Last decoded rates. Each is kept unchanged when a reply is not BCD or belongs to another
     * identifier.
     */
    private float VolUnbalance;
    private float CurUnbalance;
    public float getVolUnbalance(){return VolUnbalance;}
    public float getCurUnbalance(){return CurUnbalance;}
    /*
     * 特征的标识符
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{0x0b,0x00,(byte)0x80,0x02},
            new byte[]{0x0c,0x00,(byte)0x80,0x02},
            new byte[]{(byte)0xFF,0x00,(byte)0x80,0x02})
    );

    /*
     * 三相电压不平衡率
     */
    protected static final Field VOL_BALANCE_FIELD =
            new Field("三相电压不平衡率","%",Field.Type.Int16, 39321, 0, 2);

    /*
     * 三相电流不平衡率
     */
    protected static final Field CUR_BALANCE_FIELD =
            new Field("三相电流不平衡率","%",Field.Type.Int16, 39321, 0, 2);

    /*
     * 不平衡率数据块
     */
    protected static final Field BLOCK_FIELD =
            new Field("不平衡率数据块","%",Field.Type.Int16, 39321, 0, 2);
    /**
     * The three fields follow IDENTIFY order, so the data block field pairs with the last
     * identifier.
     */
    public FeatureMeterUnbalanceRate(Node n) {
        super(FEATURE_NAME,n,new Field[]{VOL_BALANCE_FIELD,CUR_BALANCE_FIELD,BLOCK_FIELD});
    }
    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }
    /**
     * Resets retries, clears the last identifier, and packs a read for IDENTIFY index 0. The frame
     * is logged as hex at error level before the service starts. The method returns true without
     * waiting for the reply.
     */
    public boolean readVolUnbalance(String passWord){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(passWord, IDENTIFY.get(0), null, "22222222", (byte) 0x00,  DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取三相电压不平衡率 "+HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }
    /*
     * 读取三相电流不平衡率的示数
     * @return true 发送请求开始读取
     */
    public boolean readCurUnbalance(String passWord){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(passWord, IDENTIFY.get(1), null, "22222222", (byte) 0x00, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取三相电流不平衡率 "+HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        shutDownService();
        // The request is marked finished before any parsing, so it completes even when the reply
        // is skipped or its value is rejected.
        updateRequstInfo(StatusEnum.FINISH_STATUS);
        //回复长度大于标识符长度时才解析数据
        if((data[dataOffset]&0xFF)>4){
            //数据块的回复不解析
            if(IDENTIFY.size()>1&&(ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset+1, dataOffset+5),0,getIdentifyArr().get(IDENTIFY.size()-1),0,4))){
            }
            else if((ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset+1, dataOffset+5),0,getIdentifyArr().get(0),0,4))){
                // Unbalance values take three bytes from dataOffset+5. For example, a reply length
                // of 7 means 4 identifier bytes plus 3 value bytes.
                byte[] temperatureData = ByteUtil.getSubbyte(data,dataOffset+5,3,true);
                if( ByteUtil.isBCD(temperatureData))
                    VolUnbalance =ByteUtil.byte2Float(temperatureData,VOL_BALANCE_FIELD.getDecimal());
            }else if((ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset+1, dataOffset+5),0,getIdentifyArr().get(1),0,4))){
                byte[] temperatureData = ByteUtil.getSubbyte(data,dataOffset+5,3,true);
                if( ByteUtil.isBCD(temperatureData))
                    CurUnbalance =ByteUtil.byte2Float(temperatureData,CUR_BALANCE_FIELD.getDecimal());
            }

        }
        // The sample is built from the payload for every reply, including skipped data-block
        // replies.
        Number[] sampleData = byte2Number(data, dataOffset);
        return new ExtractResult(new Sample(timestamp, sampleData, getFieldsDesc()), sampleData.length);
    }

    @Override
    public String toString() {
        // Reports only the two decoded rates, not the data block.
        return "FeatureMeterUnbalanceRate{" +
                "VolUnbalance=" + VolUnbalance +
                ", CurUnbalance=" + CurUnbalance +
                '}';
    }
}
