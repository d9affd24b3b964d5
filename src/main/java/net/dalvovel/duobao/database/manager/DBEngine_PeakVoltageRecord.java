/*
 * Keeps daily peak voltage records through the DAO from the shared AppDatabase. Each call wraps
 * that DAO in a new AsyncTask. Inserts and queries wait up to 300 ms for the result, and the full
 * delete is fire-and-forget. An insert updates rows sharing a flag and timestamp, or adds a new
 * one. Queries take a key record: its flag chooses minimum (0) or maximum (1), and its happen time
 * chooses either every row of that flag or a single day.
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
import net.dalvovel.duobao.database.dao.PeakVoltageDao;
import net.dalvovel.duobao.database.entity.Record_PeakVoltage;
import net.dalvovel.duobao.util.Utils;

public class DBEngine_PeakVoltageRecord {
    /**
     * Set only by the constructor; every task receives this same instance.
     */
    private PeakVoltageDao peakVoltageDao;
    public DBEngine_PeakVoltageRecord(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        peakVoltageDao = db.peakVoltageDao();
    }


    /**
     * Blocks up to 300 ms for the task. A timeout throws TimeoutException without cancelling the
     * task, so the write can still land later. Completion always reports true, because the insert
     * loop never returns false.
     */
    public boolean InsertPeakVoltageRecords(int flag, FeatureMeterMaxMinRecordPerDay.MaxMinVoltage... maxMinVoltages) throws InterruptedException, ExecutionException, TimeoutException {
        return new InsertPeakVoltageAsyncTask(peakVoltageDao,flag)
                .execute(maxMinVoltages)
                .get(300, TimeUnit.MILLISECONDS);
    }

    public void deleteAllPeakVoltage() {
        // Returns before the delete runs. Later tasks from this class still wait behind it on
        // AsyncTask's default serial executor.
        new deleteAllPeakVoltageAsyncTask(peakVoltageDao).execute();
    }

    public List<Record_PeakVoltage> findTotalPeakVoltageRecords() throws InterruptedException, ExecutionException, TimeoutException {
        // The cast yields an array with a single null element. records is therefore non-null, its
        // first element is null, and the task returns findTotalRecord.
        return new queryPeakVoltageAsyncTask(peakVoltageDao)
                .execute((Record_PeakVoltage) null)
                .get(300,TimeUnit.MILLISECONDS);
    }

    public List<Record_PeakVoltage> findAllMaxPeakVoltageRecords() throws InterruptedException, ExecutionException, TimeoutException {
        // Flag 1 in the key record asks for maximum rows; the task also checks the key's happen
        // time to decide between all rows and one day.
        List<Record_PeakVoltage> peakVoltageRecords = new queryPeakVoltageAsyncTask(peakVoltageDao)
                .execute(new Record_PeakVoltage(1))
                .get(300,TimeUnit.MILLISECONDS);
        // Sorting relies on the entity's compareTo and reorders the returned list in place.
        Collections.sort(peakVoltageRecords);
        return peakVoltageRecords;
    }

    public List<Record_PeakVoltage> findAllMinPeakVoltageRecords() throws InterruptedException, ExecutionException, TimeoutException {
        List<Record_PeakVoltage> peakVoltageRecords = new queryPeakVoltageAsyncTask(peakVoltageDao)
                .execute(new Record_PeakVoltage(0))
                .get(300,TimeUnit.MILLISECONDS);
        Collections.sort(peakVoltageRecords);
        return peakVoltageRecords;
    }

    public List<Record_PeakVoltage> findMaxPeakVoltageRecords(Date date) throws InterruptedException, ExecutionException, TimeoutException {
        // The date's day, as bounded by Utils.getDayOfBeginAndEnd, limits the rows returned for
        // flag 1.
        return new queryPeakVoltageAsyncTask(peakVoltageDao)
                .execute(new Record_PeakVoltage(1,date))
                .get(300,TimeUnit.MILLISECONDS);
    }

    public List<Record_PeakVoltage> findMinPeakVoltageRecords(Date date) throws InterruptedException, ExecutionException, TimeoutException {
        return new queryPeakVoltageAsyncTask(peakVoltageDao)
                .execute(new Record_PeakVoltage(0,date))
                .get(300,TimeUnit.MILLISECONDS);
    }




    private static class InsertPeakVoltageAsyncTask extends AsyncTask<FeatureMeterMaxMinRecordPerDay.MaxMinVoltage, Void, Boolean> {
        private PeakVoltageDao dao;
        private int flag;
        public InsertPeakVoltageAsyncTask(PeakVoltageDao dao, int flag) {
            this.dao = dao;
            this.flag = flag;
        }

        @Override
        protected Boolean doInBackground(FeatureMeterMaxMinRecordPerDay.MaxMinVoltage... maxMinvoltage) {
            List<FeatureMeterMaxMinRecordPerDay.MaxMinVoltage> maxMinVoltageList = Arrays.asList(maxMinvoltage);
            for (int i=0;i<maxMinVoltageList.size();i++){
                FeatureMeterMaxMinRecordPerDay.MaxMinVoltage maxMinVoltage0 = maxMinVoltageList.get(i);
                // Lookup uses the flag and the exact millisecond timestamp, so resending the same
                // sample targets the existing rows instead of adding another.
                List<Record_PeakVoltage> records = dao.findRecordByHappentimeAndFlag(flag,maxMinVoltage0.happenTime.getTime());

                if (records != null && records.size()!=0){

                    for (Record_PeakVoltage record : records){
                        // Unchanged peaks are left alone and only differing ones are updated.
                        // Example: stored 230 and incoming 231 leads to setPeakValue(231) and
                        // update; stored 230 and incoming 230 leads to no write.
                        if (record.getPeakValue() != maxMinVoltage0.voltage) {
                            record.setPeakValue(maxMinVoltage0.voltage);
                            dao.update(record);
                        }
                    }

                }
                else {
                    // Reached when the lookup gave null or an empty list; the new row carries the
                    // task's flag, the sample's voltage and its millisecond timestamp.
                    Record_PeakVoltage peakVoltage = new Record_PeakVoltage(flag,
                            maxMinVoltageList.get(i).voltage,
                            maxMinVoltageList.get(i).happenTime.getTime());
                    dao.insert(peakVoltage);
                }
            }

            return true;
        }



    }

    private static class deleteAllPeakVoltageAsyncTask extends AsyncTask<Void, Void, Void> {
        private PeakVoltageDao dao;

        public deleteAllPeakVoltageAsyncTask(PeakVoltageDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    private static class queryPeakVoltageAsyncTask extends AsyncTask<Record_PeakVoltage, Void, List<Record_PeakVoltage>> {
        private PeakVoltageDao dao;

        public queryPeakVoltageAsyncTask(PeakVoltageDao dao){
            this.dao = dao;
        }

        @Override
        protected List<Record_PeakVoltage> doInBackground(Record_PeakVoltage... records) {
            List<Record_PeakVoltage> peakVoltageRecords = null;
            // Reads only the first key. An empty array throws from get(0) inside the task, and the
            // caller sees that as an ExecutionException.
            Record_PeakVoltage dayPeakVoltageRecord = records==null?null:Arrays.asList(records).get(0);

            // A null key means no filter at all: every stored row is returned regardless of flag.
            if (dayPeakVoltageRecord == null){
                peakVoltageRecords = dao.findTotalRecord();
            }
            else if (dayPeakVoltageRecord.getHappenTime() == 0){
                // flag 0 selects minimum records, flag 1 maximum records
                switch (dayPeakVoltageRecord.getFlag()){
                    case 0:
                        peakVoltageRecords = dao.findAllMinRecord();
                        break;

                    case 1:
                        peakVoltageRecords = dao.findAllMaxRecord();
                        break;
                }

            }
            else {
                // The returned list supplies the day's start at index 0 and its end at index 1,
                // used as the query bounds.
                List<Date> dates = Utils.getDayOfBeginAndEnd(new Date(dayPeakVoltageRecord.getHappenTime()));
                // Only flags 0 and 1 are handled; any other flag, here or in the happen-time-0
                // branch, leaves the result null.
                switch (dayPeakVoltageRecord.getFlag()){
                    case 0:
                        peakVoltageRecords = dao.findMinRecordByDay(dates.get(0),dates.get(1));
                        break;
                    case 1:
                        peakVoltageRecords = dao.findMaxRecordByDay(dates.get(0),dates.get(1));
                        break;
                }
            }
            return peakVoltageRecords;
        }
    }


}
