/*
 * Edits a single numeric parameter and returns the typed text through OncloseListener. setTitle,
 * setParamUnits and setParamValues must be called before the dialog is shown, because onCreate
 * reads them only once. Only index 0 of both lists is used: the row is made visible when the
 * value, its name and the matching ParamType are all non-null, and otherwise keeps the layout's
 * own visibility. Confirm passes the text when the row is visible and null when it is hidden;
 * cancel passes false and null. Both then dismiss.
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

public class MyDialog_2 extends Dialog implements View.OnClickListener {

	private LinearLayout ll_param;
	private TextView tv_Title,tv_name, tv_confirm, tv_cancel;
	private EditText et_value;
	String inputValue,inputDuration;
	private Context mContext;
	/**
	 * mParamValue holds what is passed to the listener on confirm.
	 */
	private String mParamValue,mTitle;
	private OncloseListener listener;
	private List<ParamType> paramUnits;
	private List<FolderBean.ItemData.TargetAttr> paramValues;
	
	
	public MyDialog_2(Context context) {
		super(context);
		mContext = context;
	}
	public MyDialog_2(Context context,int theme,OncloseListener listener){
		super(context, theme);
		this.mContext = context;
		this.listener = listener;
	}

	protected MyDialog_2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public MyDialog_2 setTitle(String title) {
		mTitle = title;
		return this;
	}
	
	/**
	 * The first ParamType describes the value at index 0 of setParamValues.
	 */
	public MyDialog_2 setParamUnits(ParamType... paramUnits){
		this.paramUnits = Arrays.asList(paramUnits);
		return this;
	}
	/**
	 * Only paramValues[0] is shown
	 */
	public MyDialog_2 setParamValues(List<FolderBean.ItemData.TargetAttr> paramValues){
		this.paramValues = paramValues;
		return this;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog_2);
		setCanceledOnTouchOutside(false);// 触摸外部不消失
		ll_param = findViewById(R.id.ll_param);
		tv_Title = findViewById(R.id.dialog_title);
		tv_name = findViewById(R.id.tv_name);
		et_value = findViewById(R.id.et_value);
		
		tv_Title.setText(mTitle);
		
		if (paramValues!=null) {
			// Every entry is visited, but only index 0 changes the view; later ones fall through
			// to default.
			for (int i = 0; i < paramValues.size(); i++) {
				if (paramValues.get(i)==null) {
					continue;
				}
				switch (i) {
				case 0:
					if (paramValues.get(i)!=null&&paramValues.get(i).getName()!=null&&paramUnits!=null&&paramUnits.size()>i&&paramUnits.get(i)!=null) {
						ll_param.setVisibility(View.VISIBLE);
						// The label gets a full-width colon appended.
						tv_name.setText(paramUnits.get(i).getName()+"：");
						if (paramUnits.get(i).getType()==Field.Type.Float) {
							et_value.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
						} else {
							et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
						}
						// A Float type allows a decimal point; other types allow digits only, with
						// the character count capped at len.
						et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(paramUnits.get(i).getLen())});
						// The value is trimmed, so " 120 " shows as "120" with the cursor after 3
						// characters. TextView also applies the length filter in setText: with len
						// 3 and value "1200", "120" is shown and setSelection(4) throws, which the
						// catch absorbs, leaving "120". A non-String value also lands in the
						// catch.
						if (paramValues.get(i).getValue()!=null) {
							try {
								et_value.setText( ((String)paramValues.get(i).getValue()).trim());
								et_value.setSelection(((String)paramValues.get(i).getValue()).trim().length());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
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
			inputValue = et_value.getText().toString();
			
			if (listener!=null) {//点击确定按钮事件
				
				// A hidden row gives null, so the listener can tell an absent parameter from an
				// empty entry "".
				if (ll_param.getVisibility()==View.VISIBLE) {
					mParamValue = et_value.getText().toString();
				}else {
					mParamValue = null;
				}
				
				listener.onClick(true, mParamValue);
			}
			this.dismiss();
			break;
		case R.id.tv_cancel:
			if (listener != null) {
				listener.onClick(false,null);
			}
			this.dismiss();
			break;
		}
	}
	public interface OncloseListener {
		/**
		 * The second argument is the entered text on confirm, or null on cancel or when the row is
		 * hidden.
		 */
		public void onClick(boolean confirm, String threshold);
	}
	
	
	/**
	 * Same shape as MyDialog.ParamType but a separate nested class, so the two are not
	 * interchangeable.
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
