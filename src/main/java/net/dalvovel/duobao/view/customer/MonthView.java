/*
 * A month calendar layout that expects three inflated children, plus a RecyclerView adapter that
 * draws one bold, centred text cell per date. The adapter reads dates, enabled flags and event
 * counts from a shared MonthBean by adapter position. It marks days that have events with a
 * rounded background and reports a tapped date to an OnCalenderDateListener. MonthView itself only
 * picks up its children and does not attach the adapter.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;

public class MonthView extends LinearLayout {
	private static final String TAG = "MonthView";
	private Context mContext;
	private TextView titleView;
	private LinearLayout ll_week;
	private RecyclerView recyclerView;

	public MonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Children are taken by index, so the XML must list the title TextView, the week-day row
		// and the RecyclerView in exactly this order; any other order or type fails here with a
		// ClassCastException.
		titleView = (TextView) getChildAt(0);
		ll_week = (LinearLayout) getChildAt(1);
		recyclerView = (RecyclerView) getChildAt(2);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Makes one cell per entry in bean.getDates(); the position is both the index into the bean's
	 * lists and the view tag that the click handler reads back.
	 */
	public static class MonthViewAdapter extends RecyclerView.Adapter<MonthViewAdapter.ViewHolder> {
		private OnCalenderDateListener listener;
		Context context;
		MonthBean bean;
		int month;
		boolean flag;
		public MonthViewAdapter(Context context, int month,boolean flag,MonthBean bean,OnCalenderDateListener listener){
			this.context = context;
			this.month = month;
			this.flag = flag;
			this.bean = bean;
			this.listener = listener;
		}
		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			TextView textView = new TextView(context);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setPadding(0, Tools.dip2px(context, 10), 0, Tools.dip2px(context, 10));
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is rewritten on every bind, so a recycled view reports the position
					// it currently shows; a null entry in the dates list gives no callback.
					int position = (int) v.getTag();
					Date date = bean.getDates().get(position);
					if (date != null) {
						listener.onFindEventsClick(date);
					}
				}
			});

			return new ViewHolder(textView);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			// Dates, valid flags and event counts are indexed by the same position; the flags and
			// counts are made on first use, so a day may have no entry in them.
			Date date = bean.getDates().get(position);
			holder.textView.setTag(position);
			// The enabled state is applied only when a flag exists for this day; otherwise the
			// view keeps whatever state it already had.
			if (bean.getValid().get(position)!=null){
				holder.textView.setEnabled(bean.getValid().get(position));
			}
			// The highlight needs both a recorded count above zero and an enabled cell, so a
			// disabled day does not get the event background here even when it has events.
			if (bean.getEventNum().get(position)!=null && holder.textView.isEnabled()){
				int num = bean.getEventNum().get(position);
				if (num>0){
					holder.textView.setBackground(ContextCompat.getDrawable(holder.textView.getContext(), R.drawable.bg_tip_round5));
				}
			}
			if(date !=null){
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// Shows just the day number; for example, a date on the 7th of any month renders
				// as "7".
				int tag = calendar.get(Calendar.DAY_OF_MONTH);
				holder.textView.setText(String.valueOf(tag));
			}

		}

		@Override
		public int getItemCount() {
			// A null dates list gives an empty grid instead of a NullPointerException.
			return bean.getDates()==null?0:bean.getDates().size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			TextView textView;

			public ViewHolder(View itemView) {
				super(itemView);
				textView = (TextView) itemView;
			}
		}
		/**
		 * Called for a cell tap, with the non-null Date of the tapped cell.
		 */
		public interface OnCalenderDateListener {
			void onFindEventsClick(Date date);
		}
	}

}
