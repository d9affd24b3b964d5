/*
 * Stores and reads daily peak after-current records. Values decoded by the BlueSTSDK meter feature
 * are written as Record_PeakAfterCur rows tagged with a flag (1 for maximum, 0 for minimum) and
 * are read back per day or across all days. The insert and every read go through an AsyncTask and
 * block the caller for at most 300 ms. The query task picks its DAO query from the flag and happen
 * time of one template record. Delete-all runs in the background and does not report back.
 */
package net.dalvovel.duobao.database.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.st.BlueSTSDK.Features.Meter.FeatureMeterMaxMinRecordPerDay;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.dalvovel.duobao.database.AppDatabase;
import net.dalvovel.duobao.database.dao.PeakAfterCurDao;
import net.dalvovel.duobao.database.entity.Record_PeakAfterCur;
import net.dalvovel.duobao.util.Utils;

public class DBEngine_PeakAftercurRecord {

    private PeakAfterCurDao peakAfterCurDao;

    public DBEngine_PeakAftercurRecord(Context context){
        AppDatabase db= AppDatabase.getInstance(context);
        peakAfterCurDao=db.peakAfterCurDao();
    }

    /**
     * Prints a fixed calendar time with milliseconds cleared, then deletes all rows directly on
     * the calling thread, printing and swallowing any error.
     */
    public void abc(){
        Calendar c = Calendar.getInstance();
        c.set(2018,3,16,2,0,7);
        c.setTime(ByteUtil.Date_ZeroMilli(c));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        System.out.println(formatter.format(c.getTime()));

        try {

            peakAfterCurDao.deleteAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The same flag (1 maximum, 0 minimum) is stored with every value of the batch; false means a
     * DAO call threw partway through the batch.
     */
    public boolean InsertPeakAftercurRecords(int flag,FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal... afterCurMaxPhaseMaxMinVals)
            throws InterruptedException, ExecutionException, TimeoutException{
        Boolean task;
        task=new InsertPeakAftercurAsyncTask(peakAfterCurDao,flag).execute(afterCurMaxPhaseMaxMinVals).get(300, TimeUnit.MILLISECONDS);
        return (boolean)task;
    }
    public void deleteAllPeakAftercur(){
        new deleteAllPeakAftercurAsyncTask(peakAfterCurDao).execute();
    }
    public List<Record_PeakAfterCur> findTotalPeakAftercurRecoreds()throws InterruptedException, ExecutionException, TimeoutException{
        // The cast makes the varargs array hold one null element instead of being a null array, so
        // the task sees x == null and runs findTotalRecord.
        return new queryPeakAftercurAsyncTask(peakAfterCurDao).execute((Record_PeakAfterCur)null).get(300, TimeUnit.MILLISECONDS);
    }
    /**
     * The task runs findAllMaxRecord only when this template's happen time is 0 and its flag is 1;
     * a non-null list is then sorted by Record_PeakAfterCur's natural ordering.
     */
    public List<Record_PeakAfterCur> findAllMaxPeakAftercurRecoreds()throws InterruptedException, ExecutionException, TimeoutException{
        List<Record_PeakAfterCur> res= new queryPeakAftercurAsyncTask(peakAfterCurDao)
                .execute(new Record_PeakAfterCur(1)).get(300, TimeUnit.MILLISECONDS);
        if(res!=null){
            Collections.sort(res);
        }
        return  res;
    }

    public List<Record_PeakAfterCur> findAllMinPeakAftercurRecoreds()throws InterruptedException, ExecutionException, TimeoutException{
        List<Record_PeakAfterCur> res= new queryPeakAftercurAsyncTask(peakAfterCurDao)
                .execute(new Record_PeakAfterCur(0)).get(300, TimeUnit.MILLISECONDS);
        if(res!=null){
            Collections.sort(res);
        }
        return  res;
    }

    /**
     * Any time on the wanted day works, because the task widens it to that day's begin and end and
     * queries maximum records in that range.
     */
    public List<Record_PeakAfterCur> findMaxPeakAftercurRecords(Date date)throws InterruptedException, ExecutionException, TimeoutException{
        return new queryPeakAftercurAsyncTask(peakAfterCurDao)
                .execute(new Record_PeakAfterCur(1,date)).get(300, TimeUnit.MILLISECONDS);
    }

    public List<Record_PeakAfterCur> findMinPeakAftercurRecords(Date date)throws InterruptedException, ExecutionException, TimeoutException{
        return new queryPeakAftercurAsyncTask(peakAfterCurDao)
                .execute(new Record_PeakAfterCur(0,date)).get(300, TimeUnit.MILLISECONDS);
    }

    private static class queryPeakAftercurAsyncTask extends AsyncTask<Record_PeakAfterCur, Void, List<Record_PeakAfterCur>> {

        private PeakAfterCurDao dao;

        public queryPeakAftercurAsyncTask(PeakAfterCurDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<Record_PeakAfterCur> doInBackground(Record_PeakAfterCur... peakAfterCursVal) {
            // A null array and an array whose first element is null both lead to the total query.
            Record_PeakAfterCur x= peakAfterCursVal==null?null:Arrays.asList(peakAfterCursVal).get(0);
            List<Record_PeakAfterCur> res=null;
            // flag 1 selects maximum records, flag 0 minimum records; a zero happen time means all days
            if(x==null) {
                res = dao.findTotalRecord();
            }
            else {
                if (x.getHappenTime() == 0) {
                    // A flag other than 0 or 1 matches no case and leaves res null, and the
                    // callers that sort skip a null list.
                    switch (x.getFlag()) {
                        case 1:
                            res = dao.findAllMaxRecord();
                            break;
                        case 0:
                            res = dao.findAllMinRecord();
                            break;
                    }
                } else {
                    // Utils turns the single happen time into two dates, the begin and end of its
                    // day, which serve as the bounds of the by-day query.
                    List<Date> dates = Utils.getDayOfBeginAndEnd(new Date(x.getHappenTime()));
                    switch (x.getFlag()) {
                        case 1:
                            res = dao.findMaxRecordByDay(dates.get(0), dates.get(1));
                            break;
                        case 0:
                            res = dao.findMinRecordByDay(dates.get(0), dates.get(1));
                            break;

                    }
                }
            }
            return res;
        }
    }

    private static class deleteAllPeakAftercurAsyncTask extends AsyncTask<Void,Void,Void>{
        private PeakAfterCurDao dao;
        public deleteAllPeakAftercurAsyncTask(PeakAfterCurDao dao){
            this.dao=dao;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    private static class InsertPeakAftercurAsyncTask extends AsyncTask<FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal, Void, Boolean> {
        private PeakAfterCurDao dao;
        private int flag;
        public InsertPeakAftercurAsyncTask(PeakAfterCurDao dao,int flag){
            this.dao=dao;
            this.flag=flag;
        }
        @Override
        protected Boolean doInBackground(FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal... afterCurMaxPhaseMaxMinVals) {
            try {
                List<FeatureMeterMaxMinRecordPerDay.AfterCurMaxPhaseMaxMinVal> poolList = Arrays.asList(afterCurMaxPhaseMaxMinVals);
                for(int i=0;i<poolList.size();i++) {

                    // Looks up existing rows by this task's flag and the exact happen time in
                    // milliseconds, so a value sent again updates its row instead of adding a
                    // duplicate.
                    List<Record_PeakAfterCur> recs=dao.findRecordByHappentimeAndFlag(flag,poolList.get(i).happenTime.getTime());
                    if(recs==null||recs.size()==0) {
                        // Reads from the array while the rest of the loop reads from poolList;
                        // both index the same values, because Arrays.asList is backed by the
                        // array.
                        Record_PeakAfterCur temp = new Record_PeakAfterCur(flag, afterCurMaxPhaseMaxMinVals[i].maxPhase, afterCurMaxPhaseMaxMinVals[i].maxOrMinValue, afterCurMaxPhaseMaxMinVals[i].happenTime.getTime());
                        dao.insert(temp);
                    }
                    else {
                        // Only records whose phase or value changed are updated
                        for (Record_PeakAfterCur tempRec:recs){
                            // Example: an incoming phase 2 with value 50 leaves a row already
                            // holding phase 2 and 50 untouched, but rewrites a row holding phase 1
                            // and 40 to phase 2 and 50.
                            if(tempRec.getMaxPhase()==poolList.get(i).maxPhase&&tempRec.getPeakValue()==poolList.get(i).maxOrMinValue){
                                continue;
                            }
                            tempRec.setMaxPhase(poolList.get(i).maxPhase);
                            tempRec.setPeakValue(poolList.get(i).maxOrMinValue);
                            dao.update(tempRec);
                        }
                    }

                }
                // True means every value was either inserted or reconciled with its existing rows;
                // the caller still gets TimeoutException if the whole batch takes over 300 ms.
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }
}
