/*
 * Turns clicks on the device screens into navigation and into refresh requests. The two
 * deviceInfoItemClick methods pack device data into Bundle extras, as Gson JSON or as a
 * Serializable, and start a history-detail activity; date2Str and the two progress getters feed
 * values to data-bound views. Refresh checks the chosen date against the clicked item, and stops
 * if any other progress bar in the shared map still has queued commands. Otherwise it adds a
 * command identifier to the matching ProgressBarInfo and posts that bar on the default EventBus.
 * One lazily created instance keeps the Context of its first caller.
 */
package net.dalvovel.duobao.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NB2.HistoryDetail2Activity;
import net.dalvovel.duobao.activity.NB2.HistoryDetailActivity;
import net.dalvovel.duobao.adapter.recycler.EnergyListAdapter;
import net.dalvovel.duobao.bean.binding.CurveDayBean;
import net.dalvovel.duobao.bean.binding.ProgressBarInfo;
import net.dalvovel.duobao.bean.binding.StatisticDayBean;
import net.dalvovel.duobao.bean.binding.viewModel.CurveDayViewModel;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.model.PropertyInfo;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Every handler uses mContext for toasts and for starting activities, so they all act on the
 * Context captured when the instance was first built.
 */
public class ClickEvent {
    public static ClickEvent instance;
    Context mContext;

