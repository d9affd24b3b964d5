/*
 * Shows the details of one alarm event record in a full-screen, title-less dialog whose single
 * button closes it. getInstance builds or reuses the dialog and stores its text views in static
 * fields. updateContent then writes the record's fields into those views, so getInstance must have
 * run at least once before updateContent, or the view fields are still null. Both methods share
 * this static state, so the content always goes to the dialog built for the latest context.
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
import net.dalvovel.duobao.database.entity.Event_GaoJing;
import net.dalvovel.duobao.viewmodel.Event_enum;

public class DialogEventDetail {
    static Dialog INSTANCE;
    static Context CONTEXT;
    // 事件告警 -- 详情
    static TextView tv_happen_time, tv_alarm_reason, tv_alarm_phase;
    static TextView tv_after_current, tv_current_direct, tv_a_vol, tv_b_vol,
            tv_c_vol;
    static TextView tv_a_cur, tv_b_cur, tv_c_cur, tv_btn;

    /** 单例模式 */
    public static Dialog getInstance(Context context) {

        // The dialog and its views are built for the context passed in and rebuilt when another
        // context is passed; calls from the same context return the same dialog, and the latest
        // context stays referenced.
        if (INSTANCE == null || CONTEXT != context) {
            CONTEXT = context;
            INSTANCE = new Dialog(context);
            INSTANCE.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            INSTANCE.requestWindowFeature(Window.FEATURE_NO_TITLE);
            INSTANCE.setCanceledOnTouchOutside(false);
            INSTANCE.getWindow().setLayout(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            INSTANCE.setContentView(R.layout.dialog_event_detail);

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
     * Fills every text view except the button from the record. Calling it again simply overwrites
     * the texts, and the dialog does not need to be showing.
     */
    public static void updateContent(Event_GaoJing eventGaoJing) {
        // A new formatter is created on each call. The pattern gives a 24-hour timestamp with
        // seconds, in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tv_happen_time.setText(df.format(eventGaoJing.getHappenTime()));
        // The reason name comes from looking up the change-reason code in Event_enum. A gate
        // position change of 1 appends 发生, and any other value appends 恢复.
        tv_alarm_reason.setText(Event_enum.findByType(
                eventGaoJing.getChangeReason()).getName()
                + (eventGaoJing.getGatePosChange() == 1 ? "发生" : "恢复"));
        // Codes 0x01 to 0x03 map to the A, B and C phase labels. Any other code, for example 4, is
        // shown as the bare number 4.
        switch (eventGaoJing.getFaultPhase()) {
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
                tv_alarm_phase.setText(eventGaoJing.getFaultPhase() + "");
                break;
        }
        // This uses plain string concatenation, so this value and the current direction below are
        // shown unrounded, unlike the six phase readings.
        tv_after_current.setText(eventGaoJing.getAfterCurrentBeforeChange()
                + "");
        tv_current_direct.setText(eventGaoJing.getDirectOfCurrent() + "");
        // Each phase voltage and current is rounded to one decimal, so 220.46 becomes 220.5. The
        // value must be a floating-point type or String.format throws, and the default locale
        // decides the decimal separator.
        tv_a_vol.setText(String.format("%.1f",
                eventGaoJing.getPhaseAVolBeforeChange()));
        tv_b_vol.setText(String.format("%.1f",
                eventGaoJing.getPhaseBVolBeforeChange()));
        tv_c_vol.setText(String.format("%.1f",
                eventGaoJing.getPhaseCVolBeforeChange()));
        tv_a_cur.setText(String.format("%.1f",
                eventGaoJing.getPhaseACurBeforeChange()));
        tv_b_cur.setText(String.format("%.1f",
                eventGaoJing.getPhaseBCurBeforeChange()));
        tv_c_cur.setText(String.format("%.1f",
                eventGaoJing.getPhaseCCurBeforeChange()));

    }
}
