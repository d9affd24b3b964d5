/*
 * Calls the app's network models directly, without any screens: a retrofit user lookup, a switch
 * command whose device answer comes back over RabbitMQ, and the release of RabbitModel's consume
 * threads. The answers are delivered to callbacks, so each test keeps its answer in a one-slot
 * array, and await() idles the main looper until that slot is filled. The RabbitMQ tests also open
 * a connection through a default ConnectionFactory, so a broker must be reachable at that
 * factory's default host.
 */
package net.dalvovel.duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;
import net.dalvovel.nb.bean.userAuth.UserRspResult;
import net.dalvovel.nb.model.CommandModel;
import net.dalvovel.nb.model.RabbitModel;
import net.dalvovel.nb.model.UserModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** The app's own server clients, pointed at the stand-in server by the BASE_INFO settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerClientTest {
    @Rule public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The retrofit client reaches the server named by the settings and parses its user. */
    @Test
    public void userModelFindsTheSeededUserByPhone() throws Exception {
        // A one-slot holder: an anonymous callback cannot assign to a local variable, so it writes
        // here and await() polls the slot.
        Object[] got = new Object[1];
        // Both success and failure fill the slot, so a failure ends the wait quickly and then
        // fails the cast below instead of timing out.
        new UserModel(app, "20002", null).queryUserByPhone("13800000001", new UserModel.UserCallback<UserRspResult>() {
            public void success(UserRspResult r) { got[0] = r; }
            public void failure(Result r) { got[0] = r; }
        });
        UserRspResult r = (UserRspResult) await(got);
        assertEquals(Integer.valueOf(0), r.getCode());
        assertEquals("demo", r.getResult().getUserName());
    }

    /** The device answers a posted switch command; RabbitModel receives the commandResponse. */
    @Test
    public void aSwitchCommandIsAnsweredOverRabbitMq() throws Exception {
        Object[] pushed = new Object[1];
        // The subscription starts before the command is sent, because the response it waits for
        // only comes after the command.
        RabbitModel rabbit = new RabbitModel(app, "1", 20002);
        rabbit.getRabbitData("standin-phone-120002", new RabbitModel.LoadNBDataCallback() {
            // Only COMMAND_RESPONSE data is kept; any other push on the queue leaves the slot
            // empty.
            public void success(DataType type, Object data) { if (type == DataType.COMMAND_RESPONSE) pushed[0] = data; }
            public void failure(String error) { }
        });
        // The service declares one integer property, the breaker switch, which mapParams then sets
        // to "1".
        ServiceInfo service = new Gson().fromJson("{\"serviceFlag\":\"remote_ctrl\",\"properties\":"
                + "[{\"propertyFlag\":\"circuit_breaker_switch\",\"dataType\":\"integer\"}]}", ServiceInfo.class);
        Map<String, Object> cmd = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("circuit_breaker_switch", "1");
        cmd.put("serviceInfo", service);
        // This is the same device id that the pushed response is checked against below.
        cmd.put("deviceId", "20002860000000000001");
        cmd.put("mapParams", params);
        Object[] created = new Object[1];
        // createCommand only reports that the command was accepted; the device's own result
        // arrives separately through the RabbitModel callback.
        new CommandModel(app, "20002", 1).createCommand("set", cmd, new CommandModel.commandCallback() {
            public void success(Object data) { created[0] = data; }
            public void failure(Result r) { created[0] = r; }
        });
        // First waits for the acknowledgement, then for the pushed response; each wait fails on
        // its own after 10 s.
        assertNotNull(await(created));
        DeviceCommandRspMsg rsp = (DeviceCommandRspMsg) await(pushed);
        // The model is released before the asserts, so its consume thread ends even when one of
        // the checks below fails.
        rabbit.release();
        assertEquals("20002860000000000001", rsp.getDeviceId());
        // The result comes back as a Map, so resultCode is read by its key.
        assertEquals("COMPLETED", ((Map) rsp.getResult()).get("resultCode"));
    }

    /** Released, a model that consumes two queues ends the consume loop (a thread) of each. */
    @Test
    public void releaseEndsTheConsumeLoopOfEveryQueue() throws Exception {
        // Two queues, so that two consume loops exist, one for each getRabbitData call.
        String[] queues = {"release-test-a", "release-test-b"};
        // The test's own connection, used to declare the queues, count their consumers and delete
        // them; try-with-resources closes it even when the test fails.
        try (Connection connection = new ConnectionFactory().newConnection(); Channel channel = connection.createChannel()) {
            // A snapshot of the threads alive before the model exists, so only threads that appear
            // afterwards can count as its loops.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            RabbitModel rabbit = new RabbitModel(app, "1", 20002);
            for (String queue : queues) {
                // The queue is declared non-durable, non-exclusive and not auto-deleted, so the
                // model can consume it and the test has to delete it itself.
                channel.queueDeclare(queue, false, false, false, null);
                rabbit.getRabbitData(queue, new RabbitModel.LoadNBDataCallback() {
                    public void success(DataType type, Object data) { }
                    public void failure(String error) { }
                });
                // the queue's loop consumes, then waits
                for (int i = 0; i < 100 && channel.consumerCount(queue) == 0; i++) Thread.sleep(50);
                // After the consumer shows up (polled for up to 100 × 50 ms = 5 s), waits 200 ms
                // more before the next queue or the stack sample.
                Thread.sleep(200);
            }
            // A loop is a thread that is new since the snapshot and has a stack frame in a nested
            // or anonymous class of RabbitModel, meaning a class name starting with
            // "RabbitModel$".
            List<Thread> loops = Thread.getAllStackTraces().entrySet().stream()
                    .filter(thread -> !before.contains(thread.getKey()) && Arrays.stream(thread.getValue())
                            .anyMatch(frame -> frame.getClassName().startsWith(RabbitModel.class.getName() + "$")))
                    .map(Map.Entry::getKey).collect(Collectors.toList());
            assertEquals(2, loops.size());
            rabbit.release();
            // Gives the loop threads up to 5 s to end after release.
            for (int i = 0; i < 100 && loops.stream().anyMatch(Thread::isAlive); i++) Thread.sleep(50);
            // The queues are deleted before the final assert, so a failing check does not leave
            // them on the broker.
            for (String queue : queues) channel.queueDelete(queue);
            assertFalse(loops.stream().anyMatch(Thread::isAlive));
        }
    }

    /** Runs the main looper (where the clients answer) until got[0] is set, at most 10 s. */
    private static Object await(Object[] got) throws InterruptedException {
        // 200 rounds of 50 ms cap the wait at 10 s, and each round idles the main looper so that
        // posted callbacks can run.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the slot is still null when the cap is reached, the test fails here with "no answer".
        assertNotNull("no answer", got[0]);
        return got[0];
    }
}
