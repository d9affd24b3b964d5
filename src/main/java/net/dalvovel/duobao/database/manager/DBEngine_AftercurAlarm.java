/*
 * Wraps the post-accident video alarm event DAO so callers can insert, prune and query records
 * without running the database work on their own thread. Each public method first checks the DAO
 * obtained in the constructor. It then builds a fresh AsyncTask subclass that runs one DAO call in
 * doInBackground. Insert and the queries block the caller on get with a 300 ms or 1000 ms limit,
 * while the delete is started and not awaited.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.AftercurAlarmDao;
import net.dalvovel.duobao.database.entity.Event_Aftercur_alarm;

/**
 *  事故后视频报警事件数据库操作
 */
public class DBEngine_AftercurAlarm {

    /**
     * Fetched once in the constructor and handed to every task; when it is null each public method
     * returns false, null or nothing without starting a task.
     */
    private AftercurAlarmDao aftercurAlarmDao;

    public DBEngine_AftercurAlarm(Context context){

        aftercurAlarmDao = AppDatabase.getInstance(context).aftercurAlarmDao();

    }

    /*****************事故后视频报警事件数据操作*******************/
    /**
     * 增加事故后视频报警事件
     * @param records
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public boolean InsertAftercurAlarmEvents(Event_Aftercur_alarm... records)throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurAlarmDao == null) {
            return false;
        }
        // A new task is built per call because an AsyncTask instance can be executed only once.
        InsertAftercurAlarmAsyncTask taskInsert = new InsertAftercurAlarmAsyncTask(aftercurAlarmDao);
        // get waits at most 300 ms; if the insert is still running by then, TimeoutException
        // reaches the caller while the insert keeps going in the background, so a timeout does not
        // mean nothing was written.
        return  taskInsert.execute(records).get(300, TimeUnit.MILLISECONDS);
    }

    /**
     * 删除生成时间很久之前的事故后视频报警事件
     * @param beginTime
     */
    public void deleteAftercurAlarmLessThenBeginTime(Date beginTime){
        if (aftercurAlarmDao == null) {
            return;
        }
        // No get is called here, so the caller neither waits for the delete nor learns whether it
        // ran.
        deleteAftercurAlarmLessThenBeginTimeAsyncTask taskDelete = new deleteAftercurAlarmLessThenBeginTimeAsyncTask(aftercurAlarmDao);
        taskDelete.execute(beginTime);
    }

    //查询所有事故后视频报警事件
    public List<Event_Aftercur_alarm> queryAftercurAlarmEvents() throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurAlarmDao == null) {
            return null;
        }
        queryAftercurAlarmAsyncTask taskQuery = new queryAftercurAlarmAsyncTask(aftercurAlarmDao);
        return  taskQuery.execute().get(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 根据时间范围查询所有事故后视频报警事件
     * @param beginTime 开始时间和结束时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public List<Event_Aftercur_alarm> queryAftercurAlarmByBeginTime(Date... beginTime) throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurAlarmDao == null) {
            return null;
        }
        queryAftercurAlarmByBeginTimeAsyncTask taskQuery = new queryAftercurAlarmByBeginTimeAsyncTask(aftercurAlarmDao);
        // Callers must pass at least two dates: the task reads index 0 as the range start and
        // index 1 as the range end, so a single date leaves no end bound for the background
        // lookup.
        return  taskQuery.execute(beginTime).get(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * 查询最大事故后视频报警事件生成时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public Date queryAftercurAlarmMaxBeginTime() throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurAlarmDao == null) {
            return null;
        }
        queryAftercurAlarmMaxBeginTimeAsyncTask taskQuery = new queryAftercurAlarmMaxBeginTimeAsyncTask(aftercurAlarmDao);
        // Returns whatever the DAO's max-begin-time query yields, null included, within a 1000 ms
        // wait.
        return  taskQuery.execute().get(1000, TimeUnit.MILLISECONDS);
    }
    /*****************事故后视频报警事件数据操作*******************/

    /******************事故后视频数据异步操作*******************/
    private static class InsertAftercurAlarmAsyncTask extends AsyncTask<Event_Aftercur_alarm, Void, Boolean> {

        private AftercurAlarmDao dao;

        public InsertAftercurAlarmAsyncTask(AftercurAlarmDao dao) {
            this.dao = dao;
        }

        /**
         * Returns true only when dao.insert completes without throwing; any exception is printed
         * and turned into false, so the caller's get sees false rather than an ExecutionException.
         */
        @Override
        protected Boolean doInBackground(Event_Aftercur_alarm... records) {
            try{
                if (dao != null) {
                    dao.insert(records);
                    return  true;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return  false;
        }
    }

    private static class deleteAftercurAlarmLessThenBeginTimeAsyncTask extends AsyncTask<Date, Void, Void> {

        private AftercurAlarmDao dao;

        private deleteAftercurAlarmLessThenBeginTimeAsyncTask(AftercurAlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Date... beginTimes) {
            if (dao != null) {
                // Only the first date is used, and it is handed to the DAO's
                // deleteLessThenBeginTime as the cutoff.
                dao.deleteLessThenBeginTime(beginTimes[0]);
            }
            return null;
        }
    }

    private static class queryAftercurAlarmAsyncTask extends AsyncTask<Void, Void, List<Event_Aftercur_alarm>> {

        private AftercurAlarmDao dao;

        private queryAftercurAlarmAsyncTask(AftercurAlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_Aftercur_alarm> doInBackground(Void... voids) {
            if (dao != null) {
                return dao.queryAll();
            }
            return null;
        }
    }

    private static class queryAftercurAlarmByBeginTimeAsyncTask extends AsyncTask<Date, Void, List<Event_Aftercur_alarm>> {

        private AftercurAlarmDao dao;

        private queryAftercurAlarmByBeginTimeAsyncTask(AftercurAlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_Aftercur_alarm> doInBackground(Date... beginTimes) {
            if (dao != null) {
                // Index 0 is the range start and index 1 the range end, as supplied by
                // queryAftercurAlarmByBeginTime.
                return dao.queryByBeginTime(beginTimes[0], beginTimes[1]);
            }
            return null;
        }
    }

    private static class queryAftercurAlarmMaxBeginTimeAsyncTask extends AsyncTask<Void, Void, Date> {

        private AftercurAlarmDao dao;

        private queryAftercurAlarmMaxBeginTimeAsyncTask(AftercurAlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            if (dao != null) {
                return dao.queryMaxBeginTime();
            }
            return null;
        }
    }
    /******************事故后视频数据异步操作*******************/
}
