/*
 * Manages the post-accident video storage record table through its DAO, adding a count query to
 * the insert, delete and query operations. Every public method checks the DAO from the
 * constructor. It then runs one DAO call in a freshly created AsyncTask or, for the full delete,
 * in a plain Thread. Insert waits 300 ms and the queries wait 1000 ms on get, while the two
 * deletes return without waiting. Although the public method names say begin time, the time-based
 * tasks call the DAO's happen-time methods for the count, range, cutoff delete and maximum.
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
import net.dalvovel.duobao.database.dao.AftercurRecordDao;
import net.dalvovel.duobao.database.entity.Event_Aftercur_record;

public class DBEngine_AftercurRecord {

    /**
     * Set once in the constructor; when it is null each public method returns false, null or
     * nothing, so the tasks are never created with a null DAO by this class.
     */
    private AftercurRecordDao aftercurRecordDao;

    public DBEngine_AftercurRecord(Context context){

        aftercurRecordDao = AppDatabase.getInstance(context).aftercurRecordDao();

    }

    /*****************事故后存储事件数据操作*******************/
    /**
     * 增加事故后数据视频存储事件
     * @param records
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public boolean InsertAftercurRecordEvents(Event_Aftercur_record... records)throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurRecordDao == null) {
            return false;
        }
        InsertAftercurRecordAsyncTask taskInsert = new InsertAftercurRecordAsyncTask(aftercurRecordDao);
        // 300 ms limit: on TimeoutException the insert keeps running, so the record may still be
        // stored.
        return taskInsert.execute(records).get(300, TimeUnit.MILLISECONDS);
    }

    public void deleteAftercurRecordAll() {
        if (aftercurRecordDao == null) {
            return;
        }

        // Started and not joined, so the caller cannot tell when or whether deleteAll finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                aftercurRecordDao.deleteAll();
            }
        }).start();
    }

    /**
     * 删除生成时间很久之前的事故后视频存储事件
     * @param beginTime
     */
    public void deleteAftercurRecordThenBeginTime(Date beginTime){
        if (aftercurRecordDao == null) {
            return;
        }
        deleteAftercurRecordThenBeginTimeAsyncTask taskDelete = new deleteAftercurRecordThenBeginTimeAsyncTask(aftercurRecordDao);
        // Not awaited; the task passes the date to deleteLessThenHappenTime, so the cutoff applies
        // to happen time.
        taskDelete.execute(beginTime);
    }

    //查询所有事故后视频存储事件
    public List<Event_Aftercur_record> queryAftercurRecordEvents() throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurRecordDao == null) {
            return null;
        }
        queryAftercurRecordAsyncTask taskQuery = new queryAftercurRecordAsyncTask(aftercurRecordDao);
        return  taskQuery.execute().get(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 根据发生时间范围查询所有事故后视频存储事件生成个数
     * @param beginTime 开始时间和结束时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public Integer queryAftercurRecordCountByBeginTime(Date... beginTime) throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurRecordDao == null) {
            return null;
        }
        queryAftercurRecordCountByHappenTimeAsyncTask taskQuery = new queryAftercurRecordCountByHappenTimeAsyncTask(aftercurRecordDao);
        // Yields null when the DAO is missing, otherwise the DAO's count; callers must pass at
        // least two dates, start first, for queryCountByHappenTime.
        return  taskQuery.execute(beginTime).get(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 根据时间范围查询所有事故后视频存储事件
     * @param beginTime 开始时间和结束时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public List<Event_Aftercur_record> queryAftercurRecordByBeginTime(Date... beginTime) throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurRecordDao == null) {
            return null;
        }
        queryAftercurRecordByBeginTimeAsyncTask taskQuery = new queryAftercurRecordByBeginTimeAsyncTask(aftercurRecordDao);
        // Index 0 and index 1 of the varargs become the start and end of queryByHappenTime;
        // callers must supply both, since the task reads index 1 unconditionally.
        return  taskQuery.execute(beginTime).get(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * 查询最大事故后视频存储事件生成时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public Date queryAftercurRecordMaxBeginTime() throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurRecordDao == null) {
            return null;
        }
        queryAftercurRecordMaxHappenTimeAsyncTask taskQuery = new queryAftercurRecordMaxHappenTimeAsyncTask(aftercurRecordDao);
        // Despite the name, the value comes from queryMaxHappenTime, and it is null when the DAO
        // check fails or the DAO returns null.
        return  taskQuery.execute().get(1000, TimeUnit.MILLISECONDS);
    }
    /*****************事故后存储视频事件数据操作*******************/

    /******************事故后存储视频数据异步操作*******************/
    private static class InsertAftercurRecordAsyncTask extends AsyncTask<Event_Aftercur_record, Void, Boolean> {

        private AftercurRecordDao dao;

        private InsertAftercurRecordAsyncTask(AftercurRecordDao dao) {
            this.dao = dao;
        }

        /**
         * True only when dao.insert returns without throwing; exceptions are printed and turned
         * into false, so get hands the caller false instead of an ExecutionException.
         */
        @Override
        protected Boolean doInBackground(Event_Aftercur_record... records) {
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

    private static class queryAftercurRecordCountByHappenTimeAsyncTask extends AsyncTask<Date, Void, Integer> {

        private AftercurRecordDao dao;

        public queryAftercurRecordCountByHappenTimeAsyncTask(AftercurRecordDao dao) {
            this.dao = dao;
        }

        @Override
        protected Integer doInBackground(Date... beginTimes) {
            if (dao != null) {
                // The count covers the range from beginTimes[0] to beginTimes[1], as the DAO's
                // happen-time count defines it.
                return dao.queryCountByHappenTime(beginTimes[0], beginTimes[1]);
            }
            return null;
        }
    }

    private static class deleteAftercurRecordThenBeginTimeAsyncTask extends AsyncTask<Date, Void, Void> {

        private AftercurRecordDao dao;

        private deleteAftercurRecordThenBeginTimeAsyncTask(AftercurRecordDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Date... beginTimes) {
            if (dao != null) {
                // Only the first date is read, and it is used as the happen-time cutoff.
                dao.deleteLessThenHappenTime(beginTimes[0]);
            }
            return null;
        }
    }

    private static class queryAftercurRecordAsyncTask extends AsyncTask<Void, Void, List<Event_Aftercur_record>> {

        private AftercurRecordDao dao;

        private queryAftercurRecordAsyncTask(AftercurRecordDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_Aftercur_record> doInBackground(Void... voids) {
            if (dao != null) {
                return dao.queryAll();
            }
            return null;
        }
    }

    private static class queryAftercurRecordByBeginTimeAsyncTask extends AsyncTask<Date, Void, List<Event_Aftercur_record>> {

        private AftercurRecordDao dao;

        private queryAftercurRecordByBeginTimeAsyncTask(AftercurRecordDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_Aftercur_record> doInBackground(Date... beginTimes) {
            // There is no DAO null check here; the public method has already returned null before
            // creating this task when the DAO is missing.
            return dao.queryByHappenTime(beginTimes[0], beginTimes[1]);
        }
    }

    private static class queryAftercurRecordMaxHappenTimeAsyncTask extends AsyncTask<Void, Void, Date> {

        private AftercurRecordDao dao;

        private queryAftercurRecordMaxHappenTimeAsyncTask(AftercurRecordDao dao) {
            this.dao = dao;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            if (dao != null) {
                // Reads the latest happen time, which the public method reports as its maximum
                // begin time.
                return dao.queryMaxHappenTime();
            }
            return null;
        }
    }
    /******************事故后存储视频数据异步操作*******************/
}
