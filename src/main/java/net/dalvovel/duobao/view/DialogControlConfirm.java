/*
 * Builds a fresh confirmation dialog on every call. The dialog is a title-less window that fills
 * the screen over a transparent background and shows the given title and content. Its cancel and
 * OK buttons close it and then report the choice to the caller's listener. The dialog, its
 * looked-up views, the title and the listener are kept in static fields that each call overwrites,
 * so they always describe the most recently built dialog.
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

public class DialogControlConfirm {
	static Dialog INSTANCE;
	static Context CONTEXT;
	// 控制-- 数据确认对话框
	static TextView tv_title, tv_content, tv_tips, tv_cancel, tv_ok;
	static String TITLE;
	static OnBtnClickListener LISTENER;

	/** 每次调用都新建对话框 */
	public static Dialog getInstance(Context context, String title,
			String content, OnBtnClickListener listener) {
		TITLE = title;
		LISTENER = listener;

		INSTANCE = new Dialog(context);
		CONTEXT = context;
		INSTANCE.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		INSTANCE.requestWindowFeature(Window.FEATURE_NO_TITLE);
		INSTANCE.setCanceledOnTouchOutside(false);
		INSTANCE.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		INSTANCE.setContentView(R.layout.dialog_control_confirm);

		tv_title = INSTANCE.findViewById(R.id.tv_title);
		tv_content = INSTANCE.findViewById(R.id.tv_content);
		tv_tips = INSTANCE.findViewById(R.id.tv_tips);
		tv_cancel = INSTANCE.findViewById(R.id.tv_cancel);
		tv_ok = INSTANCE.findViewById(R.id.tv_ok);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The dialog is dismissed first, so the listener runs after it has already started
				// closing.
				INSTANCE.dismiss();
				listener.onCancelClick();
			}
		});

		tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				INSTANCE.dismiss();
				listener.onOkClick();
			}
		});

		tv_title.setText(TITLE);
		tv_content.setText(content);
		return INSTANCE;
	}

	public interface OnBtnClickListener {
		public void onCancelClick();

		public void onOkClick();
	}

}
