/*
 * Creates a new dialog on every call that asks whether to fetch the given event from the device.
 * The dialog is a screen-filling, title-less window with a transparent background. Its cancel and
 * OK buttons dismiss it and then call the matching listener method. The event name, listener,
 * dialog and views are stored in static fields that each call replaces.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import net.dalvovel.duobao.R;

public class DialogEventConfirm {
	static Dialog INSTANCE;
	static Context CONTEXT;
	// 事件召测 -- 对话框
	static TextView tv_title, tv_content, tv_cancel, tv_ok;
	static OnBtnClickListener LISTENER;
	static String EVENT;

	/** 每次调用都新建对话框 */
	public static Dialog getInstance(final Context context, String event,
			final OnBtnClickListener listener) {
		EVENT = event;
		LISTENER = listener;

		INSTANCE = new Dialog(context);
		CONTEXT = context;
		INSTANCE.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// This is requested before setContentView below, because Android throws if a window
		// feature is requested after content is set.
		INSTANCE.requestWindowFeature(Window.FEATURE_NO_TITLE);
		INSTANCE.setCanceledOnTouchOutside(false);
		INSTANCE.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		INSTANCE.setContentView(R.layout.dialog_event_confirm);

		tv_title = INSTANCE.findViewById(R.id.tv_title);
		tv_content = INSTANCE.findViewById(R.id.tv_content);
		tv_cancel = INSTANCE.findViewById(R.id.tv_cancel);
		tv_ok = INSTANCE.findViewById(R.id.tv_ok);
		// 取消
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				INSTANCE.dismiss();
				listener.onCancelClick();
			}
		});
		// 确定
		tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				INSTANCE.dismiss();
				listener.onOkClick();
			}
		});

		// Only the content text is set here. The event string is appended to a fixed prompt, so a
		// null event shows as the text null.
		tv_content.setText("此操作将从设备端获取" + EVENT);

		return INSTANCE;
	}

	public interface OnBtnClickListener {

		public void onCancelClick();

		public void onOkClick();
	}
}
