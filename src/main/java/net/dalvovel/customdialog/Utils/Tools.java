/*
 * Helpers for two dialogs. The first is a bottom-anchored time picker: initTimePicker creates a
 * configured builder, and buildTimePicker or showTimePicker set the shown fields and the start
 * date on it, then build it. The second is a route dialog: createRouteDialog merges phase names,
 * read by reflection from a data object, with sub-route names into a map of channel to (index →
 * name). It hands that map to RouteDialog together with an adapter that forwards add, update and
 * delete callbacks to a RouteListener.
 */
package net.dalvovel.customdialog.Utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.RouteDialog;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class Tools {

	/**
	 * 初始化时间选择器，参数：确认回调
	 * @param context
	 * @param timeSelectListener
	 * @return
	 */
	public static TimePickerBuilder initTimePicker(Context context, OnTimeSelectListener timeSelectListener){
		//时间选择器
		TimePickerBuilder pvTime = new TimePickerBuilder(context, timeSelectListener);
		// The selection-change and cancel listeners only log; the chosen time reaches the caller
		// only through timeSelectListener.
		pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
					@Override
					public void onTimeSelectChanged(Date date) {
						Log.i("Tools", "onTimeSelectChanged: "+
								new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
					}
				})
				.isDialog(true)
				.addOnCancelClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.i("Tools", "onCancelClickListener：");
					}
				})
				.setItemVisibleCount(5)
				.setLineSpacingMultiplier(2.0f)
				.isAlphaGradient(true);
		return pvTime;
	}

	/**
	 * showFlag is passed straight to setType; a null date leaves whatever start date the builder
	 * already holds.
	 */
	public static TimePickerView buildTimePicker(TimePickerBuilder pvTime, boolean[] showFlag, Date date){
		//选择器显示年月日时分秒
		pvTime.setType(showFlag);
		//设置当前日期
		if(null != date) {
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTime(date);
			pvTime.setDate(mCalendar);
		}

		TimePickerView pv = pvTime.build();
		//底部显示
		Dialog mDialog = pv.getDialog();
		if (mDialog != null) {

			// Full-width, content-height and gravity BOTTOM make the picker sit along the bottom
			// edge instead of in the centre of the dialog.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			pv.getDialogContainerLayout().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
				dialogWindow.setDimAmount(0.3f);//设置背景变暗程度
			}
		}
		return pv;
	}

	/**
	 * Builds a new TimePickerView on every call from the same builder, so settings from earlier
	 * calls stay on the builder.
	 */
	public static void showTimePicker(View parentView, TimePickerBuilder pvTime, boolean[] showFlag, Date date){
		TimePickerView pv = buildTimePicker(pvTime, showFlag, date);
		pv.show(parentView);
	}

	public interface RouteListener{
		void onAddRoute(Integer channel, String name, Integer nChannel, String phase);
		void onUpdateRoute(Integer channel, String name, String phase);
		void onUpdateRoute(SubRouteBean subRoute, String name, String phase);
		void onDeleteRoute(Integer channel, Integer nChannel, String phase);
	}

	/**
	 * The returned dialog receives phase_map built here; route_map, fieldMap and rfMap are passed
	 * through unchanged.
	 */
	public static RouteDialog createRouteDialog(final Context context, final QRInfo_circuitBreaker qrInfo,
												final RealData_rcd realData_rcd,
												TreeMap<Integer, TreeMap<Integer, String>> route_map,
												Map fieldMap,
												Map rfMap,
												boolean is_rf,
												final RouteListener routeListener) {
		Set<SubRouteBean> subRouteBean = qrInfo.getSubRouteBeans();
		TreeMap<Integer, TreeMap<Integer, String>> phase_map = new TreeMap<>();
		// Phase entries are collected only when fieldMap holds "edit" as Boolean true and also has
		// a "phase" key; otherwise only sub-routes fill phase_map.
		Boolean edit_enable = (Boolean)fieldMap.get("edit");
		if((null != edit_enable && edit_enable == true) &&
				fieldMap.containsKey("phase")){
			String phases_str = (String)fieldMap.get("phase");
			// "phase" is a '|'-separated list of keys, each naming a nested map in fieldMap.
			// Example: "A|B" where A maps to fieldSuffix "1|x" and ch "2". The code reads the
			// fields phaseExist1 and phaseName1, and if phaseExist1 is true it stores
			// phase_map[2][0] = the phaseName1 value.
			String[] phases = phases_str.split("[|]");
			for(int i=0;i<phases.length;i++){
				Map<String, String> map = (Map<String, String>) fieldMap.get(phases[i]);
				if(null != map) {
					String field_suffix = map.get("fieldSuffix")
							.split("[|]")[0];

					if(null != realData_rcd) {
						// A missing field or a wrong cast for one phase is printed and that phase
						// is skipped; the loop goes on with the next key.
						try {
							Field field = realData_rcd.getClass()
									.getDeclaredField("phaseExist" + field_suffix);
							field.setAccessible(true);
							Boolean phaseExist = (Boolean) field.get(realData_rcd);
							if (null != phaseExist && phaseExist == true) {
								Field name = realData_rcd.getClass()
										.getDeclaredField("phaseName" + field_suffix);
								name.setAccessible(true);
								//有回路
								Integer ch = Integer.valueOf(map.get("ch"));
								TreeMap<Integer, String> ch_phase_map = phase_map.get(ch);
								if (null == ch_phase_map) {
									ch_phase_map = new TreeMap<Integer, String>();
									phase_map.put(ch, ch_phase_map);
								}
								ch_phase_map.put(i, (String) name.get(realData_rcd));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		if(null != subRouteBean) {
			// rfMap must hold "base_ch" as a numeric String; sub-routes on channels below it are
			// left out of phase_map.
			Integer base_ch = Integer.valueOf((String)rfMap.get("base_ch"));
			for(SubRouteBean srb : subRouteBean){
				if(srb.getCh() < base_ch){
					continue;
				}
				TreeMap<Integer, String> ch_phase_map = phase_map.get(srb.getCh());
				if (null == ch_phase_map) {
					ch_phase_map = new TreeMap<Integer, String>();
					phase_map.put(srb.getCh(), ch_phase_map);
				}
				// Appending after the last key puts sub-route names after any phase entries.
				ch_phase_map.put(ch_phase_map.isEmpty() ? 0 : ch_phase_map.lastKey() + 1, srb.getName());
			}
		}
		// Each override calls super first and then forwards to routeListener only if one was
		// given.
		return RouteDialog.newInstance(0, is_rf, route_map, phase_map, fieldMap, rfMap, new ActionListenerAdapter() {
			@Override
			public void onAddRoute(Integer channel, String name, Integer nChannel, String phase) {
				super.onAddRoute(channel, name, nChannel, phase);
				if(null != routeListener) {
					routeListener.onAddRoute(channel, name, nChannel, phase);
				}
			}

			@Override
			public void onUpdateRoute(Integer channel, String name, String phase) {
				super.onUpdateRoute(channel, name, phase);
				if(null != routeListener) {
					routeListener.onUpdateRoute(channel, name, phase);
				}
			}

			@Override
			public void onDeleteRoute(Integer channel, Integer nChannel, String phase) {
				super.onDeleteRoute(channel, nChannel, phase);
				if(null != routeListener) {
					routeListener.onDeleteRoute(channel, nChannel, phase);
				}
			}

			@Override
			public void onError(int status, String msg) {
				super.onError(status, msg);
				// Negative status values are shown to the user as a toast; all others go only to
				// standard output.
				if (status < 0) {    //自定义错误
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				} else {
					System.out.println(status + ": " + msg);
				}
			}
		});
	}
}
