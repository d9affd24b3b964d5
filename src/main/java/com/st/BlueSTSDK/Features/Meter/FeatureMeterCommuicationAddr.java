/*
 * Reads and writes a meter's communication address and offers a dialog for entering a new one.
 * getCommAddr and setCommAddr build a read or write frame into COMMAND_DATA and start the
 * inherited sending service. extractData stops the service and caches the address from a read
 * reply. A written address waits in newCommAddr and becomes the shown address only when showInfo
 * receives success status 0, so the order is write, reply, then showInfo.
 */
package com.st.BlueSTSDK.Features.Meter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.st.BlueSTSDK.Feature;
import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.R;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureMeterCommuicationAddr extends FeatureMeter {
    public static final String FEATURE_NAME = "Meter CommunicationAddr Recognition";

    protected static final List<byte[]> IDENTIFY = new ArrayList<>(Arrays.asList(new byte[][]{}));

    protected final static Field ADDRESS_FIELD =
            new Field("", null, Field.Type.ByteArray, 6, 0);

    /**
     * Reports whether the inherited sending service has been shut down, as extractData does on
     * each reply.
     */
    public boolean isProcessStopped() {
        return isServiceShutDown();
    }

    /** 停止发送服务 */
    private void shutDownSevice() {
        if (service != null) {
            service.shutdown();
        }
    }

    /** 通信地址 */
    private String commAddr;
    /**
     * Address from the last write request, kept apart from commAddr until the meter confirms the
     * write.
     */
    private String newCommAddr;

    public FeatureMeterCommuicationAddr(Node node) {
        super(FEATURE_NAME, node, new Field[] {ADDRESS_FIELD});
    }

    @Override
    public List<byte[]> getIdentifyArr() {
        return IDENTIFY;
    }

    private OnSetCommDialogListener onSetCommDialogListener;

    /**
     * The listener is stored in a field that the button handlers read at click time, so a second
     * call replaces the listener of a dialog that is still open.
     */
    public void ShowSetAddressDialog(Context context, OnSetCommDialogListener onSetCommDialogListener) {
        this.onSetCommDialogListener = onSetCommDialogListener;

        final EditText editText = new EditText(context);
        // Twelve characters match the twelve hex digits that setCommAddr packs into six bytes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请输入通信地址")

                .setIcon(R.drawable.set)

                .setView(editText)

                .setPositiveButton("", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FeatureMeterCommuicationAddr.this.onSetCommDialogListener.onSetCommResult(editText.getText().toString());
                    }

                })

                .setNegativeButton("", new DialogInterface.OnClickListener() {//设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消弹出窗口
                        FeatureMeterCommuicationAddr.this.onSetCommDialogListener.onSetCommResult("");
                    }
                }).show();
    }

    /**
     * Receives the address entered in the set-address dialog.
     */
    public interface OnSetCommDialogListener {
        /**
         * Called with the entered address, or an empty string on cancel.
         */
        void onSetCommResult(String commAddr);
    }

    /**
     * 读取通信地址
     */
    public boolean getCommAddr() {
        reStroreRetryCnt();
        setLastIdentify(null);

        // No address is passed for this read, unlike the other meter reads.
        COMMAND_DATA = DL645_07Helper.PackageData(null, IDENTIFY.get(0), null, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_READ, null);

        startService();

        return true;
    }

    /**
     * 设置通信地址
     */
    public boolean setCommAddr(Node node, String commAddr) {
        if (commAddr == null) {
            return false;
        }
        // Left-pads to 12 digits: "1234" becomes "000000001234"; input of 12 or more characters is
        // used as it is.
        String commAddr_t = "";
        for (int i = 0; i < 12 - commAddr.length(); i++) {
            commAddr_t += "0";
        }
        commAddr_t += commAddr;

        byte[] commAddrBytes;
        // Only rail and single-phase boards get a password; any other board type leaves it null,
        // and the method returns false without sending.
        String password = null;
        // 判断广播帧中的表类型
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "";
        } else if (node.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            password = "111111";
        }

        if (null != password) {
            // The padded string is hex-decoded into the six address bytes sent as the payload.
            commAddrBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(commAddr_t), 0, 6, true);
            return setCommAddr(password, commAddrBytes);
        }
        return false;
    }
    /**
     * 写入通信地址
     */
    public boolean setCommAddr(String password, byte[] commAddrBytes) {
        reStroreRetryCnt();
        // The pending address is derived from the same bytes sent in the frame, for showInfo to
        // commit on success.
        newCommAddr = ByteUtil.strByteReverse(HexUtil.encodeHexStr(commAddrBytes));
        // Unlike reads, a write records its identifier as the last identify.
        setLastIdentify(IDENTIFY.get(0));

        // The write frame carries the password and the new address bytes as its payload.
        COMMAND_DATA = DL645_07Helper.PackageData(null, IDENTIFY.get(0), password, "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.DL645_WRITE, commAddrBytes);
        Log.e("ABCDEFG", "设置通信地址:");

        startService();

        return true;
    }

    /**
     * 显示通信地址
     */
    public String showCommAddr() {
        return commAddr;
    }
    public void updateCommAddr() {
        commAddr = newCommAddr;
    }

    /**
     * On success the address is everything after the status byte and the 4-byte identifier up to
     * the end of data, so its length follows the frame rather than a fixed six bytes.
     */
    @Override
    protected Feature.ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        // Uses the local shutDownSevice, which calls shutdown directly on the service field when
        // it is set.
        shutDownSevice();

        // the sample is always built from the original offset
        int startOffset = dataOffset;
        /** status */
        int status = (data[dataOffset] & 0xFF);
        dataOffset++;
        /** 判断该状态仅处于正确返回时成立 */
        if (status > 4) {
            commAddr = ByteUtil.strByteReverse(HexUtil.encodeHexStr(Arrays.copyOfRange(data, dataOffset + 4, data.length)));
        }

        Number[] val = byte2Number(data, startOffset);
        return new Feature.ExtractResult(new Feature.Sample(timestamp, val, getFieldsDesc()), val.length);
    }

    @Override
    public String toString() {
        return "FeatureMeterCommuicationAddr{" +
                "service=" + service +
                ", sendRunable=" +
                ", commAddr='" + commAddr + '\'' +
                '}';
    }

    /**
     * The first status byte selects the message. 1 is a failure with the error code in the second
     * byte; 0 confirms a write and commits newCommAddr; 0x0A answers a read with the address
     * cached by extractData. Any other value gives an empty string.
     */
    public String showInfo(byte[] identity, byte[] recvData) {
        String info = "";
        if (recvData[0] == 1) {
            info = String.format("", recvData[1]);
        } else if (recvData[0] == 0) {
            updateCommAddr();
            info = String.format("设置通信地址成功(%s)", showCommAddr());
        } else if (recvData[0] == 0x0A) {
            /** 读取 */
            info = String.format("返回通信地址(%s)", showCommAddr());
            Log.e("ABCDEFG", "返回通信地址" + showCommAddr());
        }

        return info;
    }
}
