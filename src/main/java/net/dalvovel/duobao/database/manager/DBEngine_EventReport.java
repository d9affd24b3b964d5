/*
 * Wraps the event-report DAO so each insert, update and query runs on a fresh single-thread
 * executor while the caller blocks for up to three seconds on the Future. Each method submits one
 * Callable, waits with Future.get, then calls shutdownNow on that executor, so no pool is shared
 * between calls. Write methods return the string "success" once the DAO call returns. A DAO
 * exception surfaces as ExecutionException and a slow call as TimeoutException. findEventByUserId
 * alone can hand its list to a listener instead of returning it.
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
import net.dalvovel.duobao.database.dao.EventReportDao;
import net.dalvovel.duobao.database.entity.Record_EventReport;

public class DBEngine_EventReport {
    /**
     * Fetched once from the AppDatabase singleton and used by every method of this instance.
     */
    private EventReportDao eventReportDao;

    public DBEngine_EventReport(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        eventReportDao = db.eventReportDao();
    }

    /**
     * Passes all records to a single DAO insert call; the returned string only signals that the
     * call finished within three seconds.
     */
    public Object insertEventReport(final Record_EventReport... eventReport) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<Object> future = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                eventReportDao.insert(eventReport);
                return "success";
            }
        });
        // Blocks the calling thread; if the DAO call takes longer than three seconds,
        // TimeoutException propagates and the lines below are not reached.
        Object obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdownNow();//立马停止
        return obj;
    }

    public Object updateEventReport(final Record_EventReport eventReport) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<Object> future = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                eventReportDao.update(eventReport);
                return "success";
            }
        });
        Object obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdownNow();//立马停止
        return obj;
    }

    /**
     * Updates the list one record per DAO call inside one task, so the three-second limit covers
     * the whole list. An exception midway leaves the earlier records already updated.
     */
    public Object updateEventReport(final List<Record_EventReport> eventReports) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<Object> future = executor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                for (Record_EventReport er : eventReports) {
                    eventReportDao.update(er);
                }
                return "success";
            }
        });
        Object obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdownNow();//立马停止
        return obj;
    }

    public Record_EventReport findEventByUserIdEventId(final Integer userId, final Integer eventId) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<Record_EventReport> future = executor.submit(new Callable<Record_EventReport>() {
            @Override
            public Record_EventReport call() throws Exception {
                return eventReportDao.findEventByUserIdEventId(userId, eventId);
            }
        });
        Record_EventReport obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdownNow();//立马停止
        return obj;
    }

    /**
     * When a listener is given, it is invoked on the executor thread with the query result, and
     * this method returns null without waiting for it.
     */
    public List<Record_EventReport> findEventByUserId(final Integer userId, EventReportListener listener) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<List<Record_EventReport>> future = executor.submit(new Callable<List<Record_EventReport>>() {
            @Override
            public List<Record_EventReport> call() throws Exception {
                List<Record_EventReport> res = eventReportDao.findEventByUserId(userId);
                if (listener != null) {
                    listener.onSucess(res);
                }
                return res;
            }
        });
        executor.shutdownNow();//立马停止
        // With a listener the result is delivered through the callback only
        if (listener == null) {
            return future.get(3, TimeUnit.SECONDS);
        }
        return null;
    }

    /**
     * Both the user id and the remind flag go to the DAO query unchanged, and its list is returned
     * as the DAO built it.
     */
    public List<Record_EventReport> findEventByUserIdRemindFlag(final Integer userId, final Boolean reMindFlag) throws InterruptedException, ExecutionException, TimeoutException {
        ExecutorService executor = Executors.newFixedThreadPool(1);

        Future<List<Record_EventReport>> future = executor.submit(new Callable<List<Record_EventReport>>() {
            @Override
            public List<Record_EventReport> call() throws Exception {
                return eventReportDao.findEventByUserIdRemindFlag(userId, reMindFlag);
            }
        });
        List<Record_EventReport> obj = future.get(3, TimeUnit.SECONDS);
        executor.shutdownNow();//立马停止
        return obj;
    }


    /**
     * Raw callback type used by findEventByUserId; onSucess receives the query list on the
     * executor thread, not the caller's.
     */
    public interface EventReportListener<T> {
        void onSucess(T t);

        void onFail(String error);
    }
}
