/*
 * Shows a full-screen, untitled progress dialog for transferring the records of a named event
 * type. The dialog, its views, the event name and the listener live in static fields so that the
 * static update methods can reach them from anywhere. getInstance must run first: each call builds
 * a new Dialog, replaces the previous one in those fields, and resets the dialog to the
 * in-progress state through finishProgress(false). Callers then set the maximum and push progress,
 * and end with either finishProgress(true), which calls onFinishDownload, or noNewEvent.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.dalvovel.duobao.R;

public class DialogEventDownload {

	/**
	 * Shared by every method below; only the dialog from the latest getInstance call is ever
	 * updated.
	 */
	static Dialog INSTANCE;
	static Context CONTEXT;
	static TextView tv_msg;
	static ImageView gif,imgError;
	static ProgressBar progressbar;
	static TextView btn;
	static String EVENT;
	static OnBtnClickListener LISTENER;
	public static Dialog getInstance(Context context,String event,final OnBtnClickListener listener) {
		
		EVENT = event;
		LISTENER = listener;
		
		INSTANCE = new Dialog(context);
		CONTEXT = context;
		// A transparent window background, stretched to full screen by setLayout below, so only
		// the layout's own drawing is visible.
		INSTANCE.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of it.
		INSTANCE.requestWindowFeature(Window.FEATURE_NO_TITLE);
		INSTANCE.setCanceledOnTouchOutside(false);
		INSTANCE.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		INSTANCE.setContentView(R.layout.dialog_event_download);
		
		tv_msg = INSTANCE.findViewById(R.id.tv_msg);
		gif = INSTANCE.findViewById(R.id.gif);
		imgError = INSTANCE.findViewById(R.id.imgError);
		progressbar = INSTANCE.findViewById(R.id.progressbar);
		
		Glide.with(context).load(R.drawable.gifsimpleloader).asGif().into(gif);

		btn = INSTANCE.findViewById(R.id.btn);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				INSTANCE.dismiss();
				// Dismisses, then reports cancel whatever the label currently says, so pressing
				// the button in the finished state also calls onCancelClick.
				listener.onCancelClick();
			}
		});
		tv_msg.setText("正在进行"+event+"记录传输");
		finishProgress(false);
		
		
		return INSTANCE;
		
	}
	
	
	
	/**
	 * true shows the loading animation and hides the error image, false does the reverse; before
	 * getInstance it does nothing.
	 */
	public static void setVisible(boolean b){
		if (INSTANCE!=null) {
			if (b) {
				gif.setVisibility(View.VISIBLE);
				imgError.setVisibility(View.GONE);
			}else {
				gif.setVisibility(View.GONE);
				imgError.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public interface OnBtnClickListener  {
		void onCancelClick();
		void onFinishDownload();
	}
	
	
	
	
	public static void setMaxProgress(int progress){
		progressbar.setMax(progress);
	}
	
	public static int getMaxProgress(){
		return progressbar.getMax();
	}
	
	public static void setProgress(int progress){
		if (INSTANCE!=null) {//对话框尚未创建时不更新进度，避免空指针
			if (progressbar != null) {
				progressbar.setProgress(progress);
			}
		}
	}
	
	
	/**
	 * true shows the completion text, fills the bar to its maximum and calls onFinishDownload;
	 * false resets the bar to 0 with the in-progress text and a Cancel label.
	 */
	public static void finishProgress(boolean finished){
		if (finished) {
			tv_msg.setText(EVENT+"记录传输完毕");
			gif.setVisibility(View.INVISIBLE);
			btn.setText("确定");
			progressbar.setProgress(progressbar.getMax());
			LISTENER.onFinishDownload();
		}else{
			tv_msg.setText("正在进行"+EVENT+"记录传输");
			gif.setVisibility(View.INVISIBLE);
			btn.setText("取消");
			progressbar.setProgress(0);
		}
	}
	
	/**
	 * Ends with the "no new records" text and a full bar but, unlike finishProgress(true), calls
	 * no listener method.
	 */
	public static void noNewEvent(){
		tv_msg.setText("没有新的"+EVENT+"记录产生");
		gif.setVisibility(View.INVISIBLE);
		btn.setText("确定");
		progressbar.setProgress(progressbar.getMax());
	}
	
	

}
