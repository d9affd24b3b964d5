/*
 * Reads and updates stored command records through the command DAO, running each DAO call on a
 * worker thread while the caller waits. Every method creates its own single-thread executor,
 * submits one Callable, blocks on get for up to 3 seconds and then calls shutdownNow. The three
 * updateCommandAsync overloads follow one path: look up the record by device id and numeric
 * command id, apply the incoming result with updateResult, and write it back with update. They
 * differ in what they return and in when they skip the write.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.CommandDao;
import net.dalvovel.duobao.database.entity.Record_Command;
import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;

public class DBEngine_Command {

    /**
     * Taken from the database instance in the constructor; no method here checks it for null
     * before use.
     */
    private CommandDao commandDao;

    public DBEngine_Command(Context context) {
        //获取数据库实例
        AppDatabase db = AppDatabase.getInstance(context);
        commandDao = db.commandDao();
    }

    public Object insertCommandAsync(final Record_Command... record) throws InterruptedException, ExecutionException, TimeoutException {
        // A one-thread pool per call keeps the insert off the caller's thread, and get then makes
        // the call synchronous with a 3 second ceiling.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<Object> futures = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                commandDao.insert(record);
                return "success";
            }
        };
        Future<Object> future = executorService.submit(futures);
        // Any exception from commandDao.insert reaches the caller wrapped in ExecutionException;
        // on success the result is the string "success".
        Object result = future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return result;
    }

    /**
     * 根据fma回应结果更新下发指令数据库记录
     *
     * @param rspMsg
     * @return
     */
    public Object updateCommandAsync(final DeviceCommandRspMsg rspMsg) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<Object> futures = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // taskId arrives as text and is parsed with Integer.valueOf; a non-numeric value
                // throws NumberFormatException inside the callable, which get rethrows as
                // ExecutionException.
                Record_Command record_command = commandDao.findByDeviceIdAndCommandId(rspMsg.getDeviceId(), Integer.valueOf(rspMsg.getTaskId()));
                if (record_command != null) {
                    record_command.updateResult(rspMsg);
                    commandDao.update(record_command);
                    return "success";
                } else {
                    Log.e("DBEngine_Command", "指令记录为空");
                    return "fail";
                }
            }
        };
        Future<Object> future = executorService.submit(futures);
        Object commandResult = future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return commandResult;
    }

    /**
     * 根据mqtt回应结果更新下发指令数据库记录
     *
     * @param commandDetail
     * @return
     */
    public Object updateCommandAsync(final CommandDetail commandDetail) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<Object> futures = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Record_Command record_command = commandDao.findByDeviceIdAndCommandId(commandDetail.getDeviceId(), Integer.valueOf(commandDetail.getCommandId()));
                if (record_command != null) {
                    record_command.updateResult(commandDetail);
                    commandDao.update(record_command);
                }
                // Returns "success" whether or not a matching record was found, so this overload's
                // result does not reveal a missing record.
                return "success";
            }
        };
        Future<Object> future = executorService.submit(futures);
        Object commandResult = future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return commandResult;
    }

    /**
     * 根据返回的指令信息刷新本地指令记录
     *
     * @param commandInfo
     * @return
     */
    public Object updateCommandAsync(final CommandInfo commandInfo) throws ExecutionException, InterruptedException, TimeoutException {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<Object> futures = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Record_Command record_command = commandDao.findByDeviceIdAndCommandId(commandInfo.getDeviceId(), Integer.valueOf(commandInfo.getCommandId()));
                // Writes only when the stored result code differs from the incoming one; for
                // example, a stored code equal to the returned code skips update entirely and
                // avoids a redundant write.
                if (record_command != null && !record_command.getResultCode().equals(commandInfo.getResultCode())) {
                    record_command.updateResult(commandInfo);
                    commandDao.update(record_command);
                }
                return "success";
            }
        };
        Future<Object> future = executorService.submit(futures);
        // The callable's result is waited for but discarded; the method returns 0 after a
        // successful wait, and timeouts or DAO errors surface as exceptions.
        future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return 0;
    }

    /**
     * 查询所有指令记录
     *
     * @return
     */
    public List<Record_Command> findCommandAsync() throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<List<Record_Command>> futures = new Callable<List<Record_Command>>() {
            @Override
            public List<Record_Command> call() throws Exception {
                // Returns the DAO's full list without filtering.
                return commandDao.findAll();
            }
        };
        Future<List<Record_Command>> future = executorService.submit(futures);
        List<Record_Command> commandList = future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return commandList;
    }

    /**
     * 根据设备id、指令创建者和指令服务类型获取指令记录
     *
     * @param deviceId
     * @param createBy
     * @param serviceIdentify
     * @return
     */
    public List<Record_Command> findCommandAsync(final String deviceId, final String createBy, final String serviceIdentify) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<List<Record_Command>> futures = new Callable<List<Record_Command>>() {
            @Override
            public List<Record_Command> call() throws Exception {
                // The three strings are passed unchanged to findByCreatAndCommandIdentify, which
                // filters by device id, creator and service identifier.
                return commandDao.findByCreatAndCommandIdentify(deviceId, createBy, serviceIdentify);
            }
        };
        Future<List<Record_Command>> future = executorService.submit(futures);
        List<Record_Command> commandList = future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return commandList;
    }

    /**
     * Performs the same lookup the update overloads use, but with the command id already an
     * Integer, and returns the found record, which may be null as the update overloads allow for.
     */
    public Record_Command findByDeviceIdAndCommandId(final String deviceId, final Integer commandId) throws ExecutionException, InterruptedException, TimeoutException {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Callable<Record_Command> futures = new Callable<Record_Command>() {
            @Override
            public Record_Command call() throws Exception {
                return commandDao.findByDeviceIdAndCommandId(deviceId, commandId);
            }
        };
        Future<Record_Command> future = executorService.submit(futures);
        Record_Command commandList = future.get(3, TimeUnit.SECONDS);
        executorService.shutdownNow();
        return commandList;
    }

}
