/*
 * Keeps one WebSocket connection per user open, with a client-side heartbeat and automatic
 * reconnect. Once the connection opens, heartBeat waits ten seconds, sends a text ping and starts
 * a short timeout. A pong, sent as text or as a frame, cancels the timeout and schedules the next
 * ping. A missed pong, a close or an error schedules reConnect after one second. The timer field
 * is shared by the pending heartbeat and the pending reconnect, so starting either one cancels the
 * other.
 */
package net.dalvovel.duobao.websocket;

import android.content.Context;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.Utils.ServiceUtils;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.handshake.ServerHandshake;

public class WebsocketHelper {
    private WebSocketClient webSocketClient;
    private SocketListener mSocketListener;
    private Context mContext;
    private String wsBaseUrl;
    private String userName = ""; //登录用户名
    private String webSocketUUID;
    /**
     * Set to false only after the first connect call; once close sets it true, reConnect returns
     * at once.
     */
    private volatile Boolean closeFlag;
    /**
     * True while a reconnect attempt is scheduled, so a burst of close, error and timeout calls
     * yields one attempt; cleared when the attempt runs or heartBeat starts.
     */
    private boolean lockReconnect = false;//避免重复连接
    /**
     * Holds either the pending heartbeat task or the pending reconnect task, since each one
     * cancels it before replacing it.
     */
    private Timer timer = null; //发心跳包
    private Timer heartbeatTimeoutTimer = null; //心跳包检测

    /**
     * Milliseconds a pong may take after a ping before a reconnect is scheduled.
     */
    public static final int HEART_BEAT_TIMEOUT = 500; //心跳超时时间
    public static final int RECONNECT_DELAY = 1000; //重连延迟
    public static final int HEART_BEAT_DELAY = 10000; //定义10秒的心跳包
    private SimpleDateFormat sdf;


    public void setSocketListener(SocketListener mSocketListener) {
        this.mSocketListener = mSocketListener;
    }

    public WebsocketHelper(Context context, String number, SocketListener socketListener, String uuid) {
        mContext = context;
        userName = number;
        mSocketListener = socketListener;
        webSocketUUID = uuid;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        // 区分beta环境
        if (mContext.getApplicationInfo().processName.contains("beta")) {
            wsBaseUrl = ServiceUtils.getInstance(mContext).getWS_BASE_URL_BETA("ws://203.0.113.10:10016/websocket/");
        } else {
            wsBaseUrl = ServiceUtils.getInstance(mContext).getWS_BASE_URL_RC("ws://203.0.113.10:10006/websocket/");
        }

        // For user name u1 this connects to wsBaseUrl + "u1/" + the APP_TYPE string; reConnect
        // rebuilds the same URL and UUID header when it needs a new client.
        webSocketClient = newWebSocketClient(wsBaseUrl + number + "/" + mContext.getResources().getString(R.string.APP_TYPE));
        webSocketClient.addHeader("UUID",uuid);
        webSocketClient.connect();
        closeFlag = false;
    }

    private WebSocketClient newWebSocketClient(String url) {
        URI uri = URI.create(url);
        WebSocketClient tp = new WebSocketClient(uri) {


            // The heartbeat starts only after a handshake completes.
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                heartBeat();
                if (mSocketListener != null) {
                    mSocketListener.onOpen(handshakedata);
                }
            }

            // The reconnect is scheduled before the listener hears of the close.
            @Override
            public void onClose(int code, String reason, boolean remote) {
                //重连
                reConnect();
                if (mSocketListener != null) {
                    mSocketListener.onClose(code, reason, remote);
                }
            }

            @Override
            public void onError(Exception ex) {
                //重连
                reConnect();
                if (mSocketListener != null) {
                    mSocketListener.onError(ex);
                }
            }

            // Pings sent by the library itself also arm the pong timeout, just like the text pings
            // from heartBeat.
            @Override
            public PingFrame onPreparePing(WebSocket conn) {
                checkHeartbeatTimeout();
                return super.onPreparePing(conn);
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                dealPong();
            }

            @Override
            public void onMessage(String message) {
                // The text "pong" is consumed here as a heartbeat reply; every other message goes
                // to the listener.
                if (message.equals("pong")) {
                    dealPong();
                } else if (mSocketListener != null) {
                    mSocketListener.onMessage(message);
                }
            }
        };

