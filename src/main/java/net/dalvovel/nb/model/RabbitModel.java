/*
 * Keeps a RabbitMQ consumer running for a queue and turns each delivery into a typed object for a
 * callback. getRabbitData starts a background loop that calls basicConsume. basicConsume opens a
 * new connection and channel, acks each delivery, tags it with a DataType taken from its routing
 * key and posts the body to a Handler. The Handler parses the JSON on the caller's Looper thread
 * and calls the callback, while the loop waits on this object's monitor until woken, then closes
 * the connection and consumes again. consumeCntMap counts consume attempts per queue, and high
 * counts make the loop ask the server, through reCreateRabbitmq, to recreate the queue. init must
 * run before getRabbitData.
 */
package net.dalvovel.nb.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.dalvovel.nb.Utils.ServiceUtils;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.bean.RealData;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.mq.DeviceDataChangeMsg;
import net.dalvovel.nb.bean.mq.DeviceUpDownMsg;

import retrofit2.Call;
import retrofit2.Response;

public class RabbitModel extends RetrofitModel {

    RabbitService mService;

    /**
     * Threshold for the failure path: when a failure whose message contains "connection error"
     * happens with the queue's count at 10 or more, the loop asks the server to recreate the
     * queue.
     */
    final Integer MAX_CONSUME_CNT = 10;
    /**
     * Per queue, the number of basicConsume attempts since the last reset to null. A key that is
     * present, even with a null value, marks that getRabbitData already started a loop for that
     * queue.
     */
    Map<String, Integer> consumeCntMap;

    ConnectionFactory factory;
    /**
     * Latest connection and channel per queue. close_ sets entries to null instead of removing
     * them, so their keys stay.
     */
    Map<String, Connection> connectionMap;
    Map<String, Channel> channelMap;

    /**
     * Parses message bodies; the pattern is used when Gson reads Date fields of the target
     * classes.
     */
    final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
            .create();

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set when the broker reports the queue missing; the loop then stops, and callers read the
     * flag through isReLogin.
     */
    boolean reLogin;
    /**
     * Once true, a consume that follows earlier attempts goes straight to waiting instead of
     * asking the server to recreate the queue.
     */
    boolean reCreateMQ;
    /**
     * State of the pending server recreate: 1 while waiting, 2 after success, 3 after failure.
     */
    int bCreateMQ_Status;

    public RabbitModel(Context context, String productId, Integer userId) {
        super(context, productId, userId);
    }

    public boolean isReLogin() {
        return reLogin;
    }

    @Override
    public void createService() {
        // Builds the RabbitService proxy that the public reCreateRabbitmq calls.
        mService = mRetrofit.create(RabbitService.class);
    }

