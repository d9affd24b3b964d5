/*
 * Feeds a RecyclerView of FolderView_2 sections built from FolderBean objects, and keeps track of
 * which section is currently unfolded. Each bind creates a fresh inner adapter from the bean's
 * title and contents, stores it on the FolderView_2, and wires it to the nested RecyclerView with
 * a vertical layout manager. A shared fold listener reports changes to the hosting
 * NodeMainActivity: unfolding enables that section's scan items and folding disables them. A press
 * on a different section folds the one that is open.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Node;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Tools;

public class FolderViewAdapter_2 extends RecyclerView.Adapter<FolderViewAdapter_2.ViewHolder> {

    private static final String TAG = FolderViewAdapter_2.class.getSimpleName();
    
    private ArrayList<FolderBean> folderBeans;
    private Context mContext;
    /**
     * The section last unfolded, or null once it is folded again through the listener.
     */
    private FolderView_2 curFolderView;

    public FolderView_2 getCurFolderView() {
        return curFolderView;
    }

    public FolderViewAdapter_2(Context context, ArrayList<FolderBean> folderBeans) {
        this.mContext = context;
        // The context must be a NodeMainActivity or this cast throws; the node is read once here
        // and passed to every bound section.
        mNode = ((NodeMainActivity)context).getNode();
        this.folderBeans = folderBeans;
    }

    private Node mNode;
    @Override
    public FolderViewAdapter_2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FolderView_2 view = (FolderView_2) LayoutInflater.from(mContext).inflate(R.layout.folder_item_2, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Tools.dip2px(parent.getContext(),10), Tools.dip2px(parent.getContext(),5), Tools.dip2px(parent.getContext(),10),
                Tools.dip2px(parent.getContext(),5));
        view.setLayoutParams(params);
        // The fold listener is attached once per created view, not on every bind, so each recycled
        // view keeps it.
        view.setFolderChangeListener(new MyOnFolderChangeListener());
        ViewHolder holder = new ViewHolder(view);
        // Static, so it counts holders created by every instance of this adapter; it is only
        // increased here.
        pp++;

        return holder;
    }
    static int pp = 0;
    @Override
    public void onBindViewHolder(@NonNull FolderViewAdapter_2.ViewHolder holder, final int position_title) {
        // Each bind builds a new inner adapter and layout manager and stores them on the view, so
        // the fold listener later reads the adapter of the latest bind.
        final FolderBean folderBean = folderBeans.get(position_title);
        holder.titleView.setText(folderBean.getTitle());
        ((FolderView_2)holder.view).setScanItems(mNode, position_title);
        FolderView_2.FolderAdapter_2 folderAdapter = new FolderView_2.FolderAdapter_2(mContext, folderBean.getTitle(), folderBean.getContents());
        ((FolderView_2)holder.view).setFolderAdapter(folderAdapter);
        Log.e(TAG, position_title + ": setFolderAdapter ==> " + ((FolderView_2)holder.view).getFolderAdapter());
        ((FolderView_2)holder.view).getFolderAdapter().setOnItemSelectListener(new FolderView_2.FolderAdapter_2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(FolderView_2.FolderAdapter_2.ViewHolder holder, int item_position) {
                Log.e(TAG, "title ==> " + position_title + ", item ==> " + item_position );
            }
        });
        ((FolderView_2)holder.view).setLinearLayoutManager(new LinearLayoutManager(mContext));
        ((FolderView_2)holder.view).getLinearLayoutManager().setOrientation(LinearLayoutManager.VERTICAL);

        // holder.recyclerView is the nested list found by id in the row layout, and it gets the
        // manager and adapter just stored on the view.
        holder.recyclerView.setLayoutManager(((FolderView_2)holder.view).getLinearLayoutManager());
        holder.recyclerView.setAdapter(((FolderView_2)holder.view).getFolderAdapter());
    }

    /**
     * The base method forwards to the two-argument bind, so the row is fully rebound before the
     * new inner adapter is told to refresh.
     */
    @Override
    public void onBindViewHolder(@NonNull FolderViewAdapter_2.ViewHolder holder, int i, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, i, payloads);
        ((FolderView_2)holder.view).getFolderAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folderBeans !=  null ? folderBeans.size() : 0;
    }

    /**
     * Looks up the title and nested list by id once per holder; either is null if the row layout
     * lacks that id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView titleView;
        private RecyclerView recyclerView;

        public View getView() {
            return view;
        }

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            titleView = view.findViewById(R.id.tv_title);
            recyclerView = view.findViewById(R.id.layRecycler);
        }
    }
    
    class MyOnFolderChangeListener implements FolderView_2.OnFolderChangeListener {
        
        @Override
        public void onFolder(FolderView_2 folderView2) {
            // Only the tracked section clears the tracking; folding any other section leaves
            // curFolderView unchanged.
            if (curFolderView == folderView2) {
                (((NodeMainActivity)mContext)).setItemsEnableFlag(false, 1, folderView2.getScanItemList());
                curFolderView = null;
            }
        }

        @Override
        public void onUnfolder(FolderView_2 folderView2) {
            // Recorded before notifying the activity, so curFolderView already points at this
            // section when its scan items are enabled.
            curFolderView = folderView2;
            ArrayList<FolderBean.ItemData> contents = folderView2.getFolderAdapter().mDatas;
            ( ((NodeMainActivity)mContext)).setItemsEnableFlag(true, 1, folderView2.getScanItemList());
        }

        @Override
        public void onDown(FolderView_2 folderView_2) {
            // If section A is open and a press lands on section B, A is folded through Folder(0);
            // a press on A itself or with nothing open does nothing.
            if (curFolderView != null && curFolderView != folderView_2) 
                curFolderView.Folder(0);
        }
    }
}
