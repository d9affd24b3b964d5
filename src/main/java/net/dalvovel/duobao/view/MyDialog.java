/*
 * Edits up to two numeric device parameters, a threshold row and a duration row, and hands the
 * typed text back through OncloseListener. setTitle, setNames and setValues must be called before
 * the dialog is shown, because onCreate reads them only once. Index 0 of both lists feeds the
 * threshold row and index 1 feeds the duration row. Each ParamType sets its row's label, whether
 * decimals are allowed and the maximum length. Confirm reports the text of the visible rows, with
 * null for hidden ones, and cancel reports false; both then dismiss.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.st.BlueSTSDK.Features.Field;

import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.view.customer.FolderBean;

public class MyDialog extends Dialog implements View.OnClickListener {

	private LinearLayout ll_duration,ll_threshold;
	private TextView tv_Title,tv_name1,tv_name2, tv_confirm, tv_cancel;
	private EditText tv_duration,tv_threshold;
	/**
	 * Raw text of both fields, captured on confirm whether or not their rows are visible;
	 * mThreshold and mDuration hold what actually goes to the listener.
	 */
	String inputDuration, inputThreshold;
	private Context mContext;
	private String mDuration,mThreshold,mTitle;
	private OncloseListener listener;
	private List<ParamType> names;
	private List<FolderBean.ItemData.TargetAttr> values;
	
	
	public MyDialog(Context context) {
		super(context);
		mContext = context;
	}
	public MyDialog(Context context,int theme,OncloseListener listener){
		super(context, theme);
		this.mContext = context;
		this.listener = listener;
	}

	protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public MyDialog setTitle(String title) {
		mTitle = title;
		return this;
	}
	
	/**
	 * Order must line up with setValues: the first ParamType describes the threshold, the second
	 * the duration.
	 */
	public MyDialog setNames(ParamType... names){
		this.names = Arrays.asList(names);
		return this;
	}
	/**
	 * values[0] is threshold, values[1] is duration
	 */
	public MyDialog setValues(List<FolderBean.ItemData.TargetAttr> values){
		this.values = values;
		return this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog);
		setCanceledOnTouchOutside(false);// 触摸外部不消失
		ll_threshold = findViewById(R.id.ll_threshold);
		ll_duration = findViewById(R.id.ll_duration);
		tv_Title = findViewById(R.id.dialog_title);
		tv_name1 = findViewById(R.id.tv_name1);
		tv_name2 = findViewById(R.id.tv_name2);
		tv_threshold = findViewById(R.id.tv_threshold);
		tv_duration = findViewById(R.id.tv_duration);
		
		tv_Title.setText(mTitle);
		
		// Both rows are hidden first and only revealed per index, so a one-element values list
		// leaves the duration row hidden and null entries are skipped; with values null the rows
		// keep the layout's own visibility.
		if (values!=null) {
			ll_threshold.setVisibility(View.GONE);
			ll_duration.setVisibility(View.GONE);
			for (int i = 0; i < values.size(); i++) {
				if (values.get(i)==null) {
					continue;
				}
				switch (i) {
				case 0:
					// Every link must be present: with one ParamType but two values,
					// names.size()>1 fails at index 1 and the duration row stays hidden.
					if (values.get(i)!=null&&values.get(i).getName()!=null&&names!=null&&names.size()>i&&names.get(i)!=null) {
						ll_threshold.setVisibility(View.VISIBLE);
						
							tv_name1.setText(names.get(i).getName());
							if (names.get(i).getType()==Field.Type.Float) {
								// A Float type allows a decimal point, for example "12.5"; any
								// other type allows digits only.
								tv_threshold.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
							} else {
								tv_threshold.setInputType(InputType.TYPE_CLASS_NUMBER);
							}
							// Caps the character count; with len 4, "12.5" fits but "12.50" is
							// cut.
							tv_threshold.setFilters(new InputFilter[]{new InputFilter.LengthFilter(names.get(i).getLen())});
						// getValue must hold a String or null, or the cast throws; the cursor is
						// moved to the end only when a value exists.
						tv_threshold.setText((String) values.get(i).getValue());
						if (values.get(i).getValue()!=null) {
							tv_threshold.setSelection(((String) values.get(i).getValue()).length());
						}
					}
					break;
				case 1:
					if (values.get(i)!=null&&values.get(i).getName()!=null&&names!=null&&names.size()>i&&names.get(i)!=null) {
						ll_duration.setVisibility(View.VISIBLE);
						
							tv_name2.setText(names.get(i).getName());
							if (names.get(i).getType()==Field.Type.Float) {
								tv_duration.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
							} else {
								tv_duration.setInputType(InputType.TYPE_CLASS_NUMBER);
							}
							tv_duration.setFilters(new InputFilter[]{new InputFilter.LengthFilter(names.get(i).getLen())});
						// Unlike the threshold row, the cursor position is left unchanged here.
						tv_duration.setText((String) values.get(i).getValue());
					}
					break;
				default:
					break;
				}
			}
			
		}
		
		
		

		tv_confirm = findViewById(R.id.tv_confirm);
		tv_cancel = findViewById(R.id.tv_cancel);
		tv_confirm.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			inputThreshold = tv_threshold.getText().toString();
			inputDuration = tv_duration.getText().toString();
			
			if (listener!=null) {//点击确定按钮事件
				
				// Visibility decides what counts: a hidden row yields null, so the listener can
				// tell a parameter that was not offered from an empty entry "".
				if (ll_threshold.getVisibility()==View.VISIBLE) {
					mThreshold = tv_threshold.getText().toString();
				}else {
					mThreshold = null;
				}
				if (ll_duration.getVisibility()==View.VISIBLE) {
					mDuration = tv_duration.getText().toString();
				}else {
					mDuration = null;
				}
				listener.onClick(true, mThreshold,mDuration);
			}
			this.dismiss();
			break;
		case R.id.tv_cancel:
			if (listener != null) {
				listener.onClick(false,null,null);
			}
			this.dismiss();
			break;
		}
	}
	/**
	 * confirm is true with the nullable strings from the visible rows, or false with both strings
	 * null.
	 */
	public interface OncloseListener {
		public void onClick(boolean confirm, String threshold,String duration);
	}
	
	
	/**
	 * One editable parameter: its label, the Field.Type that picks the keyboard style, and len,
	 * the maximum number of characters.
	 */
	public static class ParamType {
		
		private Field.Type type;
		private int len;
		private String name;
		
		public ParamType(String name,Field.Type type,int len) {
			this.name = name;
			this.type = type;
			this.len = len;
		}

		public String getName() {
			return name;
		}

		public Field.Type getType() {
			return type;
		}

		public int getLen() {
			return len;
		}
		
		
	}

	
	
}
