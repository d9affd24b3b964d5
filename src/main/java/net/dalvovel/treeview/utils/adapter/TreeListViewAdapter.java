/*
 * Shows a tree of nodes as a flat, scrollable RecyclerView list, where each node's level sets its
 * indent. The constructor turns the caller's data into a sorted full node list through TreeHelper
 * and derives the visible subset from it. Tapping a row flips that node's expansion, rebuilds the
 * visible list from the full list, redraws every row and then tells the listener. Subclasses
 * create and bind the row views, and each row layout must contain R.id.iv_remove.
 */
package net.dalvovel.treeview.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.treeview.R;
import net.dalvovel.treeview.utils.Node;
import net.dalvovel.treeview.utils.TreeHelper;

public abstract class TreeListViewAdapter extends RecyclerView.Adapter<TreeListViewAdapter.ViewHolder> {
    /**
     * Rows on screen, in order; adapter positions index this list, and it is rebuilt from
     * mAllNodes after every expand or collapse.
     */
    protected List<Node> mVisibleNodes;

    /**
     * Every node, collapsed or not, so hidden descendants can be shown again.
     */
    protected List<Node> mAllNodes;

    protected LayoutInflater mInflater;

    protected OnTreeNodeClickListener mListener;

    protected Context mContext;

    public <T> TreeListViewAdapter(Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        mContext = context;

        mInflater = LayoutInflater.from(mContext);

        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel, false);

        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        // Prints each visible node's name to standard output.
        for (Node item : mVisibleNodes) {
            System.out.println("TREE 显示--" + item.getName());
        }
    }

    /**
     * Leaves are ignored. Rows below may appear or vanish, so the whole list is redone: collapsing
     * the node at position 2 with three visible descendants removes positions 3 to 5 and shifts
     * later rows up by three.
     */
    protected void expandOrCollapse(int finalPosition) {
        Node n = mVisibleNodes.get(finalPosition);
        if (n != null) {
            if (n.isLeaf()) {
                return;
            }
            n.setExpend(!n.isExpend());
            mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan of all nodes, hidden ones included; a null nodeid throws NullPointerException on
     * unboxing.
     */
    public boolean isNodeExist(Integer nodeid) {
        for (Node n : mAllNodes) {
            if (n.getId() == nodeid.intValue()) {
                return  true;
            }
        }
        return  false;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return   create_viewHolder(viewGroup,i);
    }

   public abstract  ViewHolder  create_viewHolder(@NonNull ViewGroup viewGroup, int i);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Captured for the listeners below.
        final int finalPosition = i;
        Node node = mVisibleNodes.get(i);

        // The subclass's result decides, together with isLeaf, whether the remove icon is offered.
        boolean  bindresult =  bind_viewHolder(viewHolder,finalPosition,node);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion changes first, so the listener sees the node's new expanded state.
                expandOrCollapse(finalPosition);
                if (mListener != null) {
                    mListener.onClick(node, finalPosition);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onLongClick(node, finalPosition);
                }
                // Returning false leaves the long press unconsumed, so the normal click may still
                // follow.
                return false;
            }
        });
        // 30 pixels of left padding per level, so a level-2 node is indented 60 pixels.
        viewHolder.itemView.setPadding(30 * (node.getLevel()), 3, 3, 3);
        ImageView btnRemove = viewHolder.itemView.findViewById(R.id.iv_remove);
        if (bindresult && node.isLeaf()) {
            btnRemove.setVisibility(View.VISIBLE);
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRemove(node, finalPosition);
                    }

                }
            });
        } else {
            // Also hides an icon left visible when a recycled holder last showed a removable leaf.
            btnRemove.setVisibility(View.GONE);
        }
    }

    public abstract boolean bind_viewHolder( @NonNull ViewHolder viewHolder,final int finalPosition,Node node);



    @Override
    public int getItemCount() {
        return mVisibleNodes == null ? 0 : mVisibleNodes.size();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.mListener = onTreeNodeClickListener;
    }

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
        void onRemove(Node node, int position);


        void onLongClick(Node node, int position);
    }

    /**
     * Not static, so each holder is tied to an adapter instance; subclasses build them in
     * create_viewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
