/*
 * Shows one protection self-check record in a full-screen, title-less dialog that its single
 * button closes. getInstance builds the dialog and keeps its text views in static fields, reusing
 * them until a different context arrives. updateContent then writes the record into those views,
 * so it needs getInstance to have been called first.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.database.entity.Event_protect_selfcheck;
import net.dalvovel.duobao.util.Utils;

public class DialogEventDetail_3 {
	static Dialog INSTANCE;
	static Context CONTEXT;

	// 保护自检 -- 详情
	static TextView tv_check_time, tv_check_type, tv_check_result, tv_after_current;
	static TextView tv_current_direct, tv_a_vol, tv_b_vol, tv_c_vol;
	static TextView tv_a_cur, tv_b_cur, tv_c_cur, tv_btn;

	/** 单例模式 */
	public static Dialog getInstance(Context context) {

		// Single instance bound to the context last given; it is rebuilt when a
		// different context is passed.
		if (INSTANCE == null || CONTEXT != context) {
			CONTEXT = context;
			INSTANCE = new Dialog(context);
			INSTANCE.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			// Requested before setContentView, which Android requires for window features.
			INSTANCE.requestWindowFeature(Window.FEATURE_NO_TITLE);
			INSTANCE.setCanceledOnTouchOutside(false);
			INSTANCE.getWindow().setLayout(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			INSTANCE.setContentView(R.layout.dialog_event_detail_3);

			tv_check_time = INSTANCE.findViewById(R.id.tv_check_time);
			tv_check_type = INSTANCE.findViewById(R.id.tv_check_type);
			tv_check_result = INSTANCE.findViewById(R.id.tv_check_result);
			tv_after_current = INSTANCE
					.findViewById(R.id.tv_after_current);
			tv_current_direct = INSTANCE
					.findViewById(R.id.tv_current_direct);
			tv_a_vol = INSTANCE.findViewById(R.id.tv_a_vol);
			tv_b_vol = INSTANCE.findViewById(R.id.tv_b_vol);
			tv_c_vol = INSTANCE.findViewById(R.id.tv_c_vol);
			tv_a_cur = INSTANCE.findViewById(R.id.tv_a_cur);
			tv_b_cur = INSTANCE.findViewById(R.id.tv_b_cur);
			tv_c_cur = INSTANCE.findViewById(R.id.tv_c_cur);
			tv_btn = INSTANCE.findViewById(R.id.tv_btn);
			// 确定
			tv_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					INSTANCE.dismiss();
				}
			});
		}
		return INSTANCE;
	}
	
	/**
	 * The parameter is a self-check record. Its time is formatted as a 24-hour timestamp in the
	 * default time zone, and its check type is converted by Utils.convertReason2String.
	 */
	public static void updateContent(Event_protect_selfcheck eventProtectTrip){
		  SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  tv_check_time.setText(df.format(eventProtectTrip.getCheckTime()));
		  tv_check_type.setText(Utils.convertReason2String(eventProtectTrip.getCheckType()));
		  // Only a result of exactly 0x00 counts as failure (失败). Every other value, such as 0x01
		  // or 0x02, shows success (成功).
		  if(eventProtectTrip.getResult()==0x00){
			  tv_check_result.setText("失败");
		  } else {
			  tv_check_result.setText("成功");
		  }
		  // This value is left unformatted. The six readings below are rounded to one decimal, so
		  // 220.46 becomes 220.5; they need floating-point getters and use the default locale's
		  // separator.
		  tv_after_current.setText(eventProtectTrip.getBefore_aftercur_value()+"");
		  tv_a_vol.setText(String.format("%.1f", eventProtectTrip.getBefore_a_voltage_value()));
		  tv_b_vol.setText(String.format("%.1f", eventProtectTrip.getBefore_b_voltage_value()));
		  tv_c_vol.setText(String.format("%.1f", eventProtectTrip.getBefore_c_voltage_value()));
		  tv_a_cur.setText(String.format("%.1f", eventProtectTrip.getBefore_a_current_value()));
		  tv_b_cur.setText(String.format("%.1f", eventProtectTrip.getBefore_b_current_value()));
		  tv_c_cur.setText(String.format("%.1f", eventProtectTrip.getBefore_c_current_value()));
	}
	
}
