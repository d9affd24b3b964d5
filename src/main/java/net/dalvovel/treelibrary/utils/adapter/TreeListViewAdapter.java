/*
 * Shows a tree of items as a flat RecyclerView list. The constructor turns the caller's objects
 * into nodes with TreeHelper and keeps two lists: every node, and the visible subset filtered from
 * it. Each bound row is indented by depth. A click toggles that node, rebuilds the visible list,
 * then tells the optional listener. Subclasses supply the row view and fill it in.
 */
package net.dalvovel.treelibrary.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.treelibrary.utils.Node;
import net.dalvovel.treelibrary.utils.TreeHelper;

public abstract class TreeListViewAdapter<T> extends RecyclerView.Adapter<TreeListViewAdapter<T>.ViewHolder> {

    protected Context mContext;
    //存放所有节点数据
    protected List<Node> mAllNodes;
    //存放可见节点，其中包括父级节点和展开的子节点
    protected List<Node> mVisibleNodes;
    protected OnTreeNodeClickListener mListener;

    /**
     * The reflection exceptions can only come from the TreeHelper calls and pass straight to the
     * caller; mVisibleNodes must be built after mAllNodes because it is filtered from it.
     */
    public TreeListViewAdapter(Context context, List<T> list, int defaultExpandLevel) throws IllegalAccessException, NoSuchFieldException {
        this.mContext = context;
        mAllNodes = TreeHelper.getSortedNodes(list, defaultExpandLevel);
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
    }

    @NonNull
    @Override
    public TreeListViewAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(getContentView(parent, viewType));
    }

    public abstract View getContentView(ViewGroup parent, int viewType);

    public abstract ViewDataBinding getContentBinding(ViewGroup parent, int viewType);


    @Override
    public void onBindViewHolder(@NonNull final TreeListViewAdapter<T>.ViewHolder holder, int i) {

        final Node node = mVisibleNodes.get(i);
        // Indents 30 pixels per level, so a level-2 node gets 60 on the left and 3 on the other
        // sides.
        holder.itemView.setPadding(node.getLevel() * 30, 3, 3, 3);
        final int position = i;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The node is toggled before the listener runs, so the listener sees the new
                // expanded state; clicks on leaves still reach the listener.
                expandOrCollapse(position);
                if (mListener != null) {
                    mListener.onClick(node, position);
                }
            }
        });
        // Subclass hook that fills the row for this node after indentation and click handling are
        // set.
        setBindViewHolder(holder, node);
    }
    /**
     * 设置监听数据绑定
     */
    public abstract void setBindViewHolder(TreeListViewAdapter<T>.ViewHolder viewHolder, Node node);


    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        public ViewHolder(View view) {
            super(view);
            this.itemView = view;
        }

        public ViewHolder(ViewDataBinding binding) {
            this(binding.getRoot());
        }

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Toggles a non-leaf node at a visible position and refreshes the list; the position must be
     * valid in mVisibleNodes.
     */
    protected void expandOrCollapse(int position) {
        Node node = mVisibleNodes.get(position);
        if (node != null) {
            // Leaves have nothing to show or hide, so nothing changes.
            if (node.isLeaf()) {
                return;
            }
            node.setExpend(!node.isExpend());
            // The whole visible list is rebuilt from mAllNodes, so rows after this node may shift,
            // and every row is redrawn.
            mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Zero when no visible list exists.
        return mVisibleNodes != null ? mVisibleNodes.size() : 0;
    }

    /**
     * 定义接口
     */
    public interface OnTreeNodeClickListener {
        /**
         * 点击事件
         *
         * @param node     本地节点
         * @param position 位置
         */
        void onClick(Node node, int position);
    }

    /**
     * 设置内部点击监听
     *
     * @param listener OnTreeNodeClickListener
     */
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.mListener = listener;
    }
}
