/*
 * Renders a list of strings as RecyclerView rows, styled from static settings on TreePickerView.
 * The row whose text equals the checked string can get a highlight color and a check image.
 * setList pushes new rows and the checked string and rebinds every row; taps go to the registered
 * listener with the row position and the check image's visibility.
 */
package net.dalvovel.treepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.treepicker.R;
import net.dalvovel.treepicker.TreePickerView;

//适配滚动数据
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private List<String> mDatas;
    private Context mContext;
    /**
     * Compared with equals against each row's text, so by default it matches only a row whose text
     * is itself empty.
     */
    private String checkStr =""; //获取选中子项字符

    //刷新子项数据
    public void setList(List<String> mDatas , String checkStr) {
        if (mDatas != null && mDatas.size() > 0){
            this.mDatas = mDatas;
        }
        this.checkStr = checkStr;
        notifyDataSetChanged();
    }
    //获取子项数据
    public List<String> getDatas() {
        return this.mDatas;
    }

    //初始化
    public DataAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position , int visibility);
    }
    OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.data_textview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TextView tv = holder.itemView.findViewById(R.id.data_text);
        ImageView data_img = holder.itemView.findViewById(R.id.data_img);
        // The default color is set again on every bind because holders are recycled; without it a
        // reused row could keep an old highlight color.
        tv.setTextSize(TreePickerView.dataSize); //设置子项字符大小
        tv.setTextColor(TreePickerView.dataColor); //设置子项字符颜色
        tv.setText(mDatas.get(position));
        //当前显示项为选中项
        if (checkStr.isEmpty()){
            System.out.println();
        }
        if (checkStr.equals(mDatas.get(position)) && TreePickerView.discolour){
            tv.setTextColor(TreePickerView.discolourColor); //若当前子项为选中项 则设置选中状态颜色
        }
        // Visibility is set in both branches so a recycled holder never keeps a check mark from an
        // earlier row.
        if (checkStr.equals(mDatas.get(position)) && TreePickerView.discolourHook){
            data_img.setVisibility(View.VISIBLE); //若当前子项为选中项 则显示对钩图
        }else {
            data_img.setVisibility(View.GONE);//若当前子项不为选中项 则隐藏对钩图
        }
        if (TreePickerView.customHook != null){
            data_img.setImageDrawable(TreePickerView.customHook);
        }

        //子项点击事件
        holder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The visibility lets the listener tell whether the tapped row is the checked
                    // one, but only while discolourHook is on; otherwise it is always GONE.
                    listener.OnItemClick(position,data_img.getVisibility());
                }
            }
        });

        //设置子项宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                TreePickerView.dataHeight);
        // Width wraps the text, and height comes from TreePickerView.dataHeight, so every row gets
        // the same height.
        tv.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {

        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