    /**
     * Only the first call's context is stored; later calls ignore their argument and return the
     * same instance.
     */
    public static ClickEvent getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickEvent.class) {
                if (instance == null) {
                    instance = new ClickEvent(context);
                }
            }
        }
        return instance;
    }

    private ClickEvent(Context context) {
        mContext = context;
    }


    /**
     * 点击进入历史数据界面
     */
    public void deviceInfoItemClick(Object deviceInfo, Integer rateType, List<ServiceInfo> commandSetInfoList, List<PropertyInfo> propertyInfoList) {
        System.out.println("设备详情：" + deviceInfo.toString());
        // A circuit-breaker QR object goes in as JSON under "qrInfo" and a DeviceInfo goes in as a
        // Serializable under "deviceInfo"; any other type adds neither key, so the receiver must
        // handle both keys being absent.
        Bundle mBundle = new Bundle();
        if (deviceInfo instanceof QRInfo_circuitBreaker) {
            mBundle.putString("qrInfo", new Gson().toJson(deviceInfo));
        } else if (deviceInfo instanceof DeviceInfo) {
            mBundle.putSerializable("deviceInfo", (DeviceInfo) deviceInfo);
        }
        // Both lists are always serialized, so the detail screen gets the property and service
        // lists whichever device key was set.
        mBundle.putString("propertyListList", new Gson().toJson(propertyInfoList));
        mBundle.putString("serviceInfoList", new Gson().toJson(commandSetInfoList));
        // "rateCurrent" is present only when rateType is non-null, so the receiver must not assume
        // the key exists.
        if (rateType != null)
            mBundle.putInt("rateCurrent", rateType);

        Intent mIntent = new Intent(mContext, HistoryDetailActivity.class);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);

    }

    /**
     * 点击进入历史数据界面
     */
    public void deviceInfoItemClick_2(Object deviceInfo, Integer rateType, List<ServiceInfo> commandSetInfoList) {

        System.out.println("设备详情：" + deviceInfo.toString());
        Bundle mBundle = new Bundle();
        // Unlike deviceInfoItemClick, the device is always sent as JSON under "qrInfo", whatever
        // its runtime type, and no property or service list goes with it.
        mBundle.putString("qrInfo", new Gson().toJson(deviceInfo));
        if (rateType != null)
            mBundle.putInt("rateCurrent", rateType);
        Intent mIntent = new Intent(mContext, HistoryDetail2Activity.class);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);


    }

    /**
     * 日期Date 转 String
     */
    public String date2Str(Object typeObj, Object dateObj) {
        // Data binding can pass raw objects; anything other than an Integer type with a Date
        // yields an empty string instead of throwing.
        if (!(typeObj instanceof Integer) || !(dateObj instanceof Date)) {
            return "";
        }
        SimpleDateFormat sdf = null;
        // Type 0 formats the full date, 1 drops the day, 2 keeps only the year, each with its
        // Chinese unit after the number. For example, type 1 gives the four-digit year, then 年,
        // then the two-digit month, then 月.
        switch ((int) typeObj) {
            case 0:
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                break;
            case 1:
                sdf = new SimpleDateFormat("yyyy年MM月");
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy年");
                break;
        }
        // Any type other than 0, 1 or 2 leaves sdf null and falls through to the empty string.
        if (sdf != null) {
            return sdf.format(dateObj);
        }
        return "";
    }

    /**
     * 判断 是否在执行预命令
     */
    public boolean WaitPreCommandSnd(ProgressBarInfo progressBarInfo) {

        // A bar counts as busy when its identifier map holds at least one entry; a null map counts
        // as idle. The bar itself must be non-null.
        return progressBarInfo.getServerIdentifyMap() != null && progressBarInfo.getServerIdentifyMap().size() > 0;
    }

    /**
     * 下发指令
     */
    public void Refresh(View v, Object dateObj, Map pbInfo,
                        HttpPresenter pc, Object clickView, Object clickViewBindingImpl) {
        Refresh(v, dateObj, pbInfo, pc, clickView, clickViewBindingImpl, null);
    }

    // 下发指令
    public void Refresh(View v,
                        Object dateObj,
                        Map pbInfo,
                        HttpPresenter pc,
                        Object clickView,
                        Object clickViewBindingImpl,
                        List serverIdentifyList) {
        //1、判断参数
        if (dateObj == null) {
            // A missing date stops the refresh with a prompt before any bar state is touched.
            Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(dateObj instanceof Date)) {
            // The toast names the actual class that was passed, which helps trace a wrong binding
            // argument.
            Toast.makeText(mContext, "参数类型不匹配 " + dateObj.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (clickView instanceof NBDevice) {
            NBDevice entity = (NBDevice) clickView;
            Integer.valueOf(entity.getProductId().intValue());
            entity.getDeviceId();
        } else if (clickView instanceof DeviceInfo) {
            DeviceInfo entity = (DeviceInfo) clickView;
            entity.getProductId();
            entity.getDeviceId();
        }
        // The energy-list refresh button has its own path; clickViewBindingImpl must be an
        // EnergyListAdapter.EnergyListData here. Its date label picks the rule: a ':' row is
        // tested first, so a label holding both ':' and '日' takes the time rule.
        if (v.getId() == R.id.rl_refresh) {
            EnergyListAdapter.EnergyListData clickViewObj = (EnergyListAdapter.EnergyListData) clickViewBindingImpl;
            if (clickViewObj.date.contains(":")) {
                Date selectDate = (Date) dateObj;//选择日期date
                // Time rows reject only a selection later than Utils.getLastTimestamp of now, so
                // today itself is allowed.
                if (selectDate.getTime() > Utils.getLastTimestamp(new Date())) {
                    Toast.makeText(mContext, "请选择今天或更早日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (clickViewObj.date.contains("日")) {
                Date selectDate = (Date) dateObj;//选择日期date
                // Day rows use >= against today's zero timestamp, so the boundary value itself is
                // rejected and only yesterday or earlier passes.
                if (selectDate.getTime() >= Utils.getZeroTimestamp(new Date())) {
                    Toast.makeText(mContext, "请选择昨天或更早日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (clickViewObj.date.contains("月")) {
                Date selectDate = (Date) dateObj;//选择日期date
                // Month rows likewise reject anything at or after Utils.getZeroOfMonth of now.
                if (selectDate.getTime() >= Utils.getZeroOfMonth(new Date())) {
                    Toast.makeText(mContext, "请选择上个月或更早月份", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Any bar other than "energy" that still has queued identifiers blocks this refresh.
            // The energy bar's own state is judged next through isFinished.
            for (Object key : pbInfo.keySet()) {
                if (key.equals("energy") || !WaitPreCommandSnd((ProgressBarInfo) pbInfo.get(key))) {
                    continue;
                }
                Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();
                return;
            }
            // pbInfo must hold an "energy" entry, or the isFinished call below fails.
            ProgressBarInfo bar_info = (ProgressBarInfo) pbInfo.get("energy");
            //1、如果进度条已结束
            if (bar_info.isFinished()) {
                if (clickViewObj.date.contains(":")) {
                    // fromWhere is 1 when fw_av_mrd has not been loaded and 0 when it has.
                    bar_info.addServerIdentify("rd_curve_fwavmrd");//添加列表指令
                    bar_info.setFromWhere("rd_curve_fwavmrd", clickViewObj.fw_av_mrd == null ? 1 : 0);
                    // The check also reads an "rd_curve_bwavmrd" entry already in the map, so
                    // either identifier marked 1 turns flushing on.
                    if ((bar_info.getServerIdentifyMap().get("rd_curve_fwavmrd") != null && bar_info.getServerIdentifyMap().get("rd_curve_fwavmrd").getFromWhere() == 1) ||
                            (bar_info.getServerIdentifyMap().get("rd_curve_bwavmrd") != null && bar_info.getServerIdentifyMap().get("rd_curve_bwavmrd").getFromWhere() == 1)) {
                        // Flush is only ever set to true here, never cleared, so an earlier true
                        // value also lets the command go out.
                        clickViewObj.setFlush(true);
                    }
                } else {
                    bar_info.addServerIdentify("rd_real1ch");//添加列表指令
                    // fromWhere is 0 only when all four readings are non-null. For example, a row
                    // with bw_rv_mrd still null gets 1 and is flushed.
                    bar_info.setFromWhere("rd_real1ch", (clickViewObj.fw_av_mrd != null && clickViewObj.fw_rv_mrd != null && clickViewObj.bw_av_mrd != null && clickViewObj.bw_rv_mrd != null) ? 0 : 1);
                    if ((bar_info.getServerIdentifyMap().get("rd_real1ch").getFromWhere() == 1)) {
                        clickViewObj.setFlush(true);
                    }
                }
                //3、刷新有则发送指令
                if (clickViewObj.isFlush()) {
                    bar_info.setVisible(View.VISIBLE);//展示
                    bar_info.setProgress(1);//设置进度条
                    // v must be a ViewGroup for this cast; the recorded view is what later busy
                    // checks compare against.
                    bar_info.setClickView((ViewGroup) v);//标注哪个按钮点击事件
                    // 清除动画
                    Tools.clearRoteAnimation(bar_info.getClickView());
                    //6、设置日期
                    bar_info.setDate((Date) dateObj);
                    //7、数据通信
                    EventBus.getDefault().post(bar_info);
                } else {
                    // The identifier just added is removed again, so an unsent command does not
                    // stay queued and make WaitPreCommandSnd report this bar as busy.
                    bar_info.rmServerIdentify(clickViewObj.date.contains(":") ? "rd_curve_fwavmrd" : "rd_real1ch");//移除刷新指令
                    Toast.makeText(mContext, "最新数据", Toast.LENGTH_SHORT).show();
                }
            }
            //2、进度条未结束
            else {
                // While the bar is running nothing is queued; the user only gets a toast, or
                // silence.
                if (!clickViewObj.isFlush()) {
                    Toast.makeText(mContext, "最新数据", Toast.LENGTH_SHORT).show();
                } else {
                    //比较日期是否相同
                    Calendar c1 = Calendar.getInstance();
                    // Only the day of month is compared with the row's num. For example, a running
                    // bar dated the 5th and a click on row 7 shows the wait toast; a click on row
                    // 5 is silent.
                    c1.setTime(bar_info.getDate());
                    if (c1.get(Calendar.DAY_OF_MONTH) != clickViewObj.num) {
                        Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Date selectDate = (Date) dateObj;//选择日期date
            // Unlike the energy path, both the selection and now pass through
            // Utils.getZeroTimestamp before the comparison.
            long selectDateMillis = Utils.getZeroTimestamp(selectDate);
            //判断选择日期是否大于今天
            if (selectDateMillis > Utils.getZeroTimestamp(new Date())) {
                Toast.makeText(mContext, "请选择今天或更早日期", Toast.LENGTH_SHORT).show();
                return;
            }
            // The view id picks the bar key: the curve views use "curve", the statistic views use
            // "statistic", and any other id only shows a toast.
            switch (v.getId()) {
                case R.id.ll_avpwr_curve:
                case R.id.ll_rvpwr_curve:
                case R.id.ll_leakage_curve://剩余电流曲线
                case R.id.ll_current_curve://电流曲线
                case R.id.ll_voltage_curve: {//电压曲线
                    // Same busy rule as the energy path, here sparing the "curve" bar itself.
                    for (Object key : pbInfo.keySet()) {
                        if (key.equals("curve") || !WaitPreCommandSnd((ProgressBarInfo) pbInfo.get(key))) {
                            continue;
                        }
                        Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgressBarInfo bar_info = (ProgressBarInfo) pbInfo.get("curve");
                    if (bar_info.isFinished()) {
                        // clickViewBindingImpl must be a CurveDayViewModel whose LiveData already
                        // holds a CurveDayBean.
                        CurveDayViewModel model = (CurveDayViewModel) clickViewBindingImpl;
                        CurveDayBean curveDayBean = model.getCurveDayData().getValue();
                        if (v.getId() == R.id.ll_avpwr_curve) {
                            // The active and reactive power curves are requested only while their
                            // data is null; the leakage, current and voltage curves below are
                            // requested on every click.
                            if (curveDayBean.curve_avpwr == null) {//为空就刷新
                                bar_info.addServerIdentify("rd_curve_avpwr");//添加列表指令
                                curveDayBean.setFlush(true);
                            }
                        } else if (v.getId() == R.id.ll_rvpwr_curve) {
                            if (curveDayBean.curve_rvpwr == null) {//为空就刷新
                                bar_info.addServerIdentify("rd_curve_rvpwr");//添加列表指令
                                curveDayBean.setFlush(true);
                            }
                        } else if (v.getId() == R.id.ll_leakage_curve) {//剩余电流曲线
                            bar_info.addServerIdentify("rd_curve_rc");//添加列表指令
                            curveDayBean.setFlush(true);
                        } else if (v.getId() == R.id.ll_current_curve) {//电流曲线
                            bar_info.addServerIdentify("rd_curve_c");//添加列表指令
                            curveDayBean.setFlush(true);
                        } else if (v.getId() == R.id.ll_voltage_curve) {//电压曲线
                            bar_info.addServerIdentify("rd_curve_u");//添加列表指令
                            curveDayBean.setFlush(true);
                        }
                        // isFlush may also be true from an earlier click, since this block only
                        // ever sets it.
                        if (curveDayBean.isFlush()) {
                            bar_info.setVisible(View.VISIBLE);//展示
                            bar_info.setProgress(1);//设置进度条
                            // 清除动画
                            Tools.clearRoteAnimation(bar_info.getClickView());
                            //6、设置日期
                            bar_info.setDate(selectDate);
                            // The animation is cleared on the previously recorded view before it
                            // is replaced with v, the reverse of the order used on the energy
                            // path.
                            bar_info.setClickView((ViewGroup) v);
                            //7、数据通信
                            EventBus.getDefault().post(bar_info);
                        } else {
                            // For a power curve that already had data, nothing was added above;
                            // removing its identifier just keeps the queue free of it.
                            switch (v.getId()) {
                                case R.id.ll_avpwr_curve:
                                    bar_info.rmServerIdentify("rd_curve_avpwr");
                                    break;
                                case R.id.ll_rvpwr_curve:
                                    bar_info.rmServerIdentify("rd_curve_rvpwr");
                                    break;
                                case R.id.ll_leakage_curve://剩余电流曲线
                                    bar_info.rmServerIdentify("rd_curve_rc");
                                    break;
                                case R.id.ll_current_curve://电流曲线
                                    bar_info.rmServerIdentify("rd_curve_c");
                                    break;
                                case R.id.ll_voltage_curve://电压曲线
                                    bar_info.rmServerIdentify("rd_curve_u");
                                    break;
                            }
                            Toast.makeText(mContext, "最新数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A running bar blocks every click. A different recorded view gives the
                        // wait toast, while the same view or no recorded view gives the error
                        // toast.
                        if (bar_info.getClickView() != null && bar_info.getClickView().getId() != v.getId()) {
                            Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "出错了", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case R.id.ll_leakage_statistic://剩余电流
                case R.id.ll_current_statistic://电流
                case R.id.ll_voltage_statistic://电压
                case R.id.ll_reset_statistic: {//复位
                    // Same busy rule as above, here sparing the "statistic" bar itself.
                    for (Object key : pbInfo.keySet()) {
                        if (key.equals("statistic") || !WaitPreCommandSnd((ProgressBarInfo) pbInfo.get(key))) {
                            continue;
                        }
                        Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ProgressBarInfo bar_info = (ProgressBarInfo) pbInfo.get("statistic");
                    if (bar_info.isFinished()) {
                        // clickViewBindingImpl must be a StatisticDayBean. Each of the four
                        // statistic ids queues its own command and sets flush.
                        StatisticDayBean bindingViewModel = (StatisticDayBean) clickViewBindingImpl;
                        if (v.getId() == R.id.ll_leakage_statistic) {
                            bar_info.addServerIdentify("rd_rcstat");//添加列表指令
                            bindingViewModel.setFlush(true);
                        } else if (v.getId() == R.id.ll_current_statistic) {
                            bar_info.addServerIdentify("rd_cstat1");
                            bindingViewModel.setFlush(true);
                        } else if (v.getId() == R.id.ll_voltage_statistic) {
                            bar_info.addServerIdentify("rd_vstat1");
                            bindingViewModel.setFlush(true);
                        } else if (v.getId() == R.id.ll_reset_statistic) {
                            bar_info.addServerIdentify("rd_reset_stat");
                            bindingViewModel.setFlush(true);
                        }

                        if (bindingViewModel.isFlush()) {
                            bar_info.setVisible(View.VISIBLE);//展示
                            bar_info.setProgress(1);//设置进度条
                            // 清除动画
                            Tools.clearRoteAnimation(bar_info.getClickView());
                            //6、设置日期
                            bar_info.setDate(selectDate);
                            bar_info.setClickView((ViewGroup) v);

                            //7、数据通信
                            EventBus.getDefault().post(bar_info);
                        } else {
                            switch (v.getId()) {
                                case R.id.ll_current_statistic:
                                    bar_info.rmServerIdentify("rd_cstat1");
                                    break;
                                case R.id.ll_leakage_statistic:
                                    bar_info.rmServerIdentify("rd_rcstat");
                                    break;
                                case R.id.ll_reset_statistic:
                                    bar_info.rmServerIdentify("rd_reset_stat");
                                    break;
                                case R.id.ll_voltage_statistic:
                                    bar_info.rmServerIdentify("rd_vstat1");
                                    break;
                            }
                            Toast.makeText(mContext, "最新数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A running statistic bar shows the wait toast only for a click on a
                        // different view; a repeat click on the same view is silent.
                        if (bar_info.getClickView().getId() != v.getId()) {
                            Toast.makeText(mContext, "请稍等", Toast.LENGTH_SHORT).show();//两个不是同个事件
                        }
                    }
                    break;
                }
                default:
                    // The toast shows the raw resource id so the unhandled view can be traced.
                    Toast.makeText(mContext, "未知的View " + v.getId(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    /**
     * Linear scan that returns the first service whose flag equals serviceFlag, or null when none
     * matches. Every entry's flag must be non-null.
     */
    private ServiceInfo getServiceInfoByFlag(List<ServiceInfo> serviceInfoList, String serviceFlag) {
        for (ServiceInfo serviceInfo : serviceInfoList) {
            if (serviceInfo.getServiceFlag().equals(serviceFlag)) {
                return serviceInfo;
            }
        }
        return null;
    }


    /**
     * Reads the bar stored under barId, which must be present in the map; a null progress is
     * reported as 0 so bindings always get a number.
     */
    public int setProgressVal(String barId, Map progressMap) {
        ProgressBarInfo progressBarInfo = (ProgressBarInfo) progressMap.get(barId);
        return progressBarInfo.getProgress() == null ? 0 : progressBarInfo.getProgress();
    }

    /**
     * Returns the bar's visibility as stored; unlike setProgressVal there is no default.
     */
    public int setVisibilityVal(String barId, Map progressMap) {
        ProgressBarInfo progressBarInfo = (ProgressBarInfo) progressMap.get(barId);
        return progressBarInfo.getVisible();
    }
}
