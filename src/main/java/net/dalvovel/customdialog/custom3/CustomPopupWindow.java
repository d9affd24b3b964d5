/*
 * Popup picker that lists FamilyBean items at half the screen width on a rounded background. The
 * constructor builds everything at once. A null or empty list shows only a tip text and creates no
 * adapter. Tapping an item passes it to the ClickListener and dismisses the popup 10 ms later.
 * updateFamilyBeanList and setSelId forward to the adapter, so they depend on a non-empty initial
 * list.
 */
package net.dalvovel.customdialog.custom3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dalvovel.customdialog.R;
import net.dalvovel.customdialog.Utils.ShapeTools;
import net.dalvovel.customdialog.adapter.FamilyAdapter;
import net.dalvovel.customdialog.bean.FamilyBean;

public class CustomPopupWindow extends PopupWindow {

    private Activity context;
    private View view;
    private List<FamilyBean> list;
    private int selId;
    ClickListener listener;
    RecyclerView recyclerView;
    FamilyAdapter adapter;

    public CustomPopupWindow(Activity context, List<FamilyBean> list, int selId,ClickListener listener) {
        super(context);
        this.context = context;
        this.list = list;
        this.selId = selId;
        this.listener = listener;
        initView();
    }

    /**
     * Needs the popup to have been built with a non-empty list, because only then does adapter
     * exist.
     */
    public void updateFamilyBeanList(List<FamilyBean> familyBeanList) {
        adapter.updateFamilyBeanList(familyBeanList);
    }

    public void setSelId(int selId) {
        this.selId = selId;
        // The adapter gets the same id so its selection highlight follows; as above, adapter must
        // exist.
        adapter.setSelId(selId);
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.picker_layout, null);
        this.setContentView(view);
        this.setFocusable(true);
        // With overlap on, the popup is laid over the anchor view instead of below it.
        setOverlapAnchor(true);
        // For example, a 1080 px wide screen gives a 540 px wide popup.
        setWidth(getScreenW(context)/2);
        // The corner radius is 10 dp. The color string resource must be in a format
        // Color.parseColor accepts, or an exception is thrown.
        this.setBackgroundDrawable(ShapeTools.myCustomShape(getPixelsFromDp(10),
                Color.parseColor(context.getResources().getString(R.string.color)), 1, 0, 0));
        // With nothing to show, the RecyclerView is never set up and adapter stays null.
        if (list == null || list.size() == 0) {
            view.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            recyclerView = view.findViewById(R.id.recyclerView);

            adapter = new FamilyAdapter();
            // The selection id is set before the list so the first bind can already see it.
            adapter.setSelId(selId);
            adapter.setFamilyBeanList(context,list, new FamilyAdapter.ItemListener() {
                @Override
                public void onItemClick(FamilyBean bean) {
                    if (listener != null) {
                        listener.onSelect(bean);
                    }
                    // Dismissal is posted to the calling thread's looper 10 ms later. The listener
                    // has already run synchronously by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 10);
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void show(View view) {
        // The x offset of 20 dp moves the popup right of the anchor's left edge.
        showAsDropDown(view, getPixelsFromDp(20), 0);
    }

    public int getScreenW(Context context) {
        // 获取屏幕分辨率宽
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenH(Context context) {
        // 获取屏幕分辨率高
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getPixelsFromDp(int dp) {
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the Activity's window manager, which is why the context field is typed Activity.
        WindowManager wm = context.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        // For example, 10 dp at 480 dpi gives 10 × 480 / 160 = 30 px. Integer division truncates
        // any fraction.
        return dp * dm.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }


    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onSelect(FamilyBean fb);
    }
}
