/*
 * Lets the user pick one parameter value from a drop-down list and returns the choice through
 * OncloseListener. setTitle, setParamUnits and setParamValues must be called before the dialog is
 * shown, because onCreate reads them only once, and only index 0 of both lists is used. The list
 * is filled only when the ParamType's name is the baud-rate label. It then offers six rates from
 * BaudRateEnum in ascending order and preselects the one equal to the current value. Confirm
 * passes the selected string when the row is visible; cancel passes false and null. Both then
 * dismiss.
 */
package net.dalvovel.duobao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter_DeviceParam.BaudRateEnum;

import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.view.customer.FolderBean;

public class MyDialog_3 extends Dialog implements View.OnClickListener {

	private LinearLayout ll_param;
	private TextView tv_Title,tv_name, tv_confirm, tv_cancel;
	/**
	 * Filled only in the baud-rate case; otherwise it has no adapter.
	 */
	private Spinner spinner;
	private Context mContext;
	private String mParamValue,mTitle;
	private OncloseListener listener;
	private List<ParamType> paramUnits;
	private List<FolderBean.ItemData.TargetAttr> paramValues;
	
	
	public MyDialog_3(Context context) {
		super(context);
		mContext = context;
	}
	public MyDialog_3(Context context,int theme,OncloseListener listener){
		super(context, theme);
		this.mContext = context;
		this.listener = listener;
	}

	protected MyDialog_3(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public MyDialog_3 setTitle(String title) {
		mTitle = title;
		return this;
	}
	
	public MyDialog_3 setParamUnits(ParamType... paramUnits){
		// The first ParamType names the value at index 0 and decides, by its name, which choices
		// the spinner offers.
		this.paramUnits = Arrays.asList(paramUnits);
		return this;
	}
	/**
	 * Only paramValues[0] is shown
	 */
	public MyDialog_3 setParamValues(List<FolderBean.ItemData.TargetAttr> paramValues){
		this.paramValues = paramValues;
		return this;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog_3);
		setCanceledOnTouchOutside(false);// 触摸外部不消失
		ll_param = findViewById(R.id.ll_param);
		tv_Title = findViewById(R.id.dialog_title);
		tv_name = findViewById(R.id.tv_name);
		spinner = findViewById(R.id.spinner);
		
		tv_Title.setText(mTitle);
		
		if (paramValues!=null) {
			// Only index 0 acts; null entries and later indices are ignored, and the row keeps the
			// layout's visibility unless index 0 qualifies.
			for (int i = 0; i < paramValues.size(); i++) {
				if (paramValues.get(i)==null) {
					continue;
				}
				switch (i) {
				case 0:
					if (paramValues.get(i)!=null&&paramValues.get(i).getName()!=null&&paramUnits!=null&&paramUnits.size()>i&&paramUnits.get(i)!=null) {
						// The row becomes visible even when the value is null and the spinner is
						// never filled.
						ll_param.setVisibility(View.VISIBLE);
						tv_name.setText(paramUnits.get(i).getName()+"：");
						
						if (paramValues.get(i).getValue()!=null) {
							// Exact string match on the name: any name other than the baud-rate
							// label leaves the spinner without an adapter.
							switch (paramUnits.get(i).name) {
							case "波特率":
								// The array position is the spinner position, from BAUD_RATE_600
								// at 0 up to BAUD_RATE_19200 at 5.
								String [] rate = {BaudRateEnum.BAUD_RATE_600.getsBaudRate(),BaudRateEnum.BAUD_RATE_1200.getsBaudRate(),BaudRateEnum.BAUD_RATE_2400.getsBaudRate(),BaudRateEnum.BAUD_RATE_4800.getsBaudRate(),
										BaudRateEnum.BAUD_RATE_9600.getsBaudRate(),BaudRateEnum.BAUD_RATE_19200.getsBaudRate()};
								ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item,rate);
							    spinner.setAdapter(spinnerAdapter);
							    String value = (String)paramValues.get(i).getValue();
								// Matches by string equality: a value equal to BAUD_RATE_9600's
								// string selects position 4, and no match leaves the spinner's
								// default first entry selected.
								for (int j = 0; j < rate.length; j++) {
									if (rate[j].equals(value)) {
										spinner.setSelection(j);
										break;
									}
								}
								
								break;

							default:
								break;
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
			spinner.getSelectedItem();
			
			if (listener!=null) {//点击确定按钮事件
				
				if (ll_param.getVisibility()==View.VISIBLE) {
					// The cast holds because the adapter holds Strings; a spinner without an
					// adapter returns null here.
					mParamValue = (String) spinner.getSelectedItem();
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
		 * The second argument is the chosen rate string on confirm, or null on cancel, when the
		 * row is hidden or when nothing was loaded.
		 */
		public void onClick(boolean confirm, String threshold);
	}
	
	
	/**
	 * Only name is read in this dialog, to choose the list; type and len are stored but not used
	 * here.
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
