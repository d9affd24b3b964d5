/*
 * Gives callers blocking and fire-and-forget access to Event_protect_trip rows through one
 * ProtectTripDao fetched in the constructor. The insert and each read run their DAO call inside a
 * small static AsyncTask and then wait on it with get and a timeout. The caller's thread stays
 * blocked until the result arrives or the wait expires. The two deletes do not wait: one runs on a
 * fresh Thread, the other on an AsyncTask whose result no one reads. Every public method first
 * checks the shared DAO field and returns early when it is null.
 */
package net.dalvovel.duobao.database.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.ProtectTripDao;
import net.dalvovel.duobao.database.entity.Event_protect_trip;

public class DBEngine_ProtectTrip {
    /**
     * Shared by every public method. Each one tests it for null first and then does nothing,
     * returns false or returns null instead of touching the database.
     */
    private ProtectTripDao protectTripDao;
    public DBEngine_ProtectTrip(Context context){
        protectTripDao =AppDatabase.getInstance(context).protectTripDao();
    }

    public void deleteProtectTripAll(){
        if (protectTripDao==null)
            return;
        // Runs on a plain thread and returns at once, so the caller learns neither when the rows
        // are gone nor whether the delete threw. A read issued right after may still run first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                protectTripDao.deleteAll();
            }
        }).start();
    }

    /**
     * 同步插入
     */
    public boolean InsertProtectTripEvents(Event_protect_trip... events) throws InterruptedException, ExecutionException, TimeoutException {
        if (protectTripDao==null)
            return false;
        // Waits at most 300 ms. On expiry get throws TimeoutException but the task is not
        // cancelled, so the rows may still be written later. AsyncTask.execute queues on a shared
        // serial executor, so time spent behind earlier tasks counts against this wait.
        return new InsertProtectTripAsyncTask(protectTripDao)
                .execute(events).get(300, TimeUnit.MILLISECONDS);
    }
    /**
     * 异步插入
     */
    @SuppressLint("StaticFieldLeak")
    private static class InsertProtectTripAsyncTask extends AsyncTask<Event_protect_trip,Void,Boolean > {
        private ProtectTripDao dao;
        private InsertProtectTripAsyncTask(ProtectTripDao dao){
            this.dao=dao;
        }
        @Override
        protected Boolean doInBackground(Event_protect_trip... events) {
            try{
                // Any exception from the insert is caught below and turned into false. A failed
                // write therefore reaches the caller as false rather than as an
                // ExecutionException.
                if (dao!=null){
                    dao.insert(events);
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;

        }
    }

    /**
     * 异步删除指定日期之前的所有数据
     * @param date
     */
    public void deleteProtectTripThenCheckTime(Date date){
        if (protectTripDao==null)
            return;
        // Not awaited: the method returns before the delete runs, and nothing reports its outcome.
        new deleteProtectTripThenCheckTimeAsyncTask(protectTripDao).execute(date);
    }
    @SuppressLint("StaticFieldLeak")
    private static class deleteProtectTripThenCheckTimeAsyncTask extends AsyncTask<Date,Void,Void >{
        private ProtectTripDao dao;
        private deleteProtectTripThenCheckTimeAsyncTask(ProtectTripDao dao){
            this.dao=dao;
        }

        @Override
        protected Void doInBackground(Date... dates) {
            if (dao!=null)
                dao.deleteLessThenHappenTime(dates[0]);
            return null;
        }
    }

    /**
     * 同步查询所有
     */
    public List<Event_protect_trip> queryProtectTripEvents()
            throws InterruptedException, ExecutionException, TimeoutException {
        if (protectTripDao==null)
            return null;
        // Waits up to 1000 ms for the full list. Callers must handle a null result, which comes
        // from the early return when the DAO is missing, and a TimeoutException.
        return new queryProtectTripAsyncTask(protectTripDao)
                .execute().get(1000,TimeUnit.MILLISECONDS);
    }

    /**
     * 异步查询所有
     */
    @SuppressLint("StaticFieldLeak")
    private static class queryProtectTripAsyncTask extends AsyncTask<Void,Void, List<Event_protect_trip> >{
        private ProtectTripDao dao;
        private queryProtectTripAsyncTask(ProtectTripDao dao){
            this.dao=dao;
        }
        @Override
        protected List<Event_protect_trip> doInBackground(Void... voids) {
            if (dao!=null){
                return dao.queryAll();
            }
            return null;
        }
    }

    /**
     * 根据跳闸时间 异步查询总数
     * @param happenTime Beg,End
     */
    public Integer queryProtectTripCountByBeginTime(Date... happenTime)throws InterruptedException, ExecutionException, TimeoutException {
        if (protectTripDao==null)
            return null;
        // Expects at least two dates, begin first and end second, passed straight to the DAO in
        // that order. With fewer, dates[1] throws in the background and get rethrows it as
        // ExecutionException. For example, execute(from, to) leads to queryCountByHappenTime(from,
        // to).
        return new queryProtoectTripCountByHappenTimeAsyncTask(protectTripDao).execute(happenTime)
                .get(1000, TimeUnit.MILLISECONDS);
    }
    @SuppressLint("StaticFieldLeak")
    private static class queryProtoectTripCountByHappenTimeAsyncTask extends AsyncTask<Date,Void,Integer>{
        private ProtectTripDao dao;
        public queryProtoectTripCountByHappenTimeAsyncTask(ProtectTripDao dao){
            this.dao=dao;
        }
        @Override
        protected Integer doInBackground(Date... dates) {
            if (dao!=null){
                return dao.queryCountByHappenTime(dates[0], dates[1]);
            }
            return null;
        }
    }


    /**
     * 根据跳闸时间 异步查询所有
     */
    public List<Event_protect_trip> queryProtectTripByBeginTime(Date... happenTime)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (protectTripDao==null)
            return null;
        // Same two-date rule as the count query: dates[0] is the start and dates[1] the end of the
        // range. A shorter array surfaces from get as ExecutionException.
        return new queryProtectTripByHappenTimeAsyncTask(protectTripDao)
                .execute(happenTime).get(1000,TimeUnit.MILLISECONDS);
    }
    @SuppressLint("StaticFieldLeak")
    private static class queryProtectTripByHappenTimeAsyncTask extends AsyncTask<Date,Void,List<Event_protect_trip> >{
        private ProtectTripDao dao;
        private queryProtectTripByHappenTimeAsyncTask(ProtectTripDao dao){
            this.dao=dao;
        }

        @Override
        protected List<Event_protect_trip> doInBackground(Date... dates) {
            if (dao!=null)
                return dao.queryByHappenTime(dates[0], dates[1]);
            return null;
        }
    }

    /**
     * 查询最新跳闸时间
     */
    public Date queryProtectTripMaxBeginTime()
            throws InterruptedException, ExecutionException, TimeoutException {
        if (protectTripDao==null)
            return null;
        // Hands back whatever time the DAO reports after at most 1000 ms of blocking. A null
        // result is also what the early return above gives when the DAO field is unset.
        return new queryProtectTripMaxHappenTimeAsyncTask(protectTripDao)
                .execute().get(1000,TimeUnit.MILLISECONDS);
    }
    @SuppressLint("StaticFieldLeak")
    private static class queryProtectTripMaxHappenTimeAsyncTask extends AsyncTask<Void,Void,Date>{
        private ProtectTripDao dao;
        private queryProtectTripMaxHappenTimeAsyncTask(ProtectTripDao dao){
            this.dao=dao;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            if (dao!=null)
                return dao.queryMaxHappenTime();
            return null;
        }
    }

}
