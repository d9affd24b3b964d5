/*
 * Runs alarm-event DAO operations through one AsyncTask subclass per operation, each holding the
 * DAO passed in from this engine. Insert and the three queries block the caller on AsyncTask.get
 * with a timeout: 300 ms for insert and 1000 ms for the queries. Delete, range delete and update
 * return at once, so their completion and errors are not reported back. A timeout surfaces as
 * TimeoutException and an exception in doInBackground as ExecutionException.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.GaoJingDao;
import net.dalvovel.duobao.database.entity.Event_GaoJing;

public class DBEngine_Gaojing {
    private GaoJingDao gaoJingDao;

    public DBEngine_Gaojing(Context context) {

        AppDatabase db = AppDatabase.getInstance(context);
        gaoJingDao = db.gaojingDao();
    }

    /**
     * Returns false rather than throwing when the DAO insert fails, because the task catches that
     * exception; only the 300 ms timeout, interruption or an execution error is thrown.
     */
    public boolean InsertGaojingEvents(Event_GaoJing... jings) throws InterruptedException, ExecutionException, TimeoutException {
        Boolean task;
        task = new InsertGaojingAsyncTask(gaoJingDao).execute(jings).get(300, TimeUnit.MILLISECONDS);
        return (boolean) task;
    }

    public void deleteGaojingEvents(Event_GaoJing... jings) {
        new deleteGaojingAsyncTask(gaoJingDao).execute(jings);
    }

    /**
     * Passes the single date to the DAO's range delete, which runs in the background without
     * reporting back.
     */
    public void deleteGaojingLessThenHappentime(Date happentime) {
        new deleteGaojingLessThenHappentimeAsyncTask(gaoJingDao).execute(happentime);
    }

    public void updateGaojingEvents(Event_GaoJing... jings) {
        new updateGaojingAsyncTask(gaoJingDao).execute(jings);
    }

    public List<Event_GaoJing> queryGaojingEvents() throws InterruptedException, ExecutionException, TimeoutException {
        return new queryGaojingAsyncTask(gaoJingDao).execute().get(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Expects at least two dates, which become the two bounds of the DAO range query in the order
     * given; with fewer, the background task throws and get reports it as ExecutionException.
     */
    public List<Event_GaoJing> queryGaojingByHappentime(Date... date) throws InterruptedException, ExecutionException, TimeoutException {
        return new queryGaojingByHappentimeAsyncTask(gaoJingDao).execute(date).get(1000, TimeUnit.MILLISECONDS);
    }

    public Date queryGaojingMaxHappentime() throws InterruptedException, ExecutionException, TimeoutException {
        return new queryGaojingMaxHappentimeAsyncTask(gaoJingDao).execute().get(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Being a static nested class, each task keeps no reference to the engine, only to the DAO it
     * was given.
     */
    private static class queryGaojingMaxHappentimeAsyncTask extends AsyncTask<Void, Void, Date> {

        private GaoJingDao dao;

        public queryGaojingMaxHappentimeAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            return dao.queryMaxHappentime();
        }
    }

    private static class queryGaojingByHappentimeAsyncTask extends AsyncTask<Date, Void, List<Event_GaoJing>> {

        private GaoJingDao dao;

        public queryGaojingByHappentimeAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_GaoJing> doInBackground(Date... dates) {
            return dao.queryByHappentime(dates[0], dates[1]);
        }
    }

    private static class queryGaojingAsyncTask extends AsyncTask<Void, Void, List<Event_GaoJing>> {

        private GaoJingDao dao;

        public queryGaojingAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Event_GaoJing> doInBackground(Void... voids) {
            return dao.queryAll();
        }
    }

    private static class updateGaojingAsyncTask extends AsyncTask<Event_GaoJing, Void, Void> {
        private GaoJingDao dao;

        public updateGaojingAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Event_GaoJing... jings) {
            dao.update(jings);
            return null;
        }
    }

    private static class deleteGaojingLessThenHappentimeAsyncTask extends AsyncTask<Date, Void, Void> {
        private GaoJingDao dao;

        public deleteGaojingLessThenHappentimeAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Date... dates) {
            // Only the first date is used; any further dates are ignored.
            dao.deleteLessThenHappentime(dates[0]);
            return null;
        }
    }

    private static class deleteGaojingAsyncTask extends AsyncTask<Event_GaoJing, Void, Void> {
        private GaoJingDao dao;

        public deleteGaojingAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Event_GaoJing... jings) {
            dao.delete(jings);
            return null;
        }
    }


    /**
     * Turns a DAO insert failure into false, so the caller can tell a rejected batch apart from a
     * timeout.
     */
    private static class InsertGaojingAsyncTask extends AsyncTask<Event_GaoJing, Void, Boolean> {
        private GaoJingDao dao;

        public InsertGaojingAsyncTask(GaoJingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Boolean doInBackground(Event_GaoJing... jings) {

            try {
                dao.insert(jings);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Logs only the first event of the batch, even when several were passed.
                Log.e("1.重复记录", Arrays.asList(jings).get(0).toString());
                return false;
            }
            return true;
        }
    }

}
