/*
 * Reads and writes two delay parameters over DL645-2007, one for voltage and one for current
 * reverse phase sequence, and caches the values from the replies. The read and write methods build
 * a frame into the shared COMMAND_DATA, set or clear the last identifier and start the inherited
 * service. extractData stops that service when a reply arrives and stores the decoded BCD byte in
 * the matching field. Writes choose their password from the node's board type and refuse other
 * types.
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

public class FeatureMeterParam_ReversePhaseSeq extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter Reverse Phase Sequence Recognition";

    /**
     * Index 0 belongs to the voltage delay and index 1 to the current delay. The read, write and
     * parse branches all rely on this order.
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(
            new byte[]{0x06,0x01,0x09,0x04},
            new byte[]{0x07,0x01,0x09,0x04}
    ));

    protected static final Field VOLTAGE_REVERSE_PHASE_SEQ_FIELD =
            new Field("电压逆相序事件判定延时时间", "S",
                    Field.Type.Int8, 0x99, 0);

    protected static final Field CURRENT_REVERSE_PHASE_SEQ_FIELD =
            new Field("电流逆相序事件判定延时时间", "S",
                    Field.Type.Int8, 0x99, 0);

    /**
     * Both values stay 0 until a matching reply with a valid BCD byte arrives, and an invalid byte
     * keeps the previous value.
     */
    private int curReversePhaseSeqDelay;
    private int volReversePhaseSeqDelay;

    public int getVolReversePhaseSeqDelay(){
        return this.volReversePhaseSeqDelay;
    }

    public int getCurReversePhaseSeqDelay(){
        return this.curReversePhaseSeqDelay;
    }

    public FeatureMeterParam_ReversePhaseSeq(Node parent) {
        super(FEATURE_NAME, parent, new Field[]{
                VOLTAGE_REVERSE_PHASE_SEQ_FIELD,
                CURRENT_REVERSE_PHASE_SEQ_FIELD
        });
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * The method always returns true after the request starts. The result is available from
     * getVolReversePhaseSeqDelay only after extractData handles the reply.
     */
    public boolean readVolReverseSeq(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(0),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取电压逆相序事件判定延时时间 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean readCurReverseSeq(String address){
        reStroreRetryCnt();
        setLastIdentify(null);
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(1),null,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_READ,null);
        Log.e("ABCDEFG","读取电流逆相序事件判定延时时间 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    /**
     * Board types other than RAIL_METER and SINGLE_METER return false without sending a frame. The
     * data bytes are sent unchanged as the payload.
     */
    public boolean writeVolReverseSeq(String address,Node node,byte[] data){
        reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        setLastIdentify(IDENTIFY.get(0));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(0),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        Log.e("ABCDEFG","设置电压逆相序事件判定延时时间 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    public boolean writeCurReverseSeq(String address,Node node,byte[] data){
        reStroreRetryCnt();
            reStroreRetryCnt();
        String password = null;
        if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            password = "780830";
        }else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER){
            password = "111111";
        }else {
            return false;
        }
        setLastIdentify(IDENTIFY.get(1));
        COMMAND_DATA = DL645_07Helper.PackageData(address,IDENTIFY.get(1),password,"22222222",
                (byte) 0, DL645_07Helper.CTL_CODE.DL645_WRITE,data);
        Log.e("ABCDEFG","设置电流逆相序事件判定延时时间 "+ HexUtil.encodeHexStr(COMMAND_DATA));
        startService();
        return true;
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int offset) {
        shutDownService();
        // Parsing runs only when the byte at offset exceeds 4. The identifier is read from
        // offset+1 to offset+4 and the delay byte from offset+5.
        if((data[offset]&0xff) > 0x04){
            if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(0), 0, 4)) {
                // Only one byte is taken, so the range is 0 to 99 after BCD decoding. For example,
                // 0x30 gives 30 and 0x3F is rejected by isBCD.
                byte[] bytes = ByteUtil.getSubbyte(data,offset+5,1,true);
                if(ByteUtil.isBCD(bytes))
                    volReversePhaseSeqDelay  = ByteUtil.BCD2Int(bytes);
            }else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data,offset+1,offset+5),0,
                    getIdentifyArr().get(1), 0, 4)) {
                byte[] bytes = ByteUtil.getSubbyte(data,offset+5,1,true);
                if(ByteUtil.isBCD(bytes))
                    curReversePhaseSeqDelay  = ByteUtil.BCD2Int(bytes);

            }
        }

        // The sample is produced even when neither identifier matched, and its length tells the
        // caller how much was consumed.
        Number[] data_num = byte2Number(data, offset);
        Sample sample = new Sample(timestamp, data_num, getFieldsDesc());
        return new ExtractResult(sample, data_num.length);
    }
}
