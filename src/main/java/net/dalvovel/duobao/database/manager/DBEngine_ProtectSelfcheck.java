/*
 * Records and reads protection self-check events through a DAO from the shared AppDatabase. Every
 * public method first returns early (false, null, or nothing) when the DAO is missing; otherwise
 * it hands the DAO to a background task. The insert waits 300 ms and the queries 1000 ms on get,
 * while both deletes return at once. The age-based delete runs on AsyncTask's serial executor, but
 * the full delete runs on its own plain thread, so it is not ordered against the other tasks.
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
import net.dalvovel.duobao.database.dao.ProtectSelfcheckDao;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;

public class DBEngine_ProtectSelfcheck {
    /**
     * May be null if the database returns none; every public method checks it before use.
     */
    private ProtectSelfcheckDao protectSelfcheckDao;
    public DBEngine_ProtectSelfcheck(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        protectSelfcheckDao = db.protectSelfcheckDao();
    }


    public void deleteProtectSelfcheckAll(){
        if (protectSelfcheckDao==null){
            return;
        }
        // A bare Thread rather than an AsyncTask: this delete can run concurrently with queued
        // inserts or queries, in any order relative to them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                protectSelfcheckDao.deleteAll();
            }
        }).start();
    }

    public boolean InsertProtectSelfcheckEvents(Event_protect_selfcheck... selfchecks) throws InterruptedException, ExecutionException, TimeoutException {
        if (protectSelfcheckDao==null){
            return false;
        }
        // Returns false without touching the database when there is no DAO. Otherwise it waits 300
        // ms; a timeout throws but leaves the insert running.
        return new InsertProtectSelfcheckAsyncTask(protectSelfcheckDao)
                .execute(selfchecks).get(300,TimeUnit.MILLISECONDS);
    }


    public void deleteProtectSelfcheckThenCheckTime(Date beginTime) {
        if (protectSelfcheckDao==null){
            return;
        }
        // The cutoff date goes to deleteLessThenCheckTime as dates[0]; the caller does not wait
        // for the delete to finish.
        new deleteProtectSelfcheckThenCheckTimeAsyncTask(protectSelfcheckDao).execute(beginTime);
    }

    public List<Event_protect_selfcheck> queryProtectSelfcheckEvents() throws InterruptedException, ExecutionException, TimeoutException {
        if (protectSelfcheckDao==null){
            return null;
        }
        // Allows 1000 ms, longer than the insert's 300 ms, before get throws TimeoutException.
        return new queryProtectSelfcheckAsyncTask(protectSelfcheckDao).execute().get(1000,TimeUnit.MILLISECONDS);
    }

    public Integer queryProtectSelfcheckCountByBeginTime(Date... date_span) throws InterruptedException, ExecutionException, TimeoutException {
        if (protectSelfcheckDao==null){
            return null;
        }
        // Needs at least two dates, used as a start and an end in that order. With fewer, dates[1]
        // throws inside the task and get rethrows it as an ExecutionException.
        return new queryProtoectSelfCheckCountByHappenTimeAsyncTask(protectSelfcheckDao).execute(date_span).get(1000,TimeUnit.MILLISECONDS);
    }

    public List<Event_protect_selfcheck> queryProtectSelfcheckByBeginTime(Date... date_span) throws InterruptedException, ExecutionException, TimeoutException {
        if (protectSelfcheckDao==null){
            return null;
        }
        // The same two-date rule as the count query applies; only the first two dates are read.
        return new queryProtectSelfcheckByCheckTimeAsyncTask(protectSelfcheckDao).execute(date_span).get(1000,TimeUnit.MILLISECONDS);
    }

    public Date queryProtectSelfcheckMaxBeginTime() throws InterruptedException, ExecutionException, TimeoutException {
        if (protectSelfcheckDao==null){
            return null;
        }
        // Returns whatever the DAO reports as the latest check time, or null when there is no DAO.
        return new queryProtectSelfcheckMaxCheckTimeAsyncTask(protectSelfcheckDao).execute().get(1000,TimeUnit.MILLISECONDS);
    }





    private static class InsertProtectSelfcheckAsyncTask extends AsyncTask<Event_protect_selfcheck, Void, Boolean> {
        private ProtectSelfcheckDao dao;
        private InsertProtectSelfcheckAsyncTask(ProtectSelfcheckDao dao) {
            this.dao = dao;
        }

        @Override
        protected Boolean doInBackground(Event_protect_selfcheck... selfchecks) {
            // Any exception from the DAO insert is printed and turned into false, so a failed
            // insert reaches the caller as false rather than as an ExecutionException.
            try {
                if (dao!=null) {
                    dao.insert(selfchecks);
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
    }



    private static class deleteProtectSelfcheckThenCheckTimeAsyncTask extends AsyncTask<Date, Void, Void> {
        private ProtectSelfcheckDao dao;

        private deleteProtectSelfcheckThenCheckTimeAsyncTask(ProtectSelfcheckDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Date... dates) {
            if (dao!=null) {
                // Only the first date is used; calling execute with no date throws here.
                dao.deleteLessThenCheckTime(dates[0]);
            }
            return null;
        }
    }

    private static class queryProtectSelfcheckAsyncTask extends AsyncTask<Void, Void, List<Event_protect_selfcheck>> {
        private ProtectSelfcheckDao dao;

        private queryProtectSelfcheckAsyncTask(ProtectSelfcheckDao dao) {
            this.dao = dao;
        }
        @Override
        protected List<Event_protect_selfcheck> doInBackground(Void... voids) {
            if (dao!=null) {
                return dao.queryAll();
            }
            return null;
        }
    }

    private static class queryProtoectSelfCheckCountByHappenTimeAsyncTask extends AsyncTask<Date, Void, Integer> {
        private ProtectSelfcheckDao dao;

        public queryProtoectSelfCheckCountByHappenTimeAsyncTask(ProtectSelfcheckDao dao) {
            this.dao = dao;
        }

        @Override
        protected Integer doInBackground(Date... dates) {
            if (dao!=null) {
                // dates[0] is passed as the lower bound and dates[1] as the upper bound of the
                // count.
                return dao.queryCountByCheckTime(dates[0], dates[1]);
            }
            return null;
        }
    }

    private static class queryProtectSelfcheckByCheckTimeAsyncTask extends AsyncTask<Date, Void, List<Event_protect_selfcheck>> {
        private ProtectSelfcheckDao dao;

        private queryProtectSelfcheckByCheckTimeAsyncTask(ProtectSelfcheckDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_protect_selfcheck> doInBackground(Date... dates) {
            if (dao!=null) {
                return dao.queryByCheckTime(dates[0], dates[1]);
            }
            return null;
        }
    }

    private static class queryProtectSelfcheckMaxCheckTimeAsyncTask extends AsyncTask<Void, Void, Date> {
        private ProtectSelfcheckDao dao;

        private queryProtectSelfcheckMaxCheckTimeAsyncTask(ProtectSelfcheckDao dao) {
            this.dao = dao;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            if (dao!=null) {
                return dao.queryMaxCheckTime();
            }
            return null;
        }
    }





}
