/*
 * Stores and reads daily peak current records through a DAO obtained from the shared AppDatabase.
 * Each public method builds a one-shot AsyncTask holding that DAO and runs it. Inserts and queries
 * block the caller on get with a 300 ms timeout, while the delete-all call returns at once.
 * Inserts merge into rows keyed on flag and happen time. Every query is routed by a key record:
 * its flag picks minimum (0) or maximum (1), and its happen time picks all rows or one calendar
 * day.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.PeakCurrentDao;
import net.dalvovel.duobao.database.entity.Record_PeakCurrent;
import net.dalvovel.duobao.util.Utils;

public class DBEngine_PeakCurrentRecord {
    /**
     * Fetched once in the constructor and handed to every task; nothing reassigns it afterwards.
     */
    private PeakCurrentDao peakCurrentDao;
    public DBEngine_PeakCurrentRecord(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        peakCurrentDao = db.peakCurrentDao();
    }


    /**
     * Waits at most 300 ms for the write. On timeout get throws TimeoutException, but the task is
     * not cancelled, so the rows may still be written afterwards. A finished task always yields
     * true, since doInBackground has no false path.
     */
    public boolean InsertPeakCurrentRecords(int flag, FeatureMeterMaxMinRecordPerDay.MaxMinCurrent... maxMinCurrents) throws InterruptedException, ExecutionException, TimeoutException {
        return new InsertPeakCurrentAsyncTask(peakCurrentDao,flag).execute(maxMinCurrents)
                .get(300, TimeUnit.MILLISECONDS);
    }

    public void deleteAllPeakCurrent() {
        // Not awaited: this returns before the rows are gone. Because execute uses AsyncTask's
        // default serial executor, a task started afterwards by this class runs only after the
        // delete.
        new deleteAllPeakCurrentAsyncTask(peakCurrentDao).execute();
    }

    public List<Record_PeakCurrent> findTotalPeakVoltageRecords() throws InterruptedException, ExecutionException, TimeoutException {
        // The cast builds a one-element array holding null. The task therefore sees a non-null
        // array whose first element is null, and falls through to findTotalRecord.
        return new queryPeakCurrentAsyncTask(peakCurrentDao).execute((Record_PeakCurrent)null)
                .get(300,TimeUnit.MILLISECONDS);
    }

    public List<Record_PeakCurrent> findAllMaxPeakCurrentRecords() throws InterruptedException, ExecutionException, TimeoutException {
        // The record serves only as a query key: the task reads its flag (1 here) and its happen
        // time to choose the DAO call.
        List<Record_PeakCurrent> peakCurrentRecords = new queryPeakCurrentAsyncTask(peakCurrentDao).execute(new Record_PeakCurrent(1))
                .get(300,TimeUnit.MILLISECONDS);
        // Order comes from the entity's own compareTo, not from the DAO query, and the list is
        // sorted in place.
        Collections.sort(peakCurrentRecords);
        return peakCurrentRecords;
    }

    public List<Record_PeakCurrent> findAllMinPeakCurrentRecords() throws InterruptedException, ExecutionException, TimeoutException {
        List<Record_PeakCurrent> peakCurrentRecords = new queryPeakCurrentAsyncTask(peakCurrentDao).execute(new Record_PeakCurrent(0))
                .get(300,TimeUnit.MILLISECONDS);
        Collections.sort(peakCurrentRecords);
        return peakCurrentRecords;
    }

    public List<Record_PeakCurrent> findMaxPeakVoltageRecords(Date date) throws InterruptedException, ExecutionException, TimeoutException {
        // With a date, the task narrows the result to the day containing it, bounded by
        // Utils.getDayOfBeginAndEnd.
        return new queryPeakCurrentAsyncTask(peakCurrentDao).execute(new Record_PeakCurrent(1,date))
                .get(300,TimeUnit.MILLISECONDS);
    }

    public List<Record_PeakCurrent> findMinPeakVoltageRecords(Date date) throws InterruptedException, ExecutionException, TimeoutException {
        return new queryPeakCurrentAsyncTask(peakCurrentDao).execute(new Record_PeakCurrent(0,date))
                .get(300,TimeUnit.MILLISECONDS);
    }




    private static class InsertPeakCurrentAsyncTask extends AsyncTask<FeatureMeterMaxMinRecordPerDay.MaxMinCurrent, Void, Boolean> {
        private PeakCurrentDao dao;
        private int flag;
        public InsertPeakCurrentAsyncTask(PeakCurrentDao dao,int flag) {
            this.dao = dao;
            this.flag = flag;
        }

        @Override
        protected Boolean doInBackground(FeatureMeterMaxMinRecordPerDay.MaxMinCurrent... maxMinCurrent) {
            List<FeatureMeterMaxMinRecordPerDay.MaxMinCurrent> maxMinCurrentList = Arrays.asList(maxMinCurrent);
            for (int i=0;i<maxMinCurrentList.size();i++){
                FeatureMeterMaxMinRecordPerDay.MaxMinCurrent maxMinCurrent0 = maxMinCurrentList.get(i);
                // Existing rows are matched on flag plus the exact millisecond happen time, so a
                // sample resent with the same timestamp is merged rather than duplicated.
                List<Record_PeakCurrent> records = dao.findRecordByHappentimeAndFlag(flag,maxMinCurrent0.happenTime.getTime());

                if (records != null && records.size()!=0){
                    for (Record_PeakCurrent record : records){
                        // Only rows whose stored peak differs are written back. Example: stored 12
                        // and incoming 12 is skipped; incoming 15 sets 15 and calls update.
                        if (record.getPeakValue() != maxMinCurrent0.current) {
                            record.setPeakValue(maxMinCurrent0.current);
                            dao.update(record);
                        }
                    }
                }
                else {
                    // No row matched (the result was null or empty), so a new row is built from
                    // the flag, the sample's current and its timestamp in milliseconds.
                    Record_PeakCurrent peakCurrent = new Record_PeakCurrent(flag,
                            maxMinCurrentList.get(i).current,
                            maxMinCurrentList.get(i).happenTime.getTime());
                    dao.insert(peakCurrent);
                }
            }



            return true;
        }



    }

    private static class deleteAllPeakCurrentAsyncTask extends AsyncTask<Void, Void, Void> {
        private PeakCurrentDao dao;

        public deleteAllPeakCurrentAsyncTask(PeakCurrentDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    private static class queryPeakCurrentAsyncTask extends AsyncTask<Record_PeakCurrent, Void, List<Record_PeakCurrent>> {
        private PeakCurrentDao dao;

        public queryPeakCurrentAsyncTask(PeakCurrentDao dao){
            this.dao = dao;
        }

        @Override
        protected List<Record_PeakCurrent> doInBackground(Record_PeakCurrent... records) {
            List<Record_PeakCurrent> peakCurrentRecords = null;
            // Only the first element is used. An empty array would make get(0) throw inside the
            // task, which surfaces from get as an ExecutionException.
            Record_PeakCurrent peakCurrentRecord = records==null?null:Arrays.asList(records).get(0);

            // Three routes: a null key returns every row; a key with happen time 0 returns all
            // rows of its flag; any other happen time limits the result to that day.
            if (peakCurrentRecord == null){
                peakCurrentRecords = dao.findTotalRecord();
            }
            else if (peakCurrentRecord.getHappenTime() == 0){
                // flag 0 selects minimum records, flag 1 maximum records
                switch (peakCurrentRecord.getFlag()){
                    case 0:
                        peakCurrentRecords = dao.findAllMinRecord();
                        break;

                    case 1:
                        peakCurrentRecords = dao.findAllMaxRecord();
                        break;
                }

            }
            else {
                // The helper's list is read as start of day, then end of day, and both bounds go
                // to the by-day query.
                List<Date> dates = Utils.getDayOfBeginAndEnd(new Date(peakCurrentRecord.getHappenTime()));
                // A flag other than 0 or 1 matches no case here or in the branch above, so the
                // task returns null.
                switch (peakCurrentRecord.getFlag()){
                    case 0:
                        peakCurrentRecords = dao.findMinRecordByDay(dates.get(0),dates.get(1));
                        break;
                    case 1:
                        peakCurrentRecords = dao.findMaxRecordByDay(dates.get(0),dates.get(1));
                        break;
                }
            }
            return peakCurrentRecords;
        }
    }



}
