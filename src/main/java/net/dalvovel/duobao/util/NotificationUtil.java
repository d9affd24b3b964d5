/*
 * Posts status-bar notifications and checks notification settings. A lazily created singleton owns
 * two prebuilt builders: a low-importance one used by tipNotification and a high-importance one
 * used by alarmNotification. Each call rewrites the shared builder's title, text and time, then
 * posts under an id the caller chooses. The static helpers need no instance. showNotification
 * caches one builder and one notification id per channel id, so each channel keeps a single
 * replaceable entry. getTimeStamp pulls a millisecond time out of a pushed JSON message, and the
 * other two helpers check the enabled state and open the settings screen.
 */
package net.dalvovel.duobao.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.SplashActivity;
import net.dalvovel.duobao.activity.TestActivity;
import net.dalvovel.nb.Utils.Tools;

public class NotificationUtil {

    /**
     * Obtained once in the constructor from the first Context given to getInstance; all instance
     * methods post and cancel through it.
     */
    NotificationManager manager;

    static NotificationUtil notificationUtil;

    NotificationChannel channel_min;
    NotificationChannel channel_none;
    NotificationChannel channel_default;
    NotificationCompat.Builder notification_min;
    NotificationCompat.Builder notification_none;
    NotificationCompat.Builder notification_default;
    NotificationChannel channel_low;
    NotificationCompat.Builder notification_low;
    NotificationChannel channel_high;
    NotificationCompat.Builder notification_high;


    /**
     * Keyed by channel id; a builder is reused by every later showNotification on that channel, so
     * settings made on it persist between calls.
     */
    private static ConcurrentHashMap<String, NotificationCompat.Builder> notificationMap = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, Integer> noticeIdMap = new ConcurrentHashMap<>();

    /**
     * Gives each new channel id the next number, starting at 0, in order of first use.
     */
    private static final AtomicInteger nextNoticeId = new AtomicInteger(0);

    /**
     * Only the Context of the first call is used; later calls return the same instance and ignore
     * their argument.
     */
    public static NotificationUtil getInstance(Context context) {
        if (notificationUtil == null) {
            synchronized (NotificationUtil.class) {
                if (notificationUtil == null) {
                    notificationUtil = new NotificationUtil(context);
                }
            }
        }
        return notificationUtil;
    }

    private NotificationUtil(Context context) {

        /* 获取管理器 */
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, TestActivity.class);

        /*
         * 设置消息通道
         */
        channel_low = createNotificationChannel("lowId", "提醒", NotificationManager.IMPORTANCE_LOW);
        // The channel id here must equal the one registered just above, so on Android 8.0 and
        // later these notifications land in the low-importance channel.
        notification_low = new NotificationCompat.Builder(context, "lowId");
        notification_low.setContentTitle("low");
        notification_low.setSmallIcon(R.drawable.notice);    //图标一定要设置，不然会报错
        notification_low.setAutoCancel(true);//自动消失
        // -1 is Notification.DEFAULT_ALL, which turns on default sound, vibration and lights.
        notification_low.setDefaults(-1);

