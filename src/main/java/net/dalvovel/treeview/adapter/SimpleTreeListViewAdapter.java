/*
 * Binds tree nodes to list rows, showing each row's expand icon, name, a source tag and an invite
 * status tag, and lets callers insert or remove nodes at runtime. Both edits change the base
 * adapter's mAllNodes and the parent/child links, then rebuild mVisibleNodes with
 * TreeHelper.filterVisibleNodes and call notifyDataSetChanged, so the list redraws from the
 * filtered copy.
 */
package net.dalvovel.treeview.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.treeview.R;
import net.dalvovel.treeview.bean.OrgBean;
import net.dalvovel.treeview.utils.Node;
import net.dalvovel.treeview.utils.TreeHelper;
import net.dalvovel.treeview.utils.adapter.TreeListViewAdapter;

public class SimpleTreeListViewAdapter extends TreeListViewAdapter
{
    Activity context;
    /**
     * Unboxed in bind_viewHolder, so it must be non-null whenever a node has a fromName; a node
     * whose fromId equals it shows no tags.
     */
    Integer masterId;
    /**
     * Chooses the source-tag wording and is returned from bind_viewHolder for every row.
     */
    boolean bEdit;

    public <T> SimpleTreeListViewAdapter(Activity activity, Integer masterId, List<T> datas, int defaultExpandLevel, boolean bEdit) throws IllegalAccessException
    {
        super(activity, datas, defaultExpandLevel);
        this.context = activity;
        this.masterId = masterId;
        this.bEdit = bEdit;
    }

    @Override
    public TreeListViewAdapter.ViewHolder create_viewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.list_item, parent, false);
        return new TreeListViewAdapter.ViewHolder(convertView);
    }

    @Override
    public boolean bind_viewHolder(TreeListViewAdapter.ViewHolder holder, final int position, Node node) {
        final ImageView icon = holder.itemView.findViewById(R.id.item_icon);
        ImageView icon2 = holder.itemView.findViewById(R.id.item_icon2);
        final TextView label = holder.itemView.findViewById(R.id.item_text);
        System.out.println("2:... " + node.toString());
        // An icon of -1 hides the icon but keeps its space; otherwise only nodes with children
        // show it, and leaves drop it from the layout.
        if (node.getIcon() == -1) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            if (node.getChildren().size() > 0) {
                icon.setImageResource(node.getIcon());
                icon.setVisibility(View.VISIBLE);
                icon2.setVisibility(View.GONE);
            }else{
                icon.setVisibility(View.GONE);
            }
        }

        label.setText(node.getName());

        // Tags appear only for nodes that carry a fromName and came from someone other than
        // masterId; outside edit mode the text is a fixed label, in edit mode it names the sender.
        if(node.getFromName()!=null && masterId.intValue()!=node.getFromId()){
            holder.itemView.findViewById(R.id.tv_from).setVisibility(View.VISIBLE);
            if(!bEdit){
                ((TextView)holder.itemView.findViewById(R.id.tv_from)).setText("来自「我」");
            }else{
                ((TextView)holder.itemView.findViewById(R.id.tv_from)).setText("来自「"+node.getFromName()+"」");
            }
            // The status tag shows only for statuses other than default and confirmed, with its
            // own text for request and refuse.
            if(node.getStatus()!=InviteStatusEnum.INVITE_DEFAULT.getStatus()
                    && node.getStatus()!=InviteStatusEnum.INVITE_CONFIRM.getStatus()){
                holder.itemView.findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
                if(node.getStatus()==InviteStatusEnum.INVITE_REQUEST.getStatus()){
                    ((TextView)holder.itemView.findViewById(R.id.tv_confirm)).setText("等待确认");
                }else if(node.getStatus()==InviteStatusEnum.INVITE_REFUSE.getStatus()){
                    ((TextView)holder.itemView.findViewById(R.id.tv_confirm)).setText("拒绝");
                }
            }else{
                holder.itemView.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
            }
        }else{
            // Both tags are hidden explicitly because holders are reused for other nodes.
            holder.itemView.findViewById(R.id.tv_from).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        }
        return bEdit;
    }

    public void addExtraNode(int pId,int id, String label, int status, long timestamp,Integer fromId,String fromName)
    {

        // find the pid
        Node parentNode = null;
        // Takes the first node whose id matches, so with duplicate ids a later one is never chosen
        // as parent.
        for (Node node : mAllNodes)
        {
            if (node.getId() == pId)
            {
                parentNode = node;
                break;
            }

        }
        int insertPostion = 0;
        Node node;
        // With no matching parent the node is appended at the end, keeping pId as its parent id
        // but with no parent link.
        if (parentNode == null)
        {
            insertPostion = mAllNodes.size();
            node = new Node(id,pId, label,status,timestamp,fromId,fromName);
        } else
        {
            // Inserting right after the parent puts the new node above its existing children, e.g.
            // a parent at index 3 gives position 4.
            insertPostion = mAllNodes.indexOf(parentNode) + 1;
            node = new Node(id,parentNode.getId(), label,status,timestamp,fromId,fromName);
            node.setParent(parentNode);

            parentNode.getChildren().add(node);
        }
        mAllNodes.add(insertPostion, node);

        /**
         * 如果该元素的上级没展开，就不显示
         */
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }
    public void removeNode(List<OrgBean> orgBeanList)
    {
        // Matches are collected and removed after the loop, since removing from mAllNodes while
        // iterating it would throw ConcurrentModificationException.
        List<Node> removeNodes=new ArrayList<>();
        List<Node> removeChildren=new ArrayList<>();
        for(Node node : mAllNodes)
        {
            for(OrgBean orgBean:orgBeanList){
                if (orgBean.getId() == node.getId())
                {
                    removeNodes.add(node);
                    if(!node.isRoot()){
                        for(Node child:node.getParent().getChildren()){
                            if(child.getId() == node.getId()){
                                // Breaking right after the remove stops the iteration over the
                                // children list it just modified.
                                node.getParent().getChildren().remove(child);
                                if(node.getParent().getChildren().size()==0){
                                    // A parent left with no children is collapsed.
                                    node.getParent().setExpend(false);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }

        }

        // Only listed nodes leave mAllNodes; their descendants stay unless their ids are listed
        // too.
        mAllNodes.removeAll(removeNodes);

        /**
         * 如果该元素的上级没展开，就不显示
         */
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }
}