        return tp;


    }


    /**
     * 重新连接服务器
     **/
    public void reConnect() {
        if (closeFlag || lockReconnect) {
            return;
        }
        lockReconnect = true;
        System.out.println("1秒后重连 "+ closeFlag);
        //没连接上会一直重连，设置延迟避免请求过多
        if (timer!=null)
            timer.cancel();
        // Replacing the shared timer drops any pending heartbeat, so no ping is sent while a
        // reconnect is pending.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                System.out.println("重连..." + wsBaseUrl + userName);
                try {
                    webSocketClient.connect();
                    lockReconnect = false;
                    System.out.println("重连完成");
                } catch (Exception e) {
                    // If connect throws, the old client is closed and replaced by a new one with
                    // the same URL and UUID header. reConnect then schedules another attempt on it
                    // one second later, and this repeats until connect succeeds or close is
                    // called.
                    lockReconnect = false;
                    webSocketClient.close();
                    webSocketClient = newWebSocketClient(wsBaseUrl + userName + "/" + mContext.getResources().getString(R.string.APP_TYPE));
                    webSocketClient.addHeader("UUID",webSocketUUID);
                    reConnect();
                }
            }
        }, RECONNECT_DELAY);


    }


    /**
     * 开启发送心跳包
     **/
    public void heartBeat() {
        if (timer!=null)
        timer.cancel();
        // Clearing the lock here lets a failure after a successful open schedule a new reconnect.
        lockReconnect = false;
        timer = new Timer();

        try {
            // A one-shot task that runs after HEART_BEAT_DELAY and sends "ping 10000". The next
            // ping is scheduled only by dealPong, so pings stop if no pong arrives.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        webSocketClient.send("ping "+HEART_BEAT_DELAY);
                        checkHeartbeatTimeout();
                    } catch (Exception e) {
                        // If send throws, the pending timeout is dropped so that only this
                        // reconnect is scheduled.
                        if (heartbeatTimeoutTimer!=null)
                        heartbeatTimeoutTimer.cancel();
                        reConnect();
                    }
                }
            }, HEART_BEAT_DELAY);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * 检测心跳是否超时
     */
    private void checkHeartbeatTimeout() {
        System.out.println(sdf.format(new Date()) + ": " + "发送ping");
        //启动心跳缓存，如果规定时间没有收到信息，就认为服务器没有连接上
        if (heartbeatTimeoutTimer!=null)
            heartbeatTimeoutTimer.cancel();
        // Replaces any earlier timeout, so only the latest ping is timed; if nothing cancels it
        // within 500 ms, reConnect runs.
        heartbeatTimeoutTimer = new Timer();
        heartbeatTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                reConnect();
            }
        }, HEART_BEAT_TIMEOUT);
    }

    /**
     * Handles both text and frame pongs; stops the timeout and starts the ten-second wait before
     * the next ping.
     */
    private void dealPong() {
        System.out.println(sdf.format(new Date()) + ": " + "接收pong");
        //如果收到了就取消本次所启动的检测任务
        if (heartbeatTimeoutTimer!=null)
            heartbeatTimeoutTimer.cancel();
        //重新启动心跳定时
        heartBeat();
    }

    public void close() {
        try {

            // Set first so that the onClose callback caused by the shutdown below does not
            // schedule a reconnect.
            closeFlag = true;
            if (webSocketClient != null && webSocketClient.isOpen()) {
                webSocketClient.getConnection().close();
                webSocketClient.getSocket().close();
                webSocketClient.close();

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (heartbeatTimeoutTimer != null) {
                    heartbeatTimeoutTimer.cancel();
                    heartbeatTimeoutTimer = null;
                }

            }
            // With the listener cleared, later client callbacks reach no caller, since each one
            // checks for null.
            mSocketListener = null;
            webSocketClient = null;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ABC: " + e.getMessage());
        }


    }

    /**
     * Receives events after the helper's own heartbeat and reconnect handling; the text "pong" is
     * never passed to onMessage.
     */
    public interface SocketListener {

        void onOpen(ServerHandshake handshakedata);

        /**
         * 接收到消息回调
         */
        void onMessage(String message);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }
    

}