        channel_high = createNotificationChannel("highId", "告警", NotificationManager.IMPORTANCE_HIGH);
        notification_high = new NotificationCompat.Builder(context, "highId");
        notification_low.setContentTitle("high");
        notification_high.setSmallIcon(R.drawable.notice);    //图标一定要设置，不然会报错
        notification_high.setAutoCancel(true);//自动消失
        notification_high.setDefaults(-1);
    }

    /**
     * Below API 26 nothing is registered and null is returned, leaving channel_low and
     * channel_high null; the builders still work there because NotificationCompat ignores the
     * channel id.
     */
    private android.app.NotificationChannel createNotificationChannel(String channelId, String channelName, int importance){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(channelId,channelName,importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
            return channel;
        }
        return null;
    }

    /**
     * 提醒
     */
    public void tipNotification(int notificationId, String ticker, String content, Long time) {
        // Only title, text and time are replaced on the shared builder; posting again with the
        // same notificationId replaces the earlier tip.
        notification_low.setContentTitle(ticker);
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With a time, the formatted local date-time follows a space; with null the text is the
        // content alone, and the shown time falls back to the posting moment.
        notification_low.setContentText(content + (time == null?"":" "+simpleDateFormat_1.format(new Date(time))));
        notification_low.setWhen((time == null ? System.currentTimeMillis() : time));
        manager.notify(notificationId, notification_low.build());
    }

    /**
     * 告警
     */
    public void alarmNotification(int notificationId, String ticker, String content, Long time) {
        notification_high.setContentTitle(ticker);
        SimpleDateFormat simpleDateFormat_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        notification_high.setContentText(content + (time == null?"":" "+simpleDateFormat_1.format(new Date(time))));
        notification_high.setWhen((time == null ? System.currentTimeMillis() : time));
        manager.notify(notificationId, notification_high.build());
    }

    /**
     * 手动删除通知栏的消息
     */
    public void cancelNotification(Integer notificationId) {
        // A null id is ignored; otherwise it is unboxed and cancelled.
        if (notificationId != null){
            manager.cancel(notificationId);
        }
    }

    public static boolean isOpenNotify(Context context){
        boolean notification;  //是否打开通知
        try {
            notification = NotificationManagerCompat.from(context).areNotificationsEnabled();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while querying counts as notifications being off.
            notification = false;
        }

        return notification;
    }

    public static void goToSetNotify(Context context){
        // Both branches open the app's notification settings screen and differ only in the extras
        // that identify the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //26
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);

        } else{
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Older systems read the package and uid from these plain string extras rather than
            // from EXTRA_APP_PACKAGE.
            intent.putExtra("app_package", context.getApplicationContext().getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);

            context.startActivity(intent);
        }
    }

    /**
     * Returns null when the JSON cannot be parsed or has no time field, but returns the current
     * time when a time field is present and unreadable.
     */
    public static Long getTimeStamp(String result){
        try {
            //解析推送的数据中的时间字段
            Gson gson = new Gson();
            Map map = gson.fromJson(result, Map.class);
            // If both are present, "timebcd" is used and "time" is ignored.
            if (map.containsKey("timebcd")){
                //时间格式是BCD码的，需要转换一下
                try {
                    String time = Tools.Hex2Dec(map.get("timebcd").toString());
                    // The converted text is read as two digits each of year, month, day, hour,
                    // minute and second, in the default time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
                    return simpleDateFormat.parse(time).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    return System.currentTimeMillis();
                }

            }else if (map.containsKey("time")){
                Object timeObj = map.get("time");
                try {
                    // Gson reads JSON numbers as Double, so {"time":1500} yields 1500.0; its text
                    // goes back through Double.valueOf and is truncated to 1500 ms.
                    return new Date(Double.valueOf(timeObj.toString()).longValue()).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    return System.currentTimeMillis();
                }
            }else {
                System.err.println("字段里没有时间字段：" + result);
            }
        } catch (Exception e) {
            // Malformed input lands here and ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示notification
     */
    public static void showNotification(Context context, String ticker, String title, String message, String channelId) {
        // Uses its own manager lookup, so this works without getInstance ever being called.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification = notificationMap.get(channelId);
        String CHANNEL_ONE_NAME = "告警";
        // The first use of a channel id creates its builder and, on API 26 and later, a
        // high-importance channel; later calls skip both.
        if (notification == null) {
            notification = new NotificationCompat.Builder(context, channelId);
            notificationMap.put(channelId, notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建渠道
                NotificationChannel notificationChannel = new NotificationChannel(channelId, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Intent uriIntent = new Intent(context, SplashActivity.class);
        // The fixed request code and FLAG_UPDATE_CURRENT make every notification share one
        // PendingIntent that opens SplashActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0x01, uriIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification build = notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.jtdl_log))
                .setSmallIcon(R.drawable.jtdl_log)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .build();

        // 用于取消对应的通知,覆盖之前的消息
        // The id is assigned once per channelId in order of first use, so each channel shows one
        // notification that replaces its previous one.
        Integer mNoticeId = noticeIdMap.get(channelId);
        if (mNoticeId == null) {
            // If two threads race on a new channel, putIfAbsent keeps the first stored id and the
            // re-read returns it, leaving the other counter value unused; for example, channel "a"
            // first gets 0, then "b" gets 1.
            noticeIdMap.putIfAbsent(channelId, nextNoticeId.getAndIncrement());
            mNoticeId = noticeIdMap.get(channelId);
        }
        // These ids are posted through the same manager as the caller-chosen ids of
        // tipNotification and alarmNotification.
        notificationManager.cancel(mNoticeId);
        notificationManager.notify(mNoticeId, build);

    }

}
