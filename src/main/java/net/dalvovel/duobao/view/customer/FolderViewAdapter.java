/*
 * Feeds a RecyclerView of collapsible sections, one FolderView per title. The number of rows comes
 * from the title list, and each row's entries come from the SparseArray under the same index as
 * its title. Binding sets the title, then the content, then a listener that logs the title and
 * item positions when an entry is tapped.
 */
package net.dalvovel.duobao.view.customer;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;

public class FolderViewAdapter extends RecyclerView.Adapter<FolderViewAdapter.ViewHolder> {

    private static final String TAG = FolderViewAdapter.class.getSimpleName();
    
    private ArrayList<String> mTitles;
    /**
     * Keyed by title position; a missing key gives null, which the inner adapter shows as an empty
     * list.
     */
    private SparseArray<ArrayList<String>> mItems;

    public FolderViewAdapter(ArrayList<String> titles, SparseArray<ArrayList<String>> items) {
        this.mTitles = titles;
        this.mItems = items;
    }

    @Override
    public FolderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are not applied; params with
        // margins of 10, 5, 10 and 5 dp are set by hand below.
        FolderView view = (FolderView) LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Tools.dip2px(parent.getContext(),10), Tools.dip2px(parent.getContext(),5), Tools.dip2px(parent.getContext(),10),
                Tools.dip2px(parent.getContext(),5));
        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FolderViewAdapter.ViewHolder holder, final int title_position) {
        final FolderView folderView = (FolderView) holder.view;
        folderView.setTitle(mTitles.get(title_position));
        // setContent returns the FolderView, so the listener goes on the adapter that was just
        // created; the order matters because a later setContent would drop it.
        folderView.setContent(mItems.get(title_position)).setOnItemSelectListener(new FolderView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(FolderView.FolderAdapter.ViewHolder holder, int item_position) {
                Log.e(TAG, "title_position ==> " + title_position + " item_position ==> " + item_position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null title list gives no rows.
        if(mTitles == null) {
            return 0;
        }
        return mTitles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
