/*
 * Renders DataBean items as RecyclerView rows, showing each item's getName() with styling taken
 * from TreePickerView. A row counts as selected when its id equals the id of the checked bean, and
 * it then gets the highlight color and check image. setList replaces the data and the selection
 * and rebinds every row. Taps go to a listener of DataAdapter's listener type with the row
 * position and the check image's visibility.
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

import net.dalvovel.treepicker.FamilyPickerView;
import net.dalvovel.treepicker.R;
import net.dalvovel.treepicker.TreePickerView;
import net.dalvovel.treepicker.entity.DataBean;

//适配滚动数据
public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.ViewHolder> {

    private List<DataBean> mDatas;
    private Context mContext;
    /**
     * null means no row is highlighted; a match is found by comparing getId values, not by object
     * identity.
     */
    private DataBean checkData = null; //获取选中子项字符

    //刷新子项数据
    public void setList(List<DataBean> mDatas , DataBean checkData) {
        if (mDatas != null && mDatas.size() > 0){
            this.mDatas = mDatas;
        }
        this.checkData = checkData;
        notifyDataSetChanged();
    }
    //获取子项数据
    public List<DataBean> getDatas() {
        return this.mDatas;
    }

    //初始化
    public FamilyAdapter(Context context, List<DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position ,int visibility);
    }
    /**
     * Typed as DataAdapter's listener, so one callback implementation can be registered on both
     * adapters.
     */
    DataAdapter.OnItemClickListener listener;
    public void setOnItemClickListener(DataAdapter.OnItemClickListener listener) {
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
        tv.setTextSize(TreePickerView.dataSize); //设置子项字符大小
        // The default color is applied again on each bind so a recycled row drops any earlier
        // highlight.
        tv.setTextColor(TreePickerView.dataColor); //设置子项字符颜色
        tv.setText(mDatas.get(position).getName());
        //当前显示项为选中项
        if (checkData != null && checkData.getId() == mDatas.get(position).getId() && TreePickerView.discolour){
            tv.setTextColor(FamilyPickerView.discolourColor); //若当前子项为选中项 则设置选中状态颜色
        }
        // Visibility is set in both branches so a recycled row never keeps a stale check mark.
        if (checkData != null && checkData.getId() == mDatas.get(position).getId() && TreePickerView.discolourHook){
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
                    // The image is VISIBLE only for the checked row while discolourHook is on,
                    // which lets the listener detect a tap on the current selection.
                    listener.OnItemClick(position,data_img.getVisibility());
                }
            }
        });
        //设置子项宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                TreePickerView.dataHeight);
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
