/*
 * Wraps the post-accident video over-limit event DAO. Each public method checks the DAO and then
 * runs one DAO call off the caller's thread. Insert and the three queries create a new AsyncTask
 * and block on get for 300 ms or 1000 ms, while the two deletes do not wait. The table can be
 * cleared in two ways: directly through a plain Thread, or through the cutoff delete task when it
 * receives a null date.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.AftercurOverlimitDao;
import net.dalvovel.duobao.database.entity.Event_Aftercur_overlimit;

/**
 *  事故后视频超限事件数据库操作
 */
public class DBEngine_AftercurOverlimit {

    /**
     * Obtained once from AppDatabase in the constructor; a null value makes every public method
     * return false, null or nothing without starting any work.
     */
    private AftercurOverlimitDao aftercurOverlimitDao;

    public DBEngine_AftercurOverlimit(Context context){

        aftercurOverlimitDao = AppDatabase.getInstance(context).aftercurOverlimitDao();

    }

    /*****************事故后视频超限事件数据操作*******************/
    /**
     * 增加事故后视频超限事件
     * @param records
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public boolean InsertAftercurOverlimitEvents(Event_Aftercur_overlimit... records)throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurOverlimitDao == null) {
            return false;
        }
        InsertAftercurOverlimitAsyncTask taskInsert = new InsertAftercurOverlimitAsyncTask(aftercurOverlimitDao);
        // Waits up to 300 ms for the task's Boolean; a TimeoutException leaves the insert running
        // in the background, so the rows may still be written.
        return taskInsert.execute(records).get(300, TimeUnit.MILLISECONDS);
    }

    public void deleteAftercurOverlimitAll() {
        if (aftercurOverlimitDao == null) {
            return;
        }

        // Runs deleteAll on a new thread that is started and not joined, so the method returns
        // before the rows are gone and no result or error reaches the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                aftercurOverlimitDao.deleteAll();
            }
        }).start();
    }

    /**
     * 删除生成时间很久之前的事故后视频超限事件
     * @param beginTime
     */
    public void deleteAftercurOverlimitThenBeginTime(Date beginTime){
        if (aftercurOverlimitDao == null) {
            return;
        }
        deleteAftercurOverlimitThenBeginTimeAsyncTask taskDelete = new deleteAftercurOverlimitThenBeginTimeAsyncTask(aftercurOverlimitDao);
        // The single Date becomes a one-element array in the task, so the task's empty-array
        // branch is not reached from here; a null beginTime clears the whole table instead of
        // acting as a cutoff.
        taskDelete.execute(beginTime);
    }

    //查询所有事故后视频超限事件
    public List<Event_Aftercur_overlimit> queryAftercurOverlimitEvents() throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurOverlimitDao == null) {
            return null;
        }
        queryAftercurOverlimitAsyncTask taskQuery = new queryAftercurOverlimitAsyncTask(aftercurOverlimitDao);
        return  taskQuery.execute().get(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 根据时间范围查询所有事故后视频超限事件
     * @param beginTime 开始时间和结束时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public List<Event_Aftercur_overlimit> queryAftercurOverlimitByBeginTime(Date... beginTime) throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurOverlimitDao == null) {
            return null;
        }
        queryAftercurOverlimitByBeginTimeAsyncTask taskQuery = new queryAftercurOverlimitByBeginTimeAsyncTask(aftercurOverlimitDao);
        // Callers must pass at least two dates: index 0 is the range start and index 1 the range
        // end inside the background query.
        return  taskQuery.execute(beginTime).get(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * 查询最大事故后视频超限事件生成时间
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public Date queryAftercurOverlimitMaxBeginTime() throws InterruptedException, ExecutionException, TimeoutException {
        if (aftercurOverlimitDao == null) {
            return null;
        }
        queryAftercurOverlimitMaxBeginTimeAsyncTask taskQuery = new queryAftercurOverlimitMaxBeginTimeAsyncTask(aftercurOverlimitDao);
        // Waits 1000 ms; the result is whatever the DAO returns, which can be null.
        return  taskQuery.execute().get(1000, TimeUnit.MILLISECONDS);
    }
    /*****************事故后视频超限事件数据操作*******************/

    /******************事故后视频数据异步操作*******************/
    private static class InsertAftercurOverlimitAsyncTask extends AsyncTask<Event_Aftercur_overlimit, Void, Boolean> {

        private AftercurOverlimitDao dao;

        private InsertAftercurOverlimitAsyncTask(AftercurOverlimitDao dao) {
            this.dao = dao;
        }

        /**
         * The Boolean is true only when dao.insert returns normally; an exception is printed and
         * mapped to false, so get on the caller's side yields false rather than throwing
         * ExecutionException.
         */
        @Override
        protected Boolean doInBackground(Event_Aftercur_overlimit... records) {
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

    private static class deleteAftercurOverlimitThenBeginTimeAsyncTask extends AsyncTask<Date, Void, Void> {

        private AftercurOverlimitDao dao;

        private deleteAftercurOverlimitThenBeginTimeAsyncTask(AftercurOverlimitDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Date... beginTimes) {
            // Three cases: a non-null first date is passed to deleteLessThenBeginTime as the
            // cutoff, while a null first date or no date at all falls back to deleteAll. For
            // example, deleteAftercurOverlimitThenBeginTime(null) passes [null] and empties the
            // table.
            if (dao != null) {
                if(beginTimes.length > 0) {
                    if (beginTimes[0] != null) {
                        dao.deleteLessThenBeginTime(beginTimes[0]);
                    }else{
                        Log.e("AAAAAAAAAAAAAAAAA", "hello");
                        dao.deleteAll();
                    }
                }else{
                    Log.e("BBBBBBBBBBBBBBB", "world");
                    dao.deleteAll();
                }
            }
            return null;
        }
    }

    private static class queryAftercurOverlimitAsyncTask extends AsyncTask<Void, Void, List<Event_Aftercur_overlimit>> {

        private AftercurOverlimitDao dao;

        private queryAftercurOverlimitAsyncTask(AftercurOverlimitDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_Aftercur_overlimit> doInBackground(Void... voids) {
            if (dao != null) {
                return dao.queryAll();
            }
            return null;
        }
    }

    private static class queryAftercurOverlimitByBeginTimeAsyncTask extends AsyncTask<Date, Void, List<Event_Aftercur_overlimit>> {

        private AftercurOverlimitDao dao;

        private queryAftercurOverlimitByBeginTimeAsyncTask(AftercurOverlimitDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_Aftercur_overlimit> doInBackground(Date... beginTimes) {
            // This task calls the DAO without its own null check and depends on the public
            // method's check, which runs before the task is created.
            return dao.queryByBeginTime(beginTimes[0], beginTimes[1]);
        }
    }

    private static class queryAftercurOverlimitMaxBeginTimeAsyncTask extends AsyncTask<Void, Void, Date> {

        private AftercurOverlimitDao dao;

        private queryAftercurOverlimitMaxBeginTimeAsyncTask(AftercurOverlimitDao dao) {
            this.dao = dao;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            // Yields null when the DAO is missing, otherwise the DAO's latest begin time.
            if (dao != null) {
                return dao.queryMaxBeginTime();
            }
            return null;
        }
    }
    /******************事故后视频数据异步操作*******************/
}
