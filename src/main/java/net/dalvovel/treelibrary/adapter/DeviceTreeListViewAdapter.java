/*
 * Adapts a tree of Node objects to a list, inflating list_item_group rows and binding each visible
 * node's left icon, name, background and optional right-hand icon. The background comes from the
 * type of data wrapped in the node's DeviceGroupBean. addExtraNode inserts a child under a visible
 * row. It keeps the inherited mAllNodes and mVisibleNodes lists consistent before asking the list
 * to redraw. Positions passed in always index the visible list, not the full node list.
 */
package net.dalvovel.treelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.treelibrary.R;
import net.dalvovel.treelibrary.bean.DeviceGroupBean;
import net.dalvovel.treelibrary.utils.Node;
import net.dalvovel.treelibrary.utils.TreeHelper;
import net.dalvovel.treelibrary.utils.adapter.TreeListViewAdapter;

public class DeviceTreeListViewAdapter extends TreeListViewAdapter {


    public DeviceTreeListViewAdapter(Context mContext, List datas, int defaultExpandLevel) throws IllegalAccessException, NoSuchFieldException {
        super(mContext, datas, defaultExpandLevel);
    }

    @Override
    public View getContentView(ViewGroup viewGroup, int viewType) {
        // Inflates the same row layout as getContentBinding, but as a plain View without data
        // binding.
        return LayoutInflater.from(mContext).inflate(R.layout.list_item_group, viewGroup, false);
    }

    @Override
    public ViewDataBinding getContentBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_group, parent, false);
    }

    @Override
    public void setBindViewHolder(ViewHolder holder, Node node) {
        ImageView iv = holder.getItemView().findViewById(R.id.item_icon);
        TextView tv = holder.getItemView().findViewById(R.id.item_text);
        ImageView iv_right = holder.getItemView().findViewById(R.id.item_type_icon);
        // An icon value of -1 means no icon; INVISIBLE keeps the icon's space in the row, unlike
        // GONE used for the right-hand icon.
        if (node.getIcon() == -1) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(node.getIcon());
        }
        tv.setText(node.getName());


        // The cast requires every node's obj to be a DeviceGroupBean.
        DeviceGroupBean nodeObj = (DeviceGroupBean) node.getObj();
        RelativeLayout rl_item_bg = holder.getItemView().findViewById(R.id.rl_layout);
        // Group rows and channel rows get different backgrounds. Data of any other type is only
        // logged, so a recycled row keeps whatever background it had before.
        if (nodeObj.getData() instanceof GroupBean) {
            rl_item_bg.setBackgroundResource(R.drawable.bg_group_round);
        } else if (nodeObj.getData() instanceof ChannelBean) {
            rl_item_bg.setBackgroundResource(R.drawable.bg_white_round);
        } else {
            System.out.println("其它：" + nodeObj.getData().getClass().getName());
        }

        //设置右侧小图标
        if (node.getIcon_type() != null) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(node.getIcon_type());
        } else {
            // GONE removes the right-hand icon from the layout when the node has no type icon.
            iv_right.setVisibility(View.GONE);
        }
    }

    // 在指定位置的可见节点下添加一个子节点
    public void addExtraNode(int position, String name, Object data) {
        // The position refers to the visible list, so the parent is then located in the full list
        // to find where to insert.
        Node parentNode = (Node) mVisibleNodes.get(position);
        // Inserting at indexOf + 1 puts the new node directly after its parent and ahead of
        // existing children. Example: a parent at index 4 puts the new node at 5, and the old
        // children shift to 6 onward.
        int indexOf = mAllNodes.indexOf(parentNode);
        // The new node gets id -1 and the parent's id as pId.
        Node node = new Node(-1, parentNode.getId(), name, data);
        node.setParent(parentNode);
        //设置父亲下的孩子
        parentNode.getChildren().add(node);
        //将子节点 添加到全局Node集合中
        mAllNodes.add(indexOf + 1, node);
        // The visible list is rebuilt from mAllNodes after the insertion so that later positions
        // match what the list shows.
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }
}
