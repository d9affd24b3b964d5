/*
 * Polls an electricity meter for its voltages through the DL645-07 helper and caches the last
 * decoded values. Callers queue RequestInfo entries per meter number, then beginRunHandler starts
 * a background looper. Its runnable sends one read at a time and rechecks the queue each second
 * until every entry is finished. Each read picks a frame by its four-byte identifier, stores it in
 * COMMAND_DATA and starts the service. extractData then shuts the service down, marks the request
 * finished and decodes the BCD reply into the cached voltages, which showInfo formats for display.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FeatureMeterVoltage extends FeatureMeter {

    public static final String FEATURE_NAME="Meter Voltage Recognition";

    /**
     * msg id 数组，{data0， data1， data2， data3,}
     */
    protected static final List<byte[]> IDENTIFY = new ArrayList<byte[]>(Arrays.asList(
            new byte[]{0,1,1,2},//A相电压
            new byte[]{0,2,1,2},//B相电压
            new byte[]{0,3,1,2},//C相电压
            new byte[]{0,4,1,2},//零地电压
            new byte[]{0,5,1,2},//PE电压
            new byte[]{0,-1,1,2}//三相电压块数据
    ));

    /**
     * Descriptors for the five single values; extractData passes each one's getDecimal() to
     * byte2Float when decoding the matching reply bytes.
     */
    protected static final Field A_PHASE_VOLTAGE =
            new Field("A相电压","V", Field.Type.Float,0x9999,0,1);
    protected static final Field B_PHASE_VOLTAGE =
            new Field("B相电压","V", Field.Type.Float,0x9999,0,1);
    protected static final Field C_PHASE_VOLTAGE =
            new Field("C相电压","V", Field.Type.Float,0x9999,0,1);
    protected static final Field GND_VOLTAGE =
            new Field("零地电压","V", Field.Type.Float,0x9999,0,1);
    protected static final Field PE_VOLTAGE =
            new Field("PE电压","V", Field.Type.Float,0x9999,0,1);
    /**
     * Sixth descriptor, placed last in the constructor's field array after the five single values.
     */
    protected static final Field BLOCK_FIELD = new Field("当前A、B、C三相电压值",
            null, Field.Type.Float,6,6) ;

    /**
     * Stopped means no pass of the polling runnable is still queued on the handler and the service
     * reports it has shut down; with no handler yet, only the service state decides.
     */
    public boolean isProcessStopped() {
        return !(handler != null && handler.hasCallbacks(runnable)) && isServiceShutDown();
    }

    /**
     * 循环队列
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("ABCDEFG","电压：循环中。。。");
            // With no queue the method returns without rescheduling, so the loop ends here.
            if (requestInfos==null) return;
            synchronized (requestInfos) {
                // Scans meters and their requests in map order and stops at the first request not
                // finished. A new request is sent and marked running, while a running one is just
                // waited on; in both cases the check repeats in one second. Once every request is
                // FINISH_STATUS the scan falls through without posting again, ending the loop.
                for (Map.Entry<String, List<RequestInfo>> entry : requestInfos.entrySet()) {
                    for (RequestInfo requestInfo: entry.getValue()) {
                        if (requestInfo.status != StatusEnum.FINISH_STATUS) {
                            if (requestInfo.status == StatusEnum.INITIAL_STATUS ) {
                                curAddr=entry.getKey();
                                curIdentify = requestInfo.identify;
                                readVoltage(curAddr,curIdentify);
                                // Marking it running after the send keeps later passes from
                                // resending it; it stays running until updateRequstInfo in
                                // extractData changes the status.
                                requestInfo.status=StatusEnum.RUNNING_STATUS;
                            }
                            handler.postDelayed(this,1000L);// 1s后再次检查队列
                            return;
                        }
                    }
                }
            }
        }
    };
    /**
     * Starts polling only when meterNo has at least one queued request. The handler thread is
     * created once and reused, but each call makes a new Handler on its looper and posts the
     * runnable. The runnable scans the whole queue, not only meterNo.
     */
    public void beginRunHandler(String meterNo) {
        if (requestInfos==null) return;
        if (requestInfos.get(meterNo)!=null && requestInfos.get(meterNo).size()>0) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread(FeatureMeterVoltage.class.getName());
                handlerThread.start();
            }
            handler = new Handler(handlerThread.getLooper());
            handler.post(runnable);
        }
    }

    /**
     * Last decoded values, 0 until a BCD reply for them arrives; a non-BCD reply leaves the
     * previous value in place.
     */
    private float A_Voltage;// A相电压
    private float B_Voltage;// B相电压
    private float C_Voltage;// C相电压
    private float GND_Voltage;// 零地电压
    private float PE_Voltage;// PE电压


    /**
     * The field array order here, five single values then the block, is the order of each Sample's
     * field descriptors.
     */
    public FeatureMeterVoltage(Node node) {
        super(FEATURE_NAME, node, new Field[] { A_PHASE_VOLTAGE, B_PHASE_VOLTAGE, C_PHASE_VOLTAGE, GND_VOLTAGE, PE_VOLTAGE, BLOCK_FIELD });
    }

    public float getA_Voltage() {
        return A_Voltage;
    }

    public float getB_Voltage() {
        return B_Voltage;
    }

    public float getC_Voltage() {
        return C_Voltage;
    }

    public float getGND_Voltage() {
        return GND_Voltage;
    }

    public float getPE_Voltage() {
        return PE_Voltage;
    }

    @Override
    public  List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    /**
     * 根据数据标识读取对应电压
     */
    public boolean  readVoltage(String meterNo, byte[] identify ) {
        // Compares the first four bytes against each identifier in turn. An identifier that
        // matches none sends nothing, yet true is still returned.
        if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(0), 0, 4)) {
            readAVoltage(meterNo);// 读A相电压
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(1), 0, 4)) {
            readBVoltage(meterNo);// 读B相电压
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(2), 0, 4)) {
            readCVoltage(meterNo);// 读C相电压
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(3), 0, 4)) {
            readGNDVoltage(meterNo);// 读零地电压
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(4), 0, 4)) {
            readPEVoltage(meterNo);// 读PE电压
        } else if (ByteUtil.compareByteArray(identify, 0, IDENTIFY.get(IDENTIFY.size()-1), 0, 4)) {
            readAllVoltage(meterNo);// 读三相电压
        }
        return true;
    }
    /**
     * 读取A电压
     */
    public boolean readAVoltage(String meterNo) {
        // Resets the retry count and, in this A read only, clears the last identifier before the
        // frame is built.
        reStroreRetryCnt();
        setLastIdentify(null);
        // The frame is built with the read control code from the meter address and identifier, and
        // COMMAND_DATA is set before startService runs.
        COMMAND_DATA = DL645_07Helper.PackageData(meterNo, IDENTIFY.get(0), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取A相电压值 ");
        startService();
        return true;
    }

    /**
     * 读取B电压
     */
    public boolean readBVoltage(String meterNo) {
        // Same steps as readAVoltage with the B identifier, except the last identifier is left as
        // it was.
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(meterNo, IDENTIFY.get(1), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取B相电压值 ");
        startService();
        return true;
    }

    /**
     * 读取C电压
     */
    public boolean readCVoltage(String meterNo) {
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(meterNo, IDENTIFY.get(2), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取C相电压值 ");
        startService();
        return true;
    }

    /**
     * 读取零地电压
     */
    public boolean readGNDVoltage(String meterNo) {
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(meterNo, IDENTIFY.get(3), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取零地电压值 ");
        startService();
        return true;
    }

    /**
     * 读取PE电压
     */
    public boolean readPEVoltage(String meterNo) {
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(meterNo, IDENTIFY.get(4), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        Log.e("ABCDEFG","读取PE电压值 ");
        startService();
        return true;
    }

    /**
     * 读取所有电压
     */
    public boolean readAllVoltage(String meterNo) {
        // Same steps with the block identifier, the last list entry, and without a log line.
        reStroreRetryCnt();
        COMMAND_DATA = DL645_07Helper.PackageData(meterNo, IDENTIFY.get(IDENTIFY.size()-1), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);
        startService();
        return true;
    }
    @Override
    protected ExtractResult extractData(long timeStamp, byte[] data, int dataOffset) {
        // Every reply ends the current service run and marks the request finished before any
        // parsing. Because of this, even a short or unrecognised reply lets the polling loop move
        // on to the next request.
        shutDownService();
        updateRequstInfo(StatusEnum.FINISH_STATUS);// 修改requsetInfo状态
        // The first byte must exceed 4 before the identifier in the next four bytes is read. As a
        // signed Java byte, values 0x80 and above are negative, so they skip decoding, although a
        // sample is still returned.
        if (data[dataOffset]> 4) {
            byte[] identify = Arrays.copyOfRange(data, dataOffset+1, dataOffset+5);
            if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(IDENTIFY.size()-1), 0, 4)) {
                // Block replies carry five 2-byte values back to back after the identifier. With
                // dataOffset 0, A is at 5, B at 7, C at 9, GND at 11 and PE at 13, so a 15-byte
                // array yields all five. Each step returns early if its two bytes run past the
                // array, keeping the values already stored.
                int ia = dataOffset+5;
                if (ia+2>data.length)  return result(timeStamp, data, dataOffset);
                byte[] A_Voltage = ByteUtil.getSubbyte(data, ia, 2, true);// A相电压，1个字段,2byte

                if (ByteUtil.isBCD(A_Voltage))
                    this.A_Voltage = ByteUtil.byte2Float(A_Voltage, A_PHASE_VOLTAGE.getDecimal().intValue());
                int ib = ia+2;

                if (ib+2>data.length)  return result(timeStamp, data, dataOffset);
                byte[] B_Voltage = ByteUtil.getSubbyte(data, ib, 2, true);// B相电压，1个字段,2byte
                if (ByteUtil.isBCD(B_Voltage))
                    this.B_Voltage = ByteUtil.byte2Float(B_Voltage,B_PHASE_VOLTAGE.getDecimal().intValue());

                int ic = ib+2;
                if (ic+2>data.length)  return result(timeStamp, data, dataOffset);
                byte[] C_Voltage = ByteUtil.getSubbyte(data, ic, 2, true);// C相电压，1个字段,2byte
                if (ByteUtil.isBCD(C_Voltage))
                    this.C_Voltage = ByteUtil.byte2Float(C_Voltage,C_PHASE_VOLTAGE.getDecimal().intValue());

                int ig = ic+2;
                if (ig+2>data.length)  return result(timeStamp, data, dataOffset);
                byte[] GND_Voltage = ByteUtil.getSubbyte(data, ig, 2, true);// 零地电压，1个字段,2byte
                if (ByteUtil.isBCD(GND_Voltage))
                    this.GND_Voltage = ByteUtil.byte2Float(GND_Voltage,GND_VOLTAGE.getDecimal().intValue());

                int ip = ig+2;
                if (ip+2>data.length)  return result(timeStamp, data, dataOffset);

                byte[] PE_Voltage = ByteUtil.getSubbyte(data, ip, 2, true);// PE电压，1个字段,2byte
                if (ByteUtil.isBCD(PE_Voltage))
                    this.PE_Voltage = ByteUtil.byte2Float(PE_Voltage,PE_VOLTAGE.getDecimal().intValue());
            }else {
                // A single reply holds one 2-byte value straight after the identifier, stored into
                // the cached value whose identifier matches. A block identifier never reaches this
                // branch.
                byte[] voltage = ByteUtil.getSubbyte(data, dataOffset+1 +4, 2, true);// 电压值，1个字段,2byte
                if(ByteUtil.isBCD(voltage)) {
                    if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset + 1, dataOffset + 5), 0, getIdentifyArr().get(0), 0, 4)) {
                        this.A_Voltage = ByteUtil.byte2Float(voltage,A_PHASE_VOLTAGE.getDecimal().intValue());
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset + 1, dataOffset + 5), 0, getIdentifyArr().get(1), 0, 4)) {
                        this.B_Voltage = ByteUtil.byte2Float(voltage,B_PHASE_VOLTAGE.getDecimal().intValue());
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset + 1, dataOffset + 5), 0, getIdentifyArr().get(2), 0, 4)) {
                        this.C_Voltage = ByteUtil.byte2Float(voltage,C_PHASE_VOLTAGE.getDecimal().intValue());
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset + 1, dataOffset + 5), 0, getIdentifyArr().get(3), 0, 4)) {
                        this.GND_Voltage = ByteUtil.byte2Float(voltage,GND_VOLTAGE.getDecimal().intValue());
                    } else if (ByteUtil.compareByteArray(Arrays.copyOfRange(data, dataOffset + 1, dataOffset + 5), 0, getIdentifyArr().get(4), 0, 4)) {
                        this.PE_Voltage = ByteUtil.byte2Float(voltage,PE_VOLTAGE.getDecimal().intValue());
                    }
                }
            }
        }
        return result(timeStamp, data, dataOffset);
    }

    /**
     * 返回结果
     */
    private ExtractResult result(long timeStamp, byte[] data, int dataOffset){
        // Sample values come from byte2Number on the raw reply, not from the cached voltages.
        // Their count is handed to ExtractResult alongside the sample.
        Number[] d = byte2Number(data,dataOffset);
        Sample sample = new Sample(timeStamp, d ,getFieldsDesc());
        return new ExtractResult(sample, d.length);
    }

    public String showInfo(byte[] identify,byte[] data) {
        // data[0] equal to 1 marks a failed read, with the error code taken from data[1].
        // Otherwise the value cached from the last decoded reply is shown, so it reflects
        // extractData's most recent result.
        if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(0), 0, 4)) {
            return data[0]==1?String.format("获取A相电压失败，错误码：%d",data[1]):String.format("A相电压：%f",getA_Voltage());
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(1), 0, 4)) {
            return data[0]==1?String.format("获取B相电压失败，错误码：%d",data[1]):String.format("B相电压：%f",getB_Voltage());
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(2), 0, 4)) {
            return data[0]==1?String.format("获取C相电压失败，错误码：%d",data[1]):String.format("C相电压：%f",getC_Voltage());
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(3), 0, 4)) {
            return data[0]==1?String.format("获取零地电压失败，错误码：%d",data[1]):String.format("零地电压：%f",getGND_Voltage());
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(4), 0, 4)) {
            return data[0]==1?String.format("获取PE电压失败，错误码：%d",data[1]):String.format("PE电压：%f",getPE_Voltage());
        } else if (ByteUtil.compareByteArray(identify, 0, getIdentifyArr().get(IDENTIFY.size()-1), 0, 4)) {
            return data[0]==1?String.format("获取三相电压失败，错误码：%d",data[1]):String.format("A相电压：%f\tB相电压：%f\tC相电压：%f \n零地电压：%f\tPE电压：%f",
                    getA_Voltage(), getB_Voltage(), getC_Voltage(), getGND_Voltage(), getPE_Voltage());
        }
        // An identifier matching none of the six gives an empty string.
        return "";
    }

    @Override
    public String toString() {
        // Prints the runnable's default object text along with the five cached voltages.
        return "FeatureMeterVoltage{" +
                "runnable=" + runnable +
                ", A_Voltage=" + A_Voltage +
                ", B_Voltage=" + B_Voltage +
                ", C_Voltage=" + C_Voltage +
                ", GND_Voltage=" + GND_Voltage +
                ", PE_Voltage=" + PE_Voltage +
                '}';
    }
}
