/*
 * Shows one protection-trip event record in a full-screen, title-less dialog that its single
 * button closes. getInstance creates the dialog and caches it, together with its text views, in
 * static fields, rebuilding only when a new context is passed. updateContent writes the record
 * into those cached views. It therefore depends on getInstance having been called first and always
 * targets the dialog of the most recent context.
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
import net.dalvovel.duobao.database.entity.Event_protect_trip;
import net.dalvovel.duobao.util.Utils;

public class DialogEventDetail_2 {
    static Dialog INSTANCE;
    static Context CONTEXT;
    // 事件保护跳闸 -- 详情
    static TextView tv_happen_time, tv_alarm_reason, tv_alarm_phase;
    static TextView tv_after_current, tv_current_direct, tv_a_vol, tv_b_vol,
            tv_c_vol;
    static TextView tv_a_cur, tv_b_cur, tv_c_cur, tv_btn;

    /** 单例模式 */
    public static Dialog getInstance(Context context) {

        // Built once per context and reused while the same context is passed; a different
        // context rebuilds it.
        if (INSTANCE == null || CONTEXT != context) {
            CONTEXT = context;
            INSTANCE = new Dialog(context);
            INSTANCE.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // This must precede setContentView, because Android refuses window feature requests
            // once content exists.
            INSTANCE.requestWindowFeature(Window.FEATURE_NO_TITLE);
            INSTANCE.setCanceledOnTouchOutside(false);
            INSTANCE.getWindow().setLayout(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            INSTANCE.setContentView(R.layout.dialog_event_detail_2);

            tv_happen_time = INSTANCE
                    .findViewById(R.id.tv_happen_time);
            tv_alarm_reason = INSTANCE
                    .findViewById(R.id.tv_alarm_reason);
            tv_alarm_phase = INSTANCE
                    .findViewById(R.id.tv_alarm_phase);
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
     * Overwrites the texts on each call. The reason goes through Utils.convertReason2String, and
     * the timestamp uses a fresh 24-hour formatter in the default time zone.
     */
    public static void updateContent(Event_protect_trip eventProtectTrip) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // df.format accepts a Date or a Number of milliseconds; any other type returned by
        // getHappenTime makes it throw.
        tv_happen_time.setText(df.format(eventProtectTrip.getHappenTime()));
        tv_alarm_reason.setText(Utils.convertReason2String(eventProtectTrip
                .getReason()));
        // Phase codes 0x01, 0x02 and 0x03 become the A, B and C labels. Any other code, such as 0,
        // is printed as its number.
        switch (eventProtectTrip.getPhase()) {
            case 0x01:
                tv_alarm_phase.setText("A相");
                break;
            case 0x02:
                tv_alarm_phase.setText("B相");
                break;
            case 0x03:
                tv_alarm_phase.setText("C相");
                break;
            default:
                tv_alarm_phase.setText(eventProtectTrip.getPhase() + "");
                break;
        }
        // Concatenated without formatting, so it appears exactly as the getter's value converts to
        // text.
        tv_after_current.setText(eventProtectTrip.getBefore_aftercur_value()
                + "");
        // Voltages and currents are shown with one decimal, so 9.96 becomes 10.0. Each getter must
        // return a floating-point value or String.format throws, and the decimal separator follows
        // the default locale.
        tv_a_vol.setText(String.format("%.1f",
                eventProtectTrip.getBefore_a_voltage_value()));
        tv_b_vol.setText(String.format("%.1f",
                eventProtectTrip.getBefore_b_voltage_value()));
        tv_c_vol.setText(String.format("%.1f",
                eventProtectTrip.getBefore_c_voltage_value()));
        tv_a_cur.setText(String.format("%.1f",
                eventProtectTrip.getBefore_a_current_value()));
        tv_b_cur.setText(String.format("%.1f",
                eventProtectTrip.getBefore_b_current_value()));
        tv_c_cur.setText(String.format("%.1f",
                eventProtectTrip.getBefore_c_current_value()));

    }

}
