/*
 * Sends a broadcast time-setting frame carrying the device's current local time. broadcastTiming
 * encodes seconds through year as six BCD bytes and picks a password by board type. It then starts
 * the inherited sending service with the frame in COMMAND_DATA.
 */
package com.st.BlueSTSDK.Features.Meter;

import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.Protocol645_07.DL645_07Helper;

import java.util.Calendar;
import java.util.Date;

public class FeatureMeterBroadcast_Timing extends FeatureMeter {
    public FeatureMeterBroadcast_Timing(Node node) {
        super(node);
    }

    public byte[] sndKey = new byte[] {
            (byte) 0x01
    };
    public byte[] sndValue = new byte[] {
            0x02
    };


    /**
     * 广播校时
     **/
    public void broadcastTiming(String broadAddr, Node node) {
        reStroreRetryCnt((byte) 1);

        // 判断广播帧中的表类型
        String password = "111111";
        // Rail meters get an empty password; every other board type keeps the default.
        if (node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            password = "";
        }

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date());

        // Subtracting 2000 leaves a two-digit year, and Calendar months start at 0, hence the + 1.
        String year = String.valueOf(cal.get(Calendar.YEAR) - 2000);
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String day = String.valueOf(cal.get(Calendar.DATE));
        String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(cal.get(Calendar.MINUTE));
        String second = String.valueOf(cal.get(Calendar.SECOND));

        // Parsing each decimal string as hex yields its BCD byte: minute 45 becomes 0x45 and hour
        // 9 becomes 0x09.
        byte[] bytes = new byte[6];
        int times = 0;

        // 秒、分、时、日、月、年，按 BCD 编码
        bytes[times++] = (byte)Integer.parseInt(second, 16);
        bytes[times++] = (byte)Integer.parseInt(minute, 16);
        bytes[times++] = (byte)Integer.parseInt(hour, 16);
        bytes[times++] = (byte)Integer.parseInt(day, 16);
        bytes[times++] = (byte)Integer.parseInt(month, 16);
        bytes[times++] = (byte)Integer.parseInt(year, 16);

        COMMAND_DATA = DL645_07Helper.PackageData(broadAddr, null, password
                , "22222222", (byte) 0,
                DL645_07Helper.CTL_CODE.BROADCAST_TIME, bytes);
        startService();
    }
}