    /**
     * Asks the server over HTTP to recreate the queue. HTTP 200 passes the body to success with a
     * null DataType; other codes and transport errors go to failure with a "reCreateRabbitmq: "
     * prefix.
     */
    @Override
    public void reCreateRabbitmq(String queueName, final LoadNBDataCallback callback) {
        super.reCreateRabbitmq(queueName, callback);

        mService.reCreateRabbitmq(
                queueName
        ).enqueue(new retrofit2.Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.code() == 200) {
                    callback.success(null, response.body());
                } else {
                    callback.failure("reCreateRabbitmq: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                String msg = "reCreateRabbitmq: " + t.getMessage();
                callback.failure(msg);
            }
        });
    }


    @Override
    public void init(Context context) {
        super.init(context);

        factory = new ConnectionFactory();
        // The host comes from ServiceUtils with a built-in default; port, user name and password
        // come from the inherited properties.
        factory.setHost(ServiceUtils.getInstance(context).getRabbitHost("203.0.113.10"));
        // Builds whose package name contains "beta" use port_beta; all others use port_rc.
        if(context.getApplicationInfo().packageName.contains("beta")) {
            factory.setPort(Integer.parseInt(properties.getProperty("port_beta")));
        }else{
            factory.setPort(Integer.parseInt(properties.getProperty("port_rc")));
        }
        factory.setUsername(properties.getProperty("userName"));
        factory.setPassword(properties.getProperty("password"));

        // These maps must exist before getRabbitData runs, because it reads consumeCntMap first.
        connectionMap = new HashMap<>();
        channelMap = new HashMap<>();
        consumeCntMap = new HashMap<>();
    }

    @Override
    public void release() {
        super.release();

        try {
            // Closing talks to the broker, so it runs on a new thread and release returns without
            // waiting. close(null) covers every queue ever consumed.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        close(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRabbitData(final String queueName, final LoadNBDataCallback callback) {
        // A repeat call for a queue already seen starts no second loop. It clears the count and
        // wakes the waiting loop, which closes its connection and consumes again with the count
        // back at 1. The callback passed on this call is not used; deliveries still go to the
        // first call's Handler.
        if(consumeCntMap.containsKey(queueName)) {
            consumeCntMap.put(queueName, null);
            synchronized (this) {
                notify();
            }
            return;
        }

        // Bound to the calling thread's Looper, so getRabbitData must be called on a thread that
        // has one, and the callback runs on that thread.
        @SuppressLint("HandlerLeak")
        final Handler incomingMessageHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String str = msg.getData().getString("msg");
                // obj starts as the raw body, so event types without a parser, and any body whose
                // parse throws, reach the callback as a String.
                Object obj = str;
                DataType type = DataType.getDataTypeByVal(msg.what);

                try {
                    if (DataType.REAL_DATA.name().equals(type.name())) {
                        obj = updateRealData(str);
                    } else if (DataType.EVENT_HAPPEN_DATA.name().equals(type.name())) {

                    } else if (DataType.EVENT_RECOVERY_DATA.name().equals(type.name())) {

                    } else if (DataType.COMMAND_DETAIL.name().equals(type.name())) {
                        obj = gson.fromJson(str, CommandDetail.class);
                    }else if(DataType.COMMAND_RESPONSE.name().equals(type.name())){
                        obj = gson.fromJson(str, DeviceCommandRspMsg.class);
                    }else if(DataType.STATE_REPORT.name().equals(type.name())){
                        obj = gson.fromJson(str, RealData_rcd.class);
                    }else if(DataType.EVENT_REPORT.name().equals(type.name())){

                    }else  if (DataType.DATA_REPORT.name().equals(type.name())) {
                        obj = gson.fromJson(str, DeviceDataChangeMsg.class);
                    }else  if (DataType.ONLINE_OFFLINE_REPORT.name().equals(type.name())) {
                        obj = gson.fromJson(str, DeviceUpDownMsg.class);
                        Log.e("RabbitModel", "设备上下线：" + str + ", " + obj.toString());
                    }else
                        Log.e("RabbitModel", "未知数据：" + msg.what + ", " + str);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

                // A null result, such as Gson returning null for an empty COMMAND_DETAIL body,
                // skips the callback.
                if(obj != null)
                    callback.success(DataType.getDataTypeByVal(msg.what), obj);
            }
        };

        // The loop ends only when bRunning is false; each pass holds at most one open connection
        // for the queue.
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Pause before the next attempt: 100 ms after a wake-up and 1000 ms after a
                // failure. A recreate that succeeds skips the pause through continue.
                long sleepTime = 0;

                while (bRunning) {
                    try {
                        Log.e("RabbitModel", sdf.format(new Date()) + " 启动 rabbit: " + queueName);
                        // Returns once the consumer is registered; deliveries then arrive on the
                        // client's threads while this thread decides what to do next.
                        basicConsume(incomingMessageHandler, queueName);

                        try {
                            // A count above 1 means an earlier attempt since the last reset failed
                            // or was replaced. Trace: the first attempt throws (count 1) and the
                            // next succeeds (count 2). This branch then closes it and has the
                            // server recreate the queue. On success (status 2, count reset) it
                            // loops at once, consumes with count 1 and waits in the else branch.
                            if(consumeCntMap.get(queueName) != null && consumeCntMap.get(queueName)>1 && !reCreateMQ){
                                close_(queueName);
                                Log.e("RabbitModel", sdf.format(new Date()) + " 1.重新创建 rabbit " + queueName);
                                int res = reCreateRabbitmq(queueName);
                                // Status 3 falls through to the pause with the previous sleepTime,
                                // then tries again.
                                if(res == 2) {
                                    continue;
                                }
                            }else {
                                Log.e("RabbitModel", sdf.format(new Date()) + " rabbit 阻塞" + queueName);
                                synchronized (RabbitModel.this) {
                                    // Blocks this thread while the consumer keeps delivering on
                                    // the client's own threads, until getRabbitData or release
                                    // notifies. The run flag is read under the same lock, so a
                                    // release that came while consuming again closes this consumer.
                                    if (bRunning) RabbitModel.this.wait();
                                }
                                // The wait has ended, so the old connection is closed before the
                                // loop opens a new one.
                                close_(queueName);
                                sleepTime = 100;
                                Log.e("RabbitModel", sdf.format(new Date()) + " rabbit 唤醒" + queueName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // The failed attempt may have opened a connection or channel; closing
                            // it here means only the next attempt's objects stay open.
                            close_(queueName);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // An exception with no message of its own may carry the reason in its
                        // cause, so that message is used instead.
                        String errorMsg = e.getMessage();
                        if(errorMsg == null && e.getCause() != null)
                            errorMsg = e.getCause().getMessage();
                        Log.e("RabbitModel", sdf.format(new Date()) + " rabbit 失败 " + queueName
                            + ", " + consumeCntMap.get(queueName)
                            + "\n" + errorMsg + "\nrelease");

                        if(errorMsg != null) {
                            if (errorMsg.contains("connection error")) {
                                // Example: the tenth attempt in a row with no reset (count 10)
                                // fails with "connection error", so the server is asked to
                                // recreate the queue. Success resets the count to null.
                                if (consumeCntMap.get(queueName) != null && consumeCntMap.get(queueName) >= MAX_CONSUME_CNT) {
                                    try {
                                        Log.e("RabbitModel", sdf.format(new Date()) + " 2.重新创建 rabbit " + queueName);
                                        reCreateRabbitmq(queueName);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            } else if(errorMsg.equals("Network is unreachable")) {
                                Log.e("RabbitModel", "网络不可达");
                            }else if(errorMsg.contains("channel error") && (errorMsg.contains("no queue") || errorMsg.contains("NOT_FOUND"))){
                                Log.e("RabbitModel", sdf.format(new Date()) + " 请重新登录 " + queueName);

                                reLogin = true;
                                bRunning = false;
                            }
                        }

                        sleepTime = 1000;
                    }

                    try {
                        // Skipping the sleep once stopped lets the loop exit at once.
                        if(bRunning) {
                            Thread.sleep(sleepTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.e("RabbitModel", sdf.format(new Date()) + " rabbit 退出" + queueName);
            }
        });

        thread.start();
    }

    /**
     * Runs the HTTP recreate and blocks this thread, polling every 10 ms, until a callback moves
     * bCreateMQ_Status off 1. Returns 2 on success or 3 on failure. It must not run on the thread
     * that delivers the Retrofit callbacks, or the poll never ends.
     */
    private int reCreateRabbitmq(String queueName) throws Exception {
        reCreateMQ = true;
        bCreateMQ_Status = 1;
        reCreateRabbitmq(queueName, new LoadNBDataCallback() {
            @Override
            public void success(DataType type, Object data) {
                bCreateMQ_Status = 2;
                Log.e("reCreateRabbitmq", sdf.format(new Date()) + " success(): " + data.getClass().getSimpleName() + ", " + data.toString());
            }

            @Override
            public void failure(String error) {
                bCreateMQ_Status = 3;
                Log.e(sdf.format(new Date()) + " reCreateRabbitmq", "failure(): " + error);
            }
        });

        //等待重新创建的结果
        int i = 0;
        while (bCreateMQ_Status == 1){
            Thread.sleep(10);
            i++;
        }

        // On success the count restarts from null, and 3 s pass before the caller consumes again.
        if(bCreateMQ_Status==2) {
            consumeCntMap.put(queueName, null);
            Thread.sleep(3000);
        }

        return bCreateMQ_Status;
    }

    /**
     * A null queueName closes every queue key in connectionMap; otherwise only the named queue.
     */
    public void close(String queueName) throws Exception {
        if(queueName == null){
            Set<String> keys = connectionMap.keySet();
            for (String key : keys) {
                close_(key);
            }

            return;
        }

        close_(queueName);
    }

    /**
     * Closes the channel before its connection, and each only when open, so repeated calls and
     * unknown queues do nothing. Replacing a value is not a structural change to the HashMap, so
     * close(null) can iterate keySet while this writes null.
     */
    private void close_(String queueName) throws Exception {
        Channel channel = channelMap.get(queueName);
        if(channel != null && channel.isOpen()) {
            Log.e("RabbitModel", "rabbit channel.close() " + queueName);
            channel.close();
            channelMap.put(queueName, null);
        }
        Connection connection = connectionMap.get(queueName);
        if(connection != null && connection.isOpen()) {
            Log.e("RabbitModel", "rabbit connection.close() " + queueName);
            connection.close();
            connectionMap.put(queueName, null);
        }
    }

    private void basicConsume(final Handler handler, final String queueName) throws Exception {
        // Counts the attempt before connecting, so a connection that fails still raises the count;
        // null becomes 1.
        Integer cnt = consumeCntMap.get(queueName);
        if(cnt == null) {
            consumeCntMap.put(queueName, 1);
        }else {
            consumeCntMap.put(queueName, cnt+1);
        }

        // Each attempt opens a new connection. The maps keep only the latest one for the queue,
        // which is the one close_ closes.
        Connection connection = factory.newConnection();
        connectionMap.put(queueName, connection);
        final Channel channel = connection.createChannel();
        channelMap.put(queueName, channel);
        //声明消息接受，并且设置监听
        channel.basicConsume(queueName, false, new DefaultConsumer(channel) {

            @Override
            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                super.handleDelivery(consumerTag, envelope, properties, body);

                // Although autoAck is false, each delivery is acked with multiple=true before
                // being handed on, which also acks every earlier unacked tag. The broker drops the
                // message even if parsing later fails.
                long deliveryTag = envelope.getDeliveryTag();
                //确认后，就从rabbitmq中删除，UI需要更新显示数据
                channel.basicAck(deliveryTag, true);
                String routingKey = envelope.getRoutingKey();
                Message msg = handler.obtainMessage();
                Log.i("路由Key:", routingKey);
                // The first matching substring wins, so order matters. A key holding both
                // "eventReport" and "state" maps to STATE_REPORT, and any key with "realData" maps
                // to REAL_DATA.
                if (routingKey.contains("realData")) {
                    msg.what = DataType.REAL_DATA.getType();
                } else if (routingKey.contains("eventData.happen")) {
                    msg.what = DataType.EVENT_HAPPEN_DATA.getType();
                } else if (routingKey.contains("eventData.recovery")) {
                    msg.what = DataType.EVENT_RECOVERY_DATA.getType();
                }
                else if (routingKey.contains("commandDetail")) {
                    msg.what = DataType.COMMAND_DETAIL.getType();
                }else if(routingKey.contains("commandResponse")){
                    msg.what = DataType.COMMAND_RESPONSE.getType();
                }else if(routingKey.contains("stateReport") || routingKey.contains("state")){
                    msg.what = DataType.STATE_REPORT.getType();
                }else if(routingKey.contains("eventReport")){
                    msg.what = DataType.EVENT_REPORT.getType();
                }else if(routingKey.contains("dataReport")){
                    msg.what = DataType.DATA_REPORT.getType();
                }else if(routingKey.contains("onOfflineReport")){
                    msg.what = DataType.ONLINE_OFFLINE_REPORT.getType();
                }else
                    msg.what = DataType.UNKNOWN_DATA.getType();

                // Decoded with the platform default charset, UTF-8 on Android. The Handler gets
                // the text under the "msg" key and the type in what.
                String str = new String(body);
                Log.i("rrrr:", str);
                Bundle bundle = new Bundle();
                bundle.putString("msg", str);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

        });
    }

    /**
     * Parses the body twice: once into RealData and once into a generic Map whose values overwrite
     * the listed fields as strings. Keys use the JSON spelling, for example phV_phsA feeds
     * setPhv_phsA. An absent or null key sets the field to null. Gson reads numbers in a Map as
     * Double, so {"hz": 50} yields "50.0".
     */
    private RealData updateRealData(String str){
        RealData realData = gson.fromJson(str, RealData.class);
        Map<String, Object> map = gson.fromJson(str, Map.class);

        realData.setCreateDate(map.get("createDate") == null ? null : map.get("createDate").toString());
        realData.setUpdateDate(map.get("updateDate") == null ? null : map.get("updateDate").toString());
        realData.setPhv_phsA(map.get("phV_phsA") == null ? null : map.get("phV_phsA").toString());
        realData.setPhv_phsB(map.get("phV_phsB") == null ? null : map.get("phV_phsB").toString());
        realData.setPhv_phsC(map.get("phV_phsC") == null ? null : map.get("phV_phsC").toString());
        realData.setFlush_PhV(map.get("flush_PhV") == null ? null : map.get("flush_PhV").toString());
        realData.setA_phsA(map.get("a_phsA") == null ? null : map.get("a_phsA").toString());
        realData.setA_phsB(map.get("a_phsB") == null ? null : map.get("a_phsB").toString());
        realData.setA_phsC(map.get("a_phsC") == null ? null : map.get("a_phsC").toString());
        realData.setFlush_A(map.get("flush_A") == null ? null : map.get("flush_A").toString());
        realData.setLeakA(map.get("leakA") == null ? null : map.get("leakA").toString());
        realData.setHz(map.get("hz") == null ? null : map.get("hz").toString());

        realData.setTotPF(map.get("totPF") == null ? null : map.get("totPF").toString());
        realData.setPhPF_phsA(map.get("phPF_phsA") == null ? null : map.get("phPF_phsA").toString());
        realData.setPhPF_phsB(map.get("phPF_phsB") == null ? null : map.get("phPF_phsB").toString());
        realData.setPhPF_phsC(map.get("phPF_phsC") == null ? null : map.get("phPF_phsC").toString());

        realData.setTotVA(map.get("totVA") == null ? null : map.get("totVA").toString());
        realData.setPhVA_phsA(map.get("phVA_phsA") == null ? null : map.get("phVA_phsA").toString());
        realData.setPhVA_phsB(map.get("phVA_phsB") == null ? null : map.get("phVA_phsB").toString());
        realData.setPhVA_phsC(map.get("phVA_phsC") == null ? null : map.get("phVA_phsC").toString());

        realData.setTotW(map.get("totW") == null ? null : map.get("totW").toString());
        realData.setPhW_phsA(map.get("phW_phsA") == null ? null : map.get("phW_phsA").toString());
        realData.setPhW_phsB(map.get("phW_phsB") == null ? null : map.get("phW_phsB").toString());
        realData.setPhW_phsC(map.get("phW_phsC") == null ? null : map.get("phW_phsC").toString());

        realData.setTotVAr(map.get("totVAr") == null ? null : map.get("totVAr").toString());
        realData.setPhVAr_phsA(map.get("phVAr_phsA") == null ? null : map.get("phVAr_phsA").toString());
        realData.setPhVAr_phsB(map.get("phVAr_phsB") == null ? null : map.get("phVAr_phsB").toString());
        realData.setPhVAr_phsC(map.get("phVAr_phsC") == null ? null : map.get("phVAr_phsC").toString());

        realData.setUser_IA(map.get("user_IA") == null ? null : map.get("user_IA").toString());
        realData.setUser_IB(map.get("user_IB") == null ? null : map.get("user_IB").toString());
        realData.setUser_IC(map.get("user_IC") == null ? null : map.get("user_IC").toString());
        realData.setFlush_User(map.get("flush_User") == null ? null : map.get("flush_User").toString());

        realData.setChr_IA(map.get("chr_IA") == null ? null : map.get("chr_IA").toString());
        realData.setChr_IB(map.get("chr_IB") == null ? null : map.get("chr_IB").toString());
        realData.setChr_IC(map.get("chr_IC") == null ? null : map.get("chr_IC").toString());
        realData.setFlush_Chr(map.get("flush_Chr") == null ? null : map.get("flush_Chr").toString());

        return realData;
    }

    /**
     * success gets the DataType and parsed object from getRabbitData, or a null type and the HTTP
     * body from reCreateRabbitmq. failure gets a message prefixed with the method name.
     */
    public interface LoadNBDataCallback<T> {
        void success(DataType type, T dataList);

        void failure(String error);
    }

}
