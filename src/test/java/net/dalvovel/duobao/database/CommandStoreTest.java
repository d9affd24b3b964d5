/*
 * Checks that DBEngine_Command stores command records and reads them back under Robolectric. Each
 * test builds records with the command helper and inserts them. It then queries by device, creator
 * and service, or by device and command id. The second test also applies a device response message
 * to one stored command and checks what the manager returns.
 */
package net.dalvovel.duobao.database;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.duobao.database.manager.DBEngine_Command;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;

import static org.junit.Assert.assertEquals;

/**
 * Command records as the remote-control screens and MainActivity's push handling keep them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandStoreTest {

    @Before
    public void openDatabase() {
        // The managers wait 300 ms to 3 s for a result; SQLite's first open under Robolectric takes longer.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase();
    }

    /**
     * Builds an unsaved record for one device. Creator "u9" and result "SENT" are fixed, so the
     * lookups below select only by device, service or command id.
     */
    private static Record_Command command(String deviceId, int commandId, String service) {
        Record_Command c = new Record_Command();
        c.setDeviceId(deviceId);
        c.setCommandId(commandId);
        c.setCreateBy("u9");
        c.setServiceIdentify(service);
        c.setResultCode("SENT");
        return c;
    }

    @Test
    public void commandsOfDeviceAndServiceNewestFirst() throws Exception {
        DBEngine_Command engine = new DBEngine_Command(RuntimeEnvironment.getApplication());
        // Two inserts of two records each. devA/13 goes in after devA/11, while devB and the
        // "param" command are decoys that the first query must leave out.
        engine.insertCommandAsync(command("devA", 11, "switch"), command("devA", 13, "switch"));
        engine.insertCommandAsync(command("devA", 12, "param"), command("devB", 14, "switch"));

        // Expects only devA's switch commands by creator u9, with 13 before 11 (13 is both the
        // later insert and the higher id).
        List<Record_Command> list = engine.findCommandAsync("devA", "u9", "switch");
        assertEquals(2, list.size());
        assertEquals(13, list.get(0).getCommandId().intValue());
        assertEquals(11, list.get(1).getCommandId().intValue());
        // The record that the service filter left out above can still be reached by its device and
        // command id.
        assertEquals("param", engine.findByDeviceIdAndCommandId("devA", 12).getServiceIdentify());
    }

    @Test
    public void deviceResponseUpdatesStoredCommand() throws Exception {
        DBEngine_Command engine = new DBEngine_Command(RuntimeEnvironment.getApplication());
        engine.insertCommandAsync(command("devC", 21, "switch"));

        Map<String, Object> result = new HashMap<>();
        result.put("resultCode", "COMPLETED");
        result.put("resultDetail", "ok");
        DeviceCommandRspMsg<Map<String, Object>> rsp = new DeviceCommandRspMsg<>();
        rsp.setDeviceId("devC");
        // The task id carries the command id as text, so "21" points at the record inserted above.
        rsp.setTaskId("21");
        rsp.setResult(result);

        // The test expects "success" when the response matches a stored command, and expects
        // resultCode and resultDetail to be copied from the result map into that row.
        assertEquals("success", engine.updateCommandAsync(rsp));
        Record_Command stored = engine.findByDeviceIdAndCommandId("devC", 21);
        assertEquals("COMPLETED", stored.getResultCode());
        assertEquals("ok", stored.getResultDetail());

        // devC has no command 22, so the same response now expects "fail".
        rsp.setTaskId("22");
        assertEquals("fail", engine.updateCommandAsync(rsp));
    }
}
