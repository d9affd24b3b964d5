/*
 * Provides one shared instance that runs DAO operations on the rcd event-report table, each on its
 * own single-thread executor with a three-second wait. The listener methods catch every exception,
 * including timeouts, print it and pass its message to failure, so their callers never see a
 * thrown exception. findEventById and updateEventReport_rcd throw instead, and deleteData only
 * prints. findByDeviceIdAndTimestamp skips the executor and runs on the caller's thread. Executors
 * are stopped with shutdown, which lets a task still running after a timeout carry on to
 * completion.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.EventReportDao_rcd;
import net.dalvovel.duobao.database.entity.Record_EventReport_rcd;

public class DBEngine_EventReport_rcd {

    /**
     * Holds the single instance that getInstance creates lazily.
     */
    private static DBEngine_EventReport_rcd instance;
    private EventReportDao_rcd eventReportDao_rcd;

    /**
     * The first call creates the instance under a class lock after a second null check, so
     * concurrent first calls build only one; the context passed on any later call is ignored.
     */
    public static DBEngine_EventReport_rcd getInstance(Context context) {
        if (instance == null) {
            synchronized (DBEngine_EventReport_rcd.class) {
                if (instance == null) {
                    instance = new DBEngine_EventReport_rcd(context);
                }
            }
        }
        return instance;
    }

    private DBEngine_EventReport_rcd(Context context) {

        AppDatabase db = AppDatabase.getInstance(context);
        eventReportDao_rcd = db.eventReportDao_rcd();
    }

    /**
     * On success the listener receives the string "success"; with a null listener the outcome is
     * visible only in the printed stack trace.
     */
    public void insertData(List<Record_EventReport_rcd> data, Listener listener) {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        try {
            Future<Object> future = executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                     eventReportDao_rcd.insert(data);
                    return "success";
                }
            });
            Object obj = future.get(3, TimeUnit.SECONDS);
            if (listener != null) {
                listener.success(obj);
            }
        } catch (Exception e) {
            // Reached for DAO errors wrapped in ExecutionException, for TimeoutException after
            // three seconds and for InterruptedException; the message handed to failure may be
            // null.
            e.printStackTrace();
            if (listener != null) {
                listener.failure(e.getMessage());
            }
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Has no listener and declares no exceptions, so a failed or timed-out delete is only printed.
     */
    public void deleteData(final Integer id) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        try {
            Future<Object> future = executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    eventReportDao_rcd.delete(id);
                    return "success";
                }
            });
            future.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Unlike the listener methods, DAO errors and timeouts reach the caller here as thrown
     * exceptions.
     */
    public Record_EventReport_rcd findEventById(final Integer id) throws ExecutionException, InterruptedException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<Record_EventReport_rcd> future = executor.submit(new Callable<Record_EventReport_rcd>() {
            @Override
            public Record_EventReport_rcd call() throws Exception {
                return eventReportDao_rcd.findEventById(id);
            }
        });
        Record_EventReport_rcd obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdown();
        return obj;
    }

    /**
     * The DAO result reaches success as a plain Object, so the listener must cast it to whatever
     * type the DAO query returns.
     */
    public void findByProductId(final String tenantId, final String productId, Listener listener) {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        try {
            Future<Object> future = executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return eventReportDao_rcd.findByProductId(tenantId, productId);
                }
            });
            Object obj = future.get(3, TimeUnit.SECONDS);
            if (listener != null) {
                listener.success(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.failure(e.getMessage());
            }
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Works like findByProductId, with the event type added as a third filter on the DAO query.
     */
    public void findByEventType(final String tenantId, final String productId, final Integer eventType, Listener listener) {

        ExecutorService executor = Executors.newFixedThreadPool(1);

        try {
            Future<Object> future = executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return eventReportDao_rcd.findByEventType(tenantId, productId, eventType);
                }
            });
            Object obj = future.get(3, TimeUnit.SECONDS);
            if (listener != null) {
                listener.success(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.failure(e.getMessage());
            }
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Calls the DAO directly on the calling thread, with no executor and no timeout.
     */
    public Record_EventReport_rcd findByDeviceIdAndTimestamp(String deviceId, Long timestamp) {
        return eventReportDao_rcd.findByDeviceIdAndTimestamp(deviceId, timestamp);
    }

    public Object updateEventReport_rcd(final Record_EventReport_rcd eventReport_rcd) throws ExecutionException, InterruptedException, TimeoutException {
        // toString is called before anything is submitted, so a null argument fails here with
        // NullPointerException on the calling thread.
        System.out.println("1. 更新：。。。" + eventReport_rcd.toString());
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<Object> future = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                eventReportDao_rcd.update(eventReport_rcd);
                return "success";
            }
        });
        Object obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdown();
        return obj;
    }

    public void updateData(final Record_EventReport_rcd data, Listener listener) {
        System.out.println("2. 更新：。。。" + data.toString());

        ExecutorService executor = Executors.newFixedThreadPool(1);
        try {
            Future<Object> future = executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    eventReportDao_rcd.update(data);
                    return "success";
                }
            });
            Object obj = future.get(3, TimeUnit.SECONDS);
            if (listener != null) {
                listener.success(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.failure(e.getMessage());
            }
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Both callbacks run on the thread that called the engine method, after the Future has
     * returned a result or thrown.
     */
    public interface Listener {
        void success(Object t);

        void failure(Object msg);
    }
}
