/*
 * A RecyclerView adapter shows a list of FamilyBean rows and marks one as selected by id. The
 * list, listener and Activity are set through setFamilyBeanList before use. A tap on a row stores
 * that row's id in selId, redraws every row and then tells the ItemListener. onBindViewHolder
 * colours the selected name and adds a tick icon to it, and it picks a rounded background from the
 * row's position (only, first, last or middle) and whether it is selected.
 */
package net.dalvovel.customdialog.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.customdialog.databinding.FaimlyItemLayoutBinding;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.ViewHold> {

    List<FamilyBean> familyBeanList;

    ItemListener listener;

    Activity context;

    /**
     * Defaults to 0, which onBindViewHolder treats as "first row selected".
     */
    int selId;

    /**
     * Does not call notifyDataSetChanged, so it should run before the adapter is attached or be
     * followed by a refresh.
     */
    public void setFamilyBeanList(Activity context, List<FamilyBean> familyBeanList, ItemListener listener) {
        this.context = context;
        this.familyBeanList = familyBeanList;
        this.listener = listener;
    }

    /**
     * Prepends the given items in their own order; requires a list set earlier. Example: existing
     * [C] plus [A,B]: inserting B at 0 gives [B,C], then A gives [A,B,C].
     */
    public void updateFamilyBeanList(List<FamilyBean> familyBeanList) {
        for (int i = familyBeanList.size() - 1; i >= 0; i--) {
            this.familyBeanList.add(0, familyBeanList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the id; rows already on screen keep their old look until the next bind.
     */
    public void setSelId(int selId) {
        this.selId = selId;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        FaimlyItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.faimly_item_layout, parent, false);
        return new ViewHold(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHold holder, final int position) {
        FamilyBean bean = familyBeanList.get(position);
        holder.binding.setBean(bean);

        //选中样式
        TextView tvName = holder.binding.getRoot().findViewById(R.id.tv_name);
        // With selId 0 the first row is highlighted even if its id is not 0. A row whose id equals
        // selId is highlighted too, so two rows can show as selected.
        if((position == 0 && selId == 0) || bean.getId() == selId){
            tvName.setTextColor(Color.parseColor("#3FBCAE"));
            Drawable right = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.select_cross);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, right, null);
        }else{
            tvName.setTextColor(Color.BLACK);
            tvName.setCompoundDrawables(null, null, null, null);
        }

        Drawable itemDrawable;
        // A single row always gets bg_round6, whatever the selection; otherwise first, last and
        // middle rows each pick a selected or white variant.
        if(getItemCount() == 1){ //只有一个成员
            itemDrawable = holder.binding.getRoot().getResources().getDrawable(R.drawable.bg_round6, null);
        }else if(position == 0){  //排在第一
            itemDrawable = bean.getId() == selId? holder.binding.getRoot().getResources()
                    .getDrawable(R.drawable.bg_round3, null)
                    :holder.binding.getRoot().getResources()
                    .getDrawable(R.drawable.bg_round3_white, null);
        }else if(position == familyBeanList.size() - 1){    //排在最后
            itemDrawable = bean.getId() == selId?holder.binding.getRoot().getResources()
                    .getDrawable(R.drawable.bg_round4, null)
                    :holder.binding.getRoot().getResources()
                    .getDrawable(R.drawable.bg_round4_white, null);
        }else{    // 中间
            itemDrawable = bean.getId() == selId?holder.binding.getRoot().getResources()
                    .getDrawable(R.drawable.bg_round5, null)
                    :holder.binding.getRoot().getResources()
                    .getDrawable(R.drawable.bg_round5_white, null);
        }
        holder.binding.getRoot().setBackground(itemDrawable);

        // position is captured when the row is bound. notifyDataSetChanged rebinds all rows, so
        // the new selection is drawn before the listener runs.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyBean bean = familyBeanList.get(position);
                selId = bean.getId();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can attach before setFamilyBeanList is called.
        return familyBeanList == null ? 0 : familyBeanList.size();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * binding stays null if the View constructor is used directly; onCreateViewHolder always goes
     * through the binding constructor.
     */
    public class ViewHold extends RecyclerView.ViewHolder {
        FaimlyItemLayoutBinding binding;

        public ViewHold(View itemView) {
            super(itemView);
        }

        public ViewHold(FaimlyItemLayoutBinding inflate) {
            this(inflate.getRoot());
            this.binding = inflate;
        }
    }

    public interface ItemListener {
        void onItemClick(FamilyBean item);
    }

    /**
     * Converts dp to pixels as dp * densityDpi / 160 with integer division, e.g. 10 dp at 480 dpi
     * gives 30; needs context set first.
     */
    private int getPixelsFromDp(int dp){
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (dp * metrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
    }
}
