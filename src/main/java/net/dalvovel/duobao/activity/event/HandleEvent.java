/*
 * Opens the voltage and leakage chart screens for a device and steps those charts a day back or
 * forward. The day field holds an offset from today, where 0 is today and negative values are past
 * days. preDay and nextDay change it by one, report it to RealDataViewModel, build a timestamp for
 * that day and ask the hosting chart activity to fetch history for it. The constructor used by
 * getInstance takes the view model scoped to the application's main activity, so its context must
 * be an Activity whose application is a JtdlApplication.
 */
package net.dalvovel.duobao.activity.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import lombok.Data;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.activity.chart.LeakAChartActivity;
import net.dalvovel.duobao.activity.chart.VoltageChartActivity;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.viewmodel.RealDataViewModel;

@Data
public class HandleEvent {
    static HandleEvent instance;
    Context context;
    RealDataViewModel viewModel;
    int day;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private HandleEvent(Context context) {
        this.context = context;
        this.day = 0;

        JtdlApplication mApp = (JtdlApplication)((Activity) context).getApplication();
        // The view model is looked up with mMainActivity as owner, so it is shared with other code
        // using that same owner.
        this.viewModel = new ViewModelProvider(mApp.mMainActivity, new ViewModelProvider.AndroidViewModelFactory(  ((Activity)context).getApplication())).get(RealDataViewModel.class);

    }

    /**
     * This constructor uses the given offset and view model and does not touch the shared
     * instance.
     */
    public HandleEvent(Context context, int day, RealDataViewModel viewModel) {
        this.context = context;
        this.day = day;
        this.viewModel = viewModel;
    }

    /**
     * Creates the instance once and keeps the first caller's context.
     */
    public static HandleEvent getInstance(Context context) {
        if (instance == null) {
            instance = new HandleEvent(context);
        }
        return instance;
    }

    public void onVoltageCurveClick(DeviceInfo entity) {
        Intent intent = new Intent(context, VoltageChartActivity.class);
        Bundle bundle = new Bundle();
        // The device travels as JSON inside a nested Bundle stored as the "bundle" extra, so the
        // chart screen must read it from there.
        bundle.putString("deviceInfo", new Gson().toJson(entity));
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public void onLeakACurveClick(DeviceInfo entity) {
        Intent intent = new Intent(context, LeakAChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceInfo", new Gson().toJson(entity));
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    /**
     * 日期 前一天
     */
    public void preDay() {


        // The offset is decremented before use. The update goes through the shared instance's view
        // model, so getInstance must have run first.
        HandleEvent.instance.viewModel.preDay(--day);

        // 日期 +  23：59：59  999
        Calendar lastTimestamp = Calendar.getInstance();
        // Example: from today, day becomes -1 and the timestamp is yesterday at 23:59:59.999, the
        // end of that day.
        lastTimestamp.add(Calendar.DATE, day);
        lastTimestamp.set(Calendar.HOUR_OF_DAY, 23);
        lastTimestamp.set(Calendar.MINUTE, 59);
        lastTimestamp.set(Calendar.SECOND, 59);
        lastTimestamp.set(Calendar.MILLISECOND, 999);

        // Stepping back always leaves a later day, so the next-day button is re-enabled.
        if(context instanceof LeakAChartActivity) {
            ((LeakAChartActivity) context).binding.tvNextDay.setEnabled(true);
            ((LeakAChartActivity) context).fetchHistory(lastTimestamp.getTime());

        }else if(context instanceof VoltageChartActivity) {
            ((VoltageChartActivity) context).binding.tvNextDay.setEnabled(true);
            ((VoltageChartActivity) context).fetchHistory(lastTimestamp.getTime());
        }

    }

    /**
     * 日期 下一天
     */
    public void nextDay() {


        HandleEvent.instance.viewModel.nextDay(++day);


        Calendar lastTimestamp = Calendar.getInstance();
        // Past days use their last millisecond. Once day reaches 0, the current time is kept and
        // the next-day button is disabled; for example, day -1 becomes 0, fetches up to now and
        // turns the button off.
        lastTimestamp.add(Calendar.DATE, day);

        // 日期 +  23：59：59  999
        if(day < 0) {
            lastTimestamp.set(Calendar.HOUR_OF_DAY, 23);
            lastTimestamp.set(Calendar.MINUTE, 59);
            lastTimestamp.set(Calendar.SECOND, 59);
            lastTimestamp.set(Calendar.MILLISECOND, 999);
        }else{
            if(context instanceof LeakAChartActivity) {
                ((LeakAChartActivity) context).binding.tvNextDay.setEnabled(false);
            }else if(context instanceof VoltageChartActivity) {
                ((VoltageChartActivity) context).binding.tvNextDay.setEnabled(false);
            }
        }
        if(context instanceof LeakAChartActivity) {
            ((LeakAChartActivity) context).fetchHistory(lastTimestamp.getTime());
        }else if(context instanceof VoltageChartActivity) {
            ((VoltageChartActivity) context).fetchHistory(lastTimestamp.getTime());
        }
    }
}
