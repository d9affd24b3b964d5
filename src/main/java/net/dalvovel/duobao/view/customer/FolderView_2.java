/*
 * Collapsible settings panel for a connected meter: a FrameLayout whose first child is a
 * RecyclerView of parameter rows and whose second child is a title TextView. Tapping the title's
 * right drawable folds or unfolds the list with a slide-and-fade animation. The nested adapter
 * binds each FolderBean.ItemData row to a layout chosen by its Folder_TypeEnum type. An edit tap
 * on a row walks up to the enclosing FolderView_2 to reach NodeMainActivity and its Node, then
 * opens a dialog. Confirmed input is encoded into bytes, pushed onto a Constant.TargetDataEnum
 * with pushSndData under a key from a feature's getIdentifyArr list, and the queued targets are
 * flagged through setItemsEnableFlag while the activity's loader shows. setScanItems fills the
 * target list for the panel's title, which the date and time pickers disable and re-enable around
 * an edit.
 */
package net.dalvovel.duobao.view.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.st.BlueSTSDK.Features.Field;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterBroadcast_Timing;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterCtl_SimulateTrip;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterDatatime;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AC;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_AfterCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ElecCurrent;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Other;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_ReversePhaseSeq;
import com.st.BlueSTSDK.Features.Meter.FeatureMeterParam_Voltage;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter_DeviceParam;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;
import com.st.BlueSTSDK.Utils.HexUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Rail;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Single;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Constant.TargetDataEnum;
import net.dalvovel.duobao.util.DrawableUtil;
import net.dalvovel.duobao.util.LogUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.MyDialog;
import net.dalvovel.duobao.view.MyDialog_2;
import net.dalvovel.duobao.view.MyDialog_3;
import net.dalvovel.duobao.view.MyDialog_4;
import net.dalvovel.duobao.view.customer.FolderBean.ItemData;

/**
 * Places the list directly below the title in onLayout and reports a height of title plus list
 * while unfolded. The list rows are supplied by FolderAdapter_2, and fold state lives in isFolder.
 */
public class FolderView_2 extends FrameLayout {

    private static final String TAG = FolderView_2.class.getSimpleName();
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Sizes cached by onMeasure and read by onLayout and by the fold animations. They stay 0 until
     * the first measure pass has run.
     */
    private int viewWidth;
    private int titleHeight;
    private int recyclerHeight;
    /**
     * True while the list is collapsed. Folder and Unfolder set it, and the title's right-drawable
     * handler flips it before choosing which of the two to call.
     */
    private boolean isFolder = false;
    private Context mContext;
    private FolderAdapter_2 folderAdapter;
    private OnFolderChangeListener folderChangeListener;
    /**
     * View position captured on ACTION_DOWN in onInterceptTouchEvent and compared against on
     * ACTION_MOVE.
     */
    private float downX, downY;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Node taken from the hosting activity at construction. setScanItems reads its board type to
     * choose which static folder-bean list to index.
     */
    private Node mNode;
    /**
     * Targets belonging to this panel's title. setScanItems rebuilds the list in place, and the
     * TIME_TYPE edit path hands it to setItemsEnableFlag.
     */
    private List<Constant.TargetDataEnum> scanItemList = new ArrayList<>();

    /**
     * The context must be a NodeMainActivity, because it is cast directly to fetch the node; any
     * other context fails the cast during inflation.
     */
    public FolderView_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mNode  = ((NodeMainActivity)context).getNode();
    }

    public Context getmContext() {
        return mContext;
    }

    public void setFolderChangeListener(OnFolderChangeListener folderChangeListener) {
        this.folderChangeListener = folderChangeListener;
    }

    /**
     * Rebuilds scanItemList from the title of the FolderBean at position. The same title string
     * can map to different targets depending on the meter board type, so the result depends on
     * both the bean list and the node argument.
     */
    public void setScanItems( Node node, int position) {
        // The list is cleared first, so a title that matches no case leaves it empty rather than
        // keeping the previous panel's targets.
        scanItemList.clear();
        FolderBean bean = null;
        // The bean list is picked by the stored mNode, which decides between
        // SettingFragment_Single and SettingFragment_Rail. Position indexes that static list, so
        // it must match the order in which those fragments built their folders.
        if (mNode.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER) {
            bean=SettingFragment_Single.getFolderBeans().get(position);
        } else {
            bean=SettingFragment_Rail.getFolderBeans().get(position);
        }

        // The switch that follows is picked by the node argument, not by mNode. A node that is
        // neither SINGLE_METER nor RAIL_METER leaves the list empty.
        if (node.getAdvertiseInfo().getBoardType()== Node.Type.SINGLE_METER) {
            switch (bean.getTitle()) {
                case "交采参数":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                    break;
                case "电压保护":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_VAL);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_LOSS_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_VAL);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_ZEROGND_DELAY);
                    break;
                case "电流保护":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_VAL);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_CURRENT_ZERO_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_VAL);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_CURRENT_WEIGHT_DELAY);
                    break;
                // Holds the first three targets of the "电流保护" case in the same order, without the
                // zero-sequence and heavy-load entries.
                case "电流整定参数块":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_CURRENT);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_OVERLOAD_PROTECT_TIME);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_SHORTCIRCUIT_INSTANT);
                    break;
                case "逆相序":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_VOL_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_REVERSE_PHASE_CUR_DELAY);
                    break;
                case "三相不平衡":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_VAL);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_UNBALANCE_VOL_DELAY);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_VAL);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_UNBALANCE_CUR_DELAY);
                    break;
                case "剩余电流整定参数块":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_ALARM_CURRENT);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_AFTERCUR_PRE_ALARM_VALUE);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_AFTERCUR_OVER_PRE_ALARM_TIME);
                    break;
                case "日期/时间":
                    scanItemList.add(TargetDataEnum.TARGET_DATE);
                    scanItemList.add(TargetDataEnum.TARGET_TIME);
                    break;
                case "校时":
                    scanItemList.add(TargetDataEnum.TARGET_BROADCAST_TIMING);
                    break;
                // A single-meter title outside these cases adds nothing.
                default:
                    break;
            }
        }else if(node.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER){
            switch (bean.getTitle()) {
                case "电流整定值":
                    scanItemList.add(TargetDataEnum.TARGET_CURRENT_SETTING_BLOCK);
                    break;
                case "定时试跳整定值":
                    scanItemList.add(TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING);
                    break;
                case "参数组":
                    scanItemList.add(TargetDataEnum.TARGET_RATED_AFTERCUR_ACTION_GROUP);
                    scanItemList.add(TargetDataEnum.TARGET_RATED_PEAK_UNDRIVERTIME_GROUP);
                    scanItemList.add(TargetDataEnum.TARGET_RATED_BREAKING_TIME_GROUP);
                    scanItemList.add(TargetDataEnum.TARGET_AUTO_RECLOSING_TIMEFRAME_GROUP);
                    scanItemList.add(TargetDataEnum.TARGET_AFTERCUR_ACTION_CHARACTER);
                    break;
                case "电压整定值":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_VAL_BLOCK);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_OVER_VAL_W);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_UNDER_VAL_W);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_VOLTAGE_BREAK_VAL_W);
                    break;
                case "额定参数":
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_RATED_VOLTAGE);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_RATED_CURRENT);
                    scanItemList.add(TargetDataEnum.TARGET_PARAM_MAX_CURRENT);
                    break;
                case "日期/时间":
                    scanItemList.add(TargetDataEnum.TARGET_DATE);
                    scanItemList.add(TargetDataEnum.TARGET_TIME);
                    break;
                case "密码":
                    scanItemList.add(TargetDataEnum.TARGET_LEVEL_0_PASSWORD);
                    scanItemList.add(TargetDataEnum.TARGET_LEVEL_1_PASSWORD);
                    scanItemList.add(TargetDataEnum.TARGET_LEVEL_2_PASSWORD);
                    break;
                case "剩余电流整定值":
                    scanItemList.add(TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING);
                    scanItemList.add(TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING);
                    scanItemList.add(TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING);
                    scanItemList.add(TargetDataEnum.TARGET_AFTERCUR_SETTING_BLOCK);
                    break;
                // The "设备参数" panel scans all ten device-identity targets. The RW_TYPE edit path in
                // the adapter routes on that same title.
                case "设备参数":
                    scanItemList.add(TargetDataEnum.TARGET_COMMADDR);
                    scanItemList.add(TargetDataEnum.TARGET_BAUD_RATE);
                    scanItemList.add(TargetDataEnum.TARGET_PROTOCOL_VERSION);
                    scanItemList.add(TargetDataEnum.TARGET_DEVICE_NUMBER);
                    scanItemList.add(TargetDataEnum.TARGET_DEVICE_TYPE);
                    scanItemList.add(TargetDataEnum.TARGET_AMC_NUMBER);
                    scanItemList.add(TargetDataEnum.TARGET_DATE_OF_MANUFACTURE);
                    scanItemList.add(TargetDataEnum.TARGET_FACTORY_CODE);
                    scanItemList.add(TargetDataEnum.TARGET_FIRMWARE_VERSION);
                    scanItemList.add(TargetDataEnum.TARGET_HARDWARE_VERSION);
                    break;
                // A rail-meter title outside these cases adds nothing.
                default:
                    break;
            }
        }
    }

    /**
     * Hands back the field itself, not a copy, so a later setScanItems call changes what earlier
     * callers hold.
     */
    public List<TargetDataEnum> getScanItemList(){
        return scanItemList;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    /**
     * The adapter and layout manager are only stored here for callers. Nothing in this class
     * attaches them to recyclerView.
     */
    public FolderAdapter_2 getFolderAdapter() {
        return folderAdapter;
    }

    public void setFolderAdapter(FolderAdapter_2 folderAdapter) {
        this.folderAdapter = folderAdapter;
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the XML children exist, so child lookups and the initial fold can happen here
        // rather than in the constructor.
        super.onFinishInflate();
        // Child order is fixed: index 0 must be the RecyclerView and index 1 the title TextView,
        // or these casts fail.
        recyclerView = (RecyclerView) getChildAt(0);
        titleView = (TextView) getChildAt(1);
        // Starts every panel collapsed with a zero-length animation. onMeasure has not run yet, so
        // recyclerHeight is 0 and the slide offset is 0.
        Folder(0);
        // The list may sit inside another scrolling parent, so each touch on it asks the whole
        // ancestor chain to stop intercepting.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FolderView_2.this.getParent().requestDisallowInterceptTouchEvent(true);

                Log.e(TAG, "recyclerView --> setOnTouchListener --> onTouch, canScrollVertically ==> " + recyclerView.canScrollVertically(1));
                // Returning false leaves the event to the RecyclerView's own scrolling.
                return false;
            }
        });

        // DrawableUtil reports taps on the title's compound drawables. Only the right one (the
        // arrow set by Folder and Unfolder) does anything.
        new DrawableUtil(titleView, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {

            }

            @Override
            public void onMiddle(View v) {

            }

            @Override
            public void onRight(View v, Drawable right) {
                // onDown is called before the state flips and with no null check, so
                // setFolderChangeListener must be called before the user can tap the arrow.
                folderChangeListener.onDown(FolderView_2.this);
                // After the initial Folder(0) isFolder is true, so the first tap makes it false
                // and unfolds with a 300 ms animation; the next tap folds again.
                isFolder = !isFolder;
                if (!isFolder) {
                    Unfolder(300);
                } else {
                    Folder(300);
                }
            }

        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets FrameLayout measure both children first so their measured heights can be read
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        titleHeight = titleView.getMeasuredHeight();
        recyclerHeight = recyclerView.getMeasuredHeight();

        // While unfolded, the height is the title plus the whole list, for example 48 + 300 = 348.
        // While folded, the size FrameLayout computed is kept.
        if (!isFolder) {
            setMeasuredDimension(viewWidth, titleHeight + recyclerHeight);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Overrides FrameLayout's stacking so the list starts at titleHeight and sits under the
        // title rather than behind it.
        recyclerView.layout(0, titleHeight, viewWidth, titleHeight + recyclerHeight);
    }

    /**
     * Needs onFinishInflate to have run, since titleView is null before then. It returns this so
     * calls can be chained.
     */
    public FolderView_2 setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Binds FolderBean.ItemData rows by Folder_TypeEnum type and turns edit taps into device
     * writes. mTitle, the folder's title, decides header wording and which write path an RW_TYPE
     * row takes.
     */
    public static class FolderAdapter_2 extends RecyclerView.Adapter<FolderAdapter_2.ViewHolder> {

        private Context mContext;
        /**
         * The list is kept by reference as passed in. getItemCount tolerates null, but the bind
         * and view-type paths index into it directly.
         */
        public ArrayList<ItemData> mDatas;
        /**
         * Matched with contains() against "逆相序" when binding event rows, and with
         * equalsIgnoreCase() against folder titles in the RW_TYPE write path.
         */
        private String mTitle ;
        /**
         * Receives taps on row names. Set it before rows with a clickable name are bound, because
         * the click handlers call it without a null check.
         */
        private OnItemSelectedListener mListener;

        public void setOnItemSelectListener(OnItemSelectedListener listener) {
            this.mListener = listener;
        }

        /**
         * Stores the context for inflation and drawables, plus the folder title and row list used
         * by every bind and edit.
         */
        public FolderAdapter_2(Context context,String title, ArrayList<ItemData> buttonStr) {
            this.mContext = context;
            this.mTitle = title;
            this.mDatas = buttonStr;
        }

        @NonNull
        @Override
        public FolderAdapter_2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each Folder_TypeEnum type has its own layout. Any other view type falls back to a
            // bare TextView, which ViewHolder uses as tv_name when the type is NULL_TYPE.
            View view = null;
            if (viewType == Folder_TypeEnum.EVENT_TYPE.getType()) {
                //事件性参数
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_item_sub_event, null);
            } else if (viewType == Folder_TypeEnum.AC_TYPE.getType()) {
                //交采参数
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_item_sub_ac, null);
            } else if (viewType == Folder_TypeEnum.TIME_TYPE.getType()) {
                //时间
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_item_sub_time, null);
            } else if (viewType == Folder_TypeEnum.PARAM_UNIT_TYPE.getType()) {
                //参数单元
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_itme_sub_current_block, null);
            } else if (viewType == Folder_TypeEnum.BROADCASTTIMING_TYPE.getType()) {
                //校时
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_item_sub_broadcasttiming, null);
            } else if (viewType == Folder_TypeEnum.RW_TYPE.getType()) {
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_item_sub_rw, null);
            } else if (viewType == Folder_TypeEnum.R_TYPE.getType()) {
                view = LayoutInflater.from(mContext).inflate(R.layout.folder_item_sub_r, null);
            } else {
                view = new TextView(mContext);
            }

            // Layouts are inflated with a null parent and so carry no layout params from XML. Each
            // row is forced to full width and wrap-content height here.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FolderAdapter_2.ViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the row at position is inspected, and each branch returns on its first match.
            // An empty mDatas skips the loop entirely.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(position).getType() == Folder_TypeEnum.EVENT_TYPE) {
                    return Folder_TypeEnum.EVENT_TYPE.getType();
                } else if (mDatas.get(position).getType() == Folder_TypeEnum.AC_TYPE) {
                    return Folder_TypeEnum.AC_TYPE.getType();
                } else if (mDatas.get(position).getType() == Folder_TypeEnum.TIME_TYPE) {
                    return Folder_TypeEnum.TIME_TYPE.getType();
                } else if (mDatas.get(position).getType() == Folder_TypeEnum.PARAM_UNIT_TYPE) {
                    return Folder_TypeEnum.PARAM_UNIT_TYPE.getType();
                } else if (mDatas.get(position).getType() == Folder_TypeEnum.RW_TYPE) {
                    return Folder_TypeEnum.RW_TYPE.getType();
                } else if (mDatas.get(position).getType() == Folder_TypeEnum.R_TYPE) {
                    return Folder_TypeEnum.R_TYPE.getType();
                } else if (mDatas.get(position).getType() == Folder_TypeEnum.BROADCASTTIMING_TYPE) {
                    return Folder_TypeEnum.BROADCASTTIMING_TYPE.getType();
                }
            }
            // Types without their own layout, such as NULL_TYPE, fall back to RecyclerView's
            // default view type.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull FolderAdapter_2.ViewHolder holder, int position) {
            // Each branch fills only the ViewHolder fields that ViewHolder looked up for the same
            // type. The other fields are null, so branch and type must agree.
            if (Folder_TypeEnum.EVENT_TYPE.getType() == mDatas.get(position).getType().getType()) {
                // A row whose item is "head", in any case, is the column header. It drops the
                // bullet drawable, hides the switch and write icon, and labels the columns.
                if ("head".equalsIgnoreCase(mDatas.get(position).getItem())) {
                    holder.tv_name.setCompoundDrawables(null, null, null, null);
                    holder.switch_status.setVisibility(View.INVISIBLE);
                    // Reverse-phase-sequence folders have no threshold column, so the column is
                    // removed in both the header and the data rows.
                    if (mTitle.contains("逆相序")) {
                        holder.tv_threshold.setVisibility(View.GONE);
                    } else {
                        holder.tv_threshold.setText("阀值");
                    }

                    holder.iv_write.setVisibility(View.INVISIBLE);
                    holder.tv_duration.setText("时长");
                } else {
                    // Restores the bullet drawable a recycled header holder may have lost. Bounds
                    // must be set because setCompoundDrawables does not size the drawable.
                    Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.item);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    holder.tv_name.setCompoundDrawables(drawableLeft, null, null, null);
                    holder.switch_status.setVisibility(View.VISIBLE);
                    holder.iv_write.setVisibility(View.VISIBLE);
                    holder.tv_name.setText(mDatas.get(position).getItem());
                    // The listener captures the position at bind time and reports it together with
                    // the holder.
                    holder.tv_name.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mListener.onItemSelected(holder, position);
                        }
                    });

                    if (mTitle.contains("逆相序")) {
                        holder.tv_threshold.setVisibility(View.GONE);
                    }
                    // Values are cast to CharSequence. The try/catch keeps a value of another type
                    // from stopping the bind; the error is printed and the row keeps whatever text
                    // it had.
                    try {
                        List<FolderBean.ItemData.TargetAttr> values = mDatas.get(position).getValues();
                        if (values != null) {
                            for (int i = 0; i < values.size(); i++) {
                                if (values.get(i) != null) {
                                    // Index 0 fills the threshold column and index 1 the duration
                                    // column. Null entries and indexes above 1 are skipped.
                                    if (i == 0) {
                                        holder.tv_threshold.setText((CharSequence) values.get(i).getValue());
                                    } else if (i == 1) {
                                        holder.tv_duration.setText((CharSequence) values.get(i).getValue());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.iv_write.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The pencil icon opens the EVENT_TYPE dialog for this row's current
                            // data.
                            setParamProcess(view, mDatas.get(position));
                        }
                    });
                }
            } else if (Folder_TypeEnum.PARAM_UNIT_TYPE.getType() == mDatas.get(position).getType().getType()) {
                // Parameter-unit rows show a value at index 0 and a unit at index 1. This branch
                // has no try/catch, so a value that is not a CharSequence throws here.
                holder.tv_name.setText(mDatas.get(position).getItem());
                List<FolderBean.ItemData.TargetAttr> values = mDatas.get(position).getValues();
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        if (values.get(i) != null) {
                            if (i == 0) {
                                holder.tv_value.setText((CharSequence) values.get(i).getValue());
                            } else if (i == 1) {
                                // The unit is set only when the value at index 0 is non-null. For
                                // example, [null, "A"] leaves the unit view untouched.
                                if (values.get(0).getValue() != null) {
                                    holder.tv_unit.setText((CharSequence) values.get(i).getValue());
                                }
                            }
                        }
                    }
                }
                holder.iv_write.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setParamProcess(view, mDatas.get(position));
                    }
                });
            } else if (Folder_TypeEnum.AC_TYPE.getType() == mDatas.get(position).getType().getType()) {
                // AC rows show only the first value. Editing starts from the value view's right
                // drawable, not from a separate icon.
                holder.tv_name.setText(mDatas.get(position).getItem());
                holder.tv_name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemSelected(holder, position);
                    }
                });
                try {
                    List<FolderBean.ItemData.TargetAttr> values = mDatas.get(position).getValues();
                    if (values != null) {
                        for (int i = 0; i < values.size(); i++) {
                            if (values.get(i) != null) {
                                if (i == 0) {
                                    holder.tv_paramVal.setText((CharSequence) values.get(i).getValue());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new DrawableUtil is attached on every bind, so a recycled holder's taps always
                // use the current position.
                new DrawableUtil(holder.tv_paramVal, new DrawableUtil.OnDrawableListener() {
                    @Override
                    public void onLeft(View v, Drawable left) {
                        //点击drawableleft触发
                    }

                    @Override
                    public void onMiddle(View v) {
                        //点击tvarea触发
                    }

                    @Override
                    public void onRight(View v, Drawable right) {
                        //点击drawableright触发
                        setParamProcess(v, mDatas.get(position));
                    }

                });
            } else if (Folder_TypeEnum.TIME_TYPE.getType() == mDatas.get(position).getType().getType()) {
                // Time rows write every non-null value into the same view, so the last one wins.
                // For example, ["2024-01-01", "12:00"] leaves "12:00" showing.
                holder.tv_name.setText(mDatas.get(position).getItem());
                holder.tv_name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemSelected(holder, position);
                    }
                });
                try {
                    List<FolderBean.ItemData.TargetAttr> values = mDatas.get(position).getValues();
                    if (values != null) {
                        for (int i = 0; i < values.size(); i++) {
                            if (values.get(i) != null) {
                                holder.tv_content.setText((CharSequence) values.get(i).getValue());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DrawableUtil(holder.tv_content, new DrawableUtil.OnDrawableListener() {
                    @Override
                    public void onLeft(View v, Drawable left) {
                        //点击drawableleft触发
                    }

                    @Override
                    public void onMiddle(View v) {
                        //点击tvarea触发
                    }

                    @Override
                    public void onRight(View v, Drawable right) {
                        //点击drawableright触发
                        setParamProcess(v, mDatas.get(position));
                    }

                });
            } else if(Folder_TypeEnum.BROADCASTTIMING_TYPE.getType() == mDatas.get(position).getType().getType()){
                // Shows the phone's clock at bind time. The text changes only when the row is
                // bound again.
                Date nowdate = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.tv_content.setText(simpleDateFormat.format(nowdate));
                // The timing icon opens the confirmation dialog that pushes the broadcast-timing
                // command.
                holder.iv_timing.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setParamProcess(view, mDatas.get(position));
                    }
                });
            } else if (Folder_TypeEnum.R_TYPE.getType() == mDatas.get(position).getType().getType() ||
                    Folder_TypeEnum.RW_TYPE.getType() == mDatas.get(position).getType().getType() ) {
                // Read-only and read-write rows share a layout. getValues is iterated without a
                // null check, so these rows must carry a list.
                holder.tv_name.setText(mDatas.get(position).getItem());
                for (ItemData.TargetAttr t: mDatas.get(position).getValues() ) {
                    if (t.value != null) {
                        // Only String values are shown, trimmed; the last non-null String wins.
                        // Any other type is logged together with its target name and class.
                        if (t.value instanceof String) {
                            holder.tv_paramVal.setText(((String) t.value).trim());
                        }else{
                            LogUtils.logger.debug("类型不支持，name = "+t.name.name()+", value = "+t.value.getClass());
                        }
                    }
                }
                // Only RW_TYPE rows get an edit handler on the value's right drawable. R_TYPE rows
                // stay display-only.
                if (Folder_TypeEnum.RW_TYPE.getType() == mDatas.get(position).getType().getType()) {
                    new DrawableUtil(holder.tv_paramVal, new DrawableUtil.OnDrawableListener() {
                        @Override
                        public void onLeft(View v, Drawable left) {
                            //点击drawableleft触发
                        }

                        @Override
                        public void onMiddle(View v) {
                            //点击tvarea触发
                        }

                        @Override
                        public void onRight(View v, Drawable right) {
                            //点击drawableright触发
                            setParamProcess(v, mDatas.get(position));
                        }

                    });
                }
            } else {
                // Rows of any other type show only their item name.
                holder.tv_name.setText(mDatas.get(position).getItem());
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be built before data exists.
            if (mDatas == null) return 0;
            return mDatas.size();
        }

        /**
         * Holds view references for every row type. Each constructor call fills only those that
         * belong to its view type and leaves the rest null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_threshold, tv_duration;
            ImageView iv_write;
            Switch switch_status;

            TextView tv_value, tv_unit;
            TextView tv_paramVal;
            TextView tv_content;
            ImageView iv_timing;

            public ViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                // The NULL_TYPE fallback is the plain TextView made in onCreateViewHolder, so the
                // view itself serves as the name field.
                if (viewType == Folder_TypeEnum.NULL_TYPE.getType()) {
                    tv_name = (TextView) itemView;
                } else {
                    tv_name = itemView.findViewById(R.id.tv_name);
                    // Every inflated row starts with the bullet drawable on its name.
                    // onBindViewHolder strips it for event header rows.
                    Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.item);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tv_name.setCompoundDrawables(drawableLeft, null, null, null);
                    if (viewType == Folder_TypeEnum.EVENT_TYPE.getType()) {
                        //事件性参数
                        tv_threshold = itemView.findViewById(R.id.tv_threshold);
                        tv_duration = itemView.findViewById(R.id.tv_duration);
                        iv_write = itemView.findViewById(R.id.iv_write);
                        switch_status = itemView.findViewById(R.id.switch_status);
                    } else if (viewType == Folder_TypeEnum.PARAM_UNIT_TYPE.getType()) {
                        //参数单元
                        tv_value = itemView.findViewById(R.id.tv_value);
                        tv_unit = itemView.findViewById(R.id.tv_unit);
                        iv_write = itemView.findViewById(R.id.iv_write);
                        switch_status = itemView.findViewById(R.id.switch_status);
                    } else if (viewType == Folder_TypeEnum.AC_TYPE.getType()) {
                        //交采参数
                        tv_paramVal = itemView.findViewById(R.id.tv_paramVal);
                    } else if (viewType == Folder_TypeEnum.TIME_TYPE.getType()) {
                        //时间
                        tv_content = itemView.findViewById(R.id.tv_content);
                    } else if (viewType == Folder_TypeEnum.RW_TYPE.getType() ||
                                viewType == Folder_TypeEnum.R_TYPE.getType()) {
                        tv_paramVal = itemView.findViewById(R.id.tv_paramVal);
                    } else if(viewType == Folder_TypeEnum.BROADCASTTIMING_TYPE.getType()){
                        //校时
                        tv_content = itemView.findViewById(R.id.tv_content);
                        iv_timing = itemView.findViewById(R.id.iv_timing);
                    }
                }
            }

        }

        /**
         * Opens the edit flow for one row. It finds the enclosing panel to reach the activity and
         * node, checks the link, and then shows a dialog chosen by the row type and, for RW_TYPE,
         * by mTitle. Each confirmed value is encoded onto a target and queued.
         */
        private void setParamProcess(View v, ItemData data) {
            // walk up to the enclosing FolderView_2
            View parent =v;
            View tempView = null;
            // Climbs until tempView is a FolderView_2 or null. parent ends as the folder's direct
            // child, so a row at depth two gives parent = the RecyclerView, whose context opens
            // the dialog.
            do {
                if (tempView != null) {
                    parent = tempView;
                }
                tempView = (View) parent.getParent();
            } while (tempView != null && !(tempView instanceof FolderView_2));
             //这里主要是区分dialog的类型和类型范围
            MyDialog.ParamType param = null;

            // If no FolderView_2 ancestor exists, the tap does nothing.
            if (tempView != null) {
                FolderView_2 rootView = (FolderView_2) tempView;
                NodeMainActivity nodeMainActivity = (NodeMainActivity) rootView.getmContext();
                Node node = nodeMainActivity.getNode();
                // Writing needs a live link: a disconnected node shows a toast and no dialog
                // opens.
                if (!node.isConnected()) {
                    Utils.ToastShow(nodeMainActivity,"设备断开");
                    return;
                }

                switch (data.getType()) {
                    // AC rows get a one-field MyDialog taking an Int64 of up to 6 digits. On
                    // confirm, "额定电流" and "最大电流" are written through the ElecCurrent feature's
                    // keys.
                    case AC_TYPE:
                        new MyDialog(parent.getContext(), R.style.mdialog, new MyDialog.OncloseListener() {
                            @Override
                            public void onClick(boolean confirm, String value, String value2) {
                                if (confirm) {
                                    List<Constant.TargetDataEnum> items = new ArrayList<>();
                                    switch (data.getItem()) {
                                        case "额定电流":
                                        case "最大电流":
                                            FeatureMeterParam_ElecCurrent feature = nodeMainActivity.getNode().getFeature(FeatureMeterParam_ElecCurrent.class);
                                            if (null != value) {
                                                updateParamACThreshold(value, items, getParamACThresholdBytes(feature,data), data);
                                            }
                                            break;
                                    }
                                    // The loader is shown and targets are flagged only when
                                    // something was queued. An item name outside the switch does
                                    // nothing on confirm.
                                    if(items.size()>0) {
                                        nodeMainActivity.getLoader().show();
                                        for (Constant.TargetDataEnum tgt : items) {
                                            nodeMainActivity.setItemsEnableFlag(true,2,tgt);
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "取消");
                                }
                            }
                        }).setTitle(data.getItem())
                                .setNames(new MyDialog.ParamType("参数：", Field.Type.Int64, 6))
                                .setValues(data.getValues())
                                .show();
                        break;
                    // Event rows get a two-field dialog, a Float threshold of width 7 and an Int8
                    // duration of width 2. Each half is written only when its returned string is
                    // non-null.
                    case EVENT_TYPE:
                        // A local copy of data for use inside the listener; the switch keys on it
                        // while the helpers receive data, which is the same object.
                        ItemData finalData = data;
                        new MyDialog(parent.getContext(), R.style.mdialog, new MyDialog.OncloseListener() {
                            @Override
                            public void onClick(boolean confirm, String value, String value2) {
                                if (confirm) {
                                    List<Constant.TargetDataEnum> items = new ArrayList<>();
                                    // The item name picks both the feature and the helper pair.
                                    // Each helper reads its key from the feature's identify list
                                    // by item name.
                                    switch (finalData.getItem()) {
                                        case "电压不平衡":
                                        case "电流不平衡":
                                        case "重载":
                                        case "零线电流":
                                        case "零地过电压":
                                            FeatureMeterParam_Other featureOther = nodeMainActivity.getNode().getFeature(FeatureMeterParam_Other.class);
                                            if (value!=null) {
                                                updateParamOtherThreshold(value, items, getParamOtherThresholdBytes(featureOther, data), data);
                                            }
                                            if(value2!=null) {
                                                updateParamOtherDuration(value2, featureOther, items, getParamOtherDurationBytes(featureOther, data), data);
                                            }
                                            break;
                                        // The reverse-phase items go through the voltage helper
                                        // pair, using the ReversePhaseSeq feature's identify list.
                                        case "电压逆相序":
                                        case "电流逆相序":
                                            FeatureMeterParam_ReversePhaseSeq featureReversePhase = nodeMainActivity.getNode().getFeature(FeatureMeterParam_ReversePhaseSeq.class);
                                            if (value!=null) {
                                                updateParamVoltageThreshold(value, items, getParamVoltageThresholdBytes(featureReversePhase, data), data);
                                            }
                                            if(value2!=null) {
                                                updateParamVoltageDuration(value2, items, getParamVoltageDurationBytes(featureReversePhase, data), data);
                                            }
                                            break;
                                        case "过电压整定值":
                                        case "欠电压整定值":
                                        case "断相电压整定值":
                                        case "失压值":
                                            FeatureMeterParam_Voltage featureVoltage = nodeMainActivity.getNode().getFeature(FeatureMeterParam_Voltage.class);
                                            if (value!=null) {
                                                updateParamVoltageThreshold(value, items, getParamVoltageThresholdBytes(featureVoltage, data), data);
                                            }
                                            if(value2!=null) {
                                                updateParamVoltageDuration(value2, items, getParamVoltageDurationBytes(featureVoltage, data), data);
                                            }
                                            break;
                                        // "过载" and "短路" go through the current helpers, which
                                        // encode the threshold differently from the voltage and
                                        // other helpers.
                                        case "过载":
                                        case "短路":
                                            FeatureMeterParam_ElecCurrent featureCurrent = nodeMainActivity.getNode().getFeature(FeatureMeterParam_ElecCurrent.class);
                                            if (value!=null) {
                                                updateParamCurrentThreshold(value, items, getParamCurrentThresholdBytes(featureCurrent, data), data);
                                            }
                                            if(value2!=null) {
                                                updateParamCurrentDuration(value2, items, getParamCurrentDurationBytes(featureCurrent, data), data);
                                            }
                                            break;
                                    }
                                    // Every target queued by either half is flagged, so changing
                                    // both threshold and duration flags two targets.
                                    if(items.size()>0) {
                                        nodeMainActivity.getLoader().show();
                                        for (Constant.TargetDataEnum tgt : items) {
                                            nodeMainActivity.setItemsEnableFlag(true,2,tgt);
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "取消");
                                }
                            }
                        }).setTitle(data.getItem())
                                .setNames(new MyDialog.ParamType("阀值：", Field.Type.Float, 7),
                                        new MyDialog.ParamType("时长：", Field.Type.Int8, 2))
                                .setValues(data.getValues())
                                .show();
                        break;
                    // Date and time use the feature's own picker dialogs. The bytes come from the
                    // picker rather than from text input.
                    case TIME_TYPE:
                        FeatureMeterDatatime featureDatatime = node.getFeature(FeatureMeterDatatime.class);
                        switch (data.getItem()) {
                            case "时间":
                                // The panel's scan targets are disabled for the picker's lifetime
                                // and re-enabled inside the callback.
                                nodeMainActivity.setItemsEnableFlag(false,2,rootView.getScanItemList());
                                featureDatatime.ShowTimeDialog(nodeMainActivity, new FeatureMeterDatatime.OnTimePickerDialogListener() {
                                    @Override
                                    public void onTimeChange(byte[] values) {
                                        // An empty byte array pushes nothing. The targets are
                                        // re-enabled either way.
                                        if(values.length>0){
                                            Constant.TargetDataEnum tgt = nodeMainActivity.getItem(Constant.TargetDataEnum.TARGET_TIME.toString());
                                            if(tgt!=null){
                                                tgt.setbFirst(true);
                                                // setbFirst(true) is set before the push. The time
                                                // key is entry 1 of the datetime feature's identify
                                                // list, and the date key is entry 0.
                                                tgt.pushSndData(featureDatatime.getIdentifyArr().get(1), values);
                                                nodeMainActivity.getLoader().show();
                                            }
                                        }
                                        // Re-enabled with mode 1, whereas the write flows
                                        // elsewhere flag their targets with mode 2.
                                        nodeMainActivity.setItemsEnableFlag(true,1,rootView.getScanItemList());
                                    }
                                });
                                break;
                            case "日期":
                                nodeMainActivity.setItemsEnableFlag(false,2,rootView.getScanItemList());
                                featureDatatime.ShowDateDialog(nodeMainActivity, new FeatureMeterDatatime.OnDatePickerDialogListener() {
                                    @Override
                                    public void onDateChange(byte[] values) {
                                        if(values.length>0){
                                            Constant.TargetDataEnum tgt = nodeMainActivity.getItem(Constant.TargetDataEnum.TARGET_DATE.toString());
                                            if(tgt!=null){
                                                tgt.setbFirst(true);
                                                tgt.pushSndData(featureDatatime.getIdentifyArr().get(0), values);
                                                nodeMainActivity.getLoader().show();
                                            }
                                        }
                                        nodeMainActivity.setItemsEnableFlag(true,1,rootView.getScanItemList());

                                    }
                                });
                                break;
                        }
                        break;
                    // The dialog's field type and width depend on the item. A name not listed
                    // leaves param null when it reaches setNames.
                    case PARAM_UNIT_TYPE:
                        switch (data.getItem()) {
                            case "过载保护动作电流Ir1":
                                param = new MyDialog.ParamType("参数：", Field.Type.Float, 7);
                                break;
                            case "过载保护动作事件t1":
                            case "短路瞬时电流Ir3":
                            case "预警限值":
                            case "预警/超限持续时长":
                                // These four items share a two-digit Int8 field; "超限报警整定值" below
                                // takes a four-digit Int16 field.
                                param = new MyDialog.ParamType("参数：", Field.Type.Int8, 2);
                                break;
                            case "超限报警整定值":
                                param = new MyDialog.ParamType("参数：", Field.Type.Int16, 4);
                                break;
                        }
                        new MyDialog(parent.getContext(), R.style.mdialog, new MyDialog.OncloseListener() {
                            @Override
                            public void onClick(boolean confirm, String value, String value2) {
                                if (confirm) {
                                    List<Constant.TargetDataEnum> items = new ArrayList<>();
                                    // Ir1, t1 and Ir3 are written through the ElecCurrent feature;
                                    // the alarm items go through the AfterCurrent feature.
                                    switch (data.getItem()) {
                                        case "过载保护动作电流Ir1":
                                        case "过载保护动作事件t1":
                                        case "短路瞬时电流Ir3":
                                            FeatureMeterParam_ElecCurrent feature = nodeMainActivity.getNode().getFeature(FeatureMeterParam_ElecCurrent.class);
                                            if (value!=null) {
                                                updateParamCurrent(feature, value, data, items);
                                            }
                                            break;
                                        case "超限报警整定值":
                                        case "预警限值":
                                        case "预警/超限持续时长":
                                            FeatureMeterParam_AfterCurrent featureAfterCurrent = nodeMainActivity.getNode().getFeature(FeatureMeterParam_AfterCurrent.class);
                                            if (null != value) {
                                                updateParamAfterCurrent(featureAfterCurrent,value, data, items);
                                            }
                                            break;
                                    }
                                    if(items.size()>0) {
                                        nodeMainActivity.getLoader().show();
                                        for (Constant.TargetDataEnum tgt : items) {
                                            nodeMainActivity.setItemsEnableFlag(true,2,tgt);
                                        }
                                    }
                                }
                            }
                        }).setTitle(data.getItem())
                                .setNames(param)
                                .setValues(data.getValues())
                                .show();
                        break;
                    // Read-write rows are routed first by folder title, then by item name. Each
                    // item gets its own dialog, field type, width and identify-list key.
                    case RW_TYPE:
                        // One list per tap. Each confirm callback fills it and passes it to
                        // dealWriteProcess, which shows the loader and flags the queued targets.
                        List<Constant.TargetDataEnum> items = new ArrayList<>();
                        // If the device-parameter feature is absent, the tap does nothing.
                        if ("设备参数".equalsIgnoreCase(mTitle)) {
                            FeatureMeter_DeviceParam deviceParam = node.getFeature(FeatureMeter_DeviceParam.class);
                            if (null != deviceParam) {
                                switch (data.getItem()) {
                                    case "资产管理编号":
                                        // The asset number is edited as a 16-byte array and
                                        // written under identify-list entry 5.
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    // Right-pads with spaces to 16 characters, so "A12"
                                                    // becomes "A12" plus 13 spaces. Longer input is left
                                                    // as typed.
                                                    for(int  i = value.length();i < 16;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(5));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 16))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "波特率":
                                        // The baud rate uses MyDialog_3, and updateParamValue
                                        // turns the chosen value into one byte through
                                        // BaudRate2Byte.
                                        new MyDialog_3(parent.getContext(), R.style.mdialog, new MyDialog_3.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(1));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_3.ParamType(data.getItem(), Field.Type.Int8, 1))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "设备号":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    // Left-pads with zeros to 12 characters before hex
                                                    // decoding, so "1234" becomes "000000001234". Input
                                                    // of 12 or more characters is used unchanged.
                                                    String addValue = "";
                                                    for(int i=0;i<12-value.length();i++){
                                                        addValue += "0";
                                                    }
                                                    addValue += value;
                                                    updateParamValue("设备参数", data, addValue, items, deviceParam.getIdentifyArr().get(3));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 12))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // Model: up to 5 characters, space-padded, written under entry
                                    // 4.
                                    case "设备型号":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 5;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(4));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // Firmware version: 16 characters, space-padded, written under
                                    // entry 8.
                                    case "固件版本号":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 16;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(8));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 16))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // Hardware version: 16 characters, space-padded, written under
                                    // entry 9.
                                    case "硬件版本号":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 16;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(9));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 16))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // Protocol version: 8 characters, space-padded, written under
                                    // entry 2.
                                    case "协议版本号":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 8;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(2));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 8))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // Manufacture date: 5 characters, space-padded, written under
                                    // entry 6.
                                    case "生产日期":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 5;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(6));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // Factory code: 12 characters, space-padded, written under
                                    // entry 7.
                                    case "工厂代码":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 12;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("设备参数", data, value, items, deviceParam.getIdentifyArr().get(7));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 12))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    // The communication address is an Int64 field of 12 digits.
                                    // Like the device number it is zero-padded on the left, and it
                                    // is written under entry 0.
                                    case "通信地址":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    String addValue2 = "";
                                                    for(int i=0;i<12-value.length();i++){
                                                        addValue2 += "0";
                                                    }
                                                    addValue2 += value;
                                                    updateParamValue("设备参数", data, addValue2, items, deviceParam.getIdentifyArr().get(0));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }else{
                                                    Log.e(TAG,"取消");
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int64, 12))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                }
                            }
                        } else if("额定参数".equalsIgnoreCase(mTitle)){
                            // Rated voltage, rated current and maximum current each use a
                            // 3-character field sent as ASCII. They are read from different
                            // features: voltage from entry 8 of the voltage feature, and the
                            // currents from entries 0 and 1 of the AC feature.
                            switch (data.getItem()) {
                                case "额定电压":
                                    FeatureMeterParam_Voltage featureVoltage = node.getFeature(FeatureMeterParam_Voltage.class);
                                    if(null != featureVoltage) {
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    // Space-pads to 3 characters, so "22" becomes "22 ".
                                                    // updateParamValue then sends it as ASCII.
                                                    for(int  i = value.length();i < 3;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("额定参数", data, value, items, featureVoltage.getIdentifyArr().get(8));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 3))
                                                .setParamValues(data.getValues())
                                                .show();
                                    }
                                    break;
                                case "额定电流":
                                    FeatureMeterParam_AC featureAC = node.getFeature(FeatureMeterParam_AC.class);
                                    if(null != featureAC) {
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int  i = value.length();i < 3;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("额定参数", data, value, items, featureAC.getIdentifyArr().get(0));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 3))
                                                .setParamValues(data.getValues())
                                                .show();
                                    }
                                    break;
                                case "最大电流":
                                    FeatureMeterParam_AC meterParam_ac = node.getFeature(FeatureMeterParam_AC.class);
                                    if(null != meterParam_ac) {
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    for(int i = value.length();i < 3;i++){
                                                        value = value + " ";
                                                    }
                                                    updateParamValue("额定参数", data, value, items, meterParam_ac.getIdentifyArr().get(1));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.ByteArray, 3))
                                                .setParamValues(data.getValues())
                                                .show();
                                    }
                                    break;
                            }
                        } else if("电压整定值".equalsIgnoreCase(mTitle)){
                            // The voltage settings are 5-wide Float fields written under
                            // voltage-feature entries 0, 1 and 2. updateParamValue converts them
                            // with float2Byte.
                            FeatureMeterParam_Voltage featureMeterParamVoltage = node.getFeature(FeatureMeterParam_Voltage.class);
                            if(null != featureMeterParamVoltage){
                                switch (data.getItem()) {
                                    case "过电压整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电压整定值", data, value, items, featureMeterParamVoltage.getIdentifyArr().get(0));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Float, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "欠电压整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电压整定值", data, value, items, featureMeterParamVoltage.getIdentifyArr().get(1));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Float, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "断相电压整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电压整定值", data, value, items, featureMeterParamVoltage.getIdentifyArr().get(2));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Float, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                }
                            }
                        } else if("电流整定值".equalsIgnoreCase(mTitle)){
                            // Each current setting has its own field type and width and its own
                            // ElecCurrent identify-list entry (0, 1, 9, 6, 7 or 8). Only "电流整定值"
                            // among these titles is converted as a float by updateParamValue.
                            FeatureMeterParam_ElecCurrent featureMeterParamElecCurrent = node.getFeature(FeatureMeterParam_ElecCurrent.class);
                            if(null != featureMeterParamElecCurrent){
                                switch (data.getItem()) {
                                    case "额定电流整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电流整定值", data, value, items, featureMeterParamElecCurrent.getIdentifyArr().get(0));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Float, 7))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "电流超限报警整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电流整定值", data, value, items, featureMeterParamElecCurrent.getIdentifyArr().get(1));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int8, 2))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "过流断开动作时间":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电流整定值", data, value, items, featureMeterParamElecCurrent.getIdentifyArr().get(9));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "电流记录变化差值整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电流整定值", data, value, items, featureMeterParamElecCurrent.getIdentifyArr().get(6));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 6))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "电流记录间隔时间整定值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电流整定值", data, value, items, featureMeterParamElecCurrent.getIdentifyArr().get(7));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 6))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "过流门限":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("电流整定值", data, value, items, featureMeterParamElecCurrent.getIdentifyArr().get(8));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 5))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                }
                            }
                        } else if("剩余电流整定值".equalsIgnoreCase(mTitle)){
                            // Residual-current settings are zero-padded on the left to their field
                            // width before hex decoding: 4 digits for the alarm value and 2 for
                            // the interval and delta. For example, "7" becomes "07".
                            FeatureMeterParam_AfterCurrent featureMeterParamAfterCurrent = node.getFeature(FeatureMeterParam_AfterCurrent.class);
                            if(null != featureMeterParamAfterCurrent){
                                switch (data.getItem()) {
                                    case "超限报警值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    // When the input is already 4 or more digits, 4 -
                                                    // length is at most 0, so no zeros are added.
                                                    String addValue = "";
                                                    for(int i=0;i<4-value.length();i++){
                                                        addValue += "0";
                                                    }
                                                    addValue += value;
                                                    updateParamValue("剩余电流整定值", data, addValue, items, featureMeterParamAfterCurrent.getIdentifyArr().get(0));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 4))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "记录时间间隔":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    String addValue = "";
                                                    for(int i=0;i<2-value.length();i++){
                                                        addValue += "0";
                                                    }
                                                    addValue += value;
                                                    updateParamValue("剩余电流整定值", data, addValue, items, featureMeterParamAfterCurrent.getIdentifyArr().get(2));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 2))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                    case "记录变化差值":
                                        new MyDialog_2(parent.getContext(), R.style.mdialog, new MyDialog_2.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    String addValue = "";
                                                    for(int i=0;i<2-value.length();i++){
                                                        addValue += "0";
                                                    }
                                                    addValue += value;
                                                    updateParamValue("剩余电流整定值", data, addValue, items, featureMeterParamAfterCurrent.getIdentifyArr().get(1));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_2.ParamType(data.getItem(), Field.Type.Int16, 2))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                }
                            }
                        } else if("定时试跳整定值".equalsIgnoreCase(mTitle)){
                            // The trip-test time uses MyDialog_4 with a two-digit Int8 field and
                            // is written under entry 2 of the simulate-trip feature.
                            FeatureMeterCtl_SimulateTrip featureMeterCtlSimulateTrip = node.getFeature(FeatureMeterCtl_SimulateTrip.class);
                            if(null != featureMeterCtlSimulateTrip){
                                switch (data.getItem()) {
                                    case "试跳整定时间":
                                        new MyDialog_4(parent.getContext(), R.style.mdialog, new MyDialog_4.OncloseListener() {
                                            @Override
                                            public void onClick(boolean confirm, String value) {
                                                if (confirm) {
                                                    updateParamValue("定时试跳整定值", data, value, items, featureMeterCtlSimulateTrip.getIdentifyArr().get(2));
                                                    dealWriteProcess(nodeMainActivity,items);
                                                }
                                            }
                                        }).setTitle(data.getItem())
                                                .setParamUnits(new MyDialog_4.ParamType(data.getItem(), Field.Type.Int8, 2))
                                                .setParamValues(data.getValues())
                                                .show();
                                        break;
                                }
                            }
                        }

                        break;

                    // Broadcast timing sends the feature's prepared sndKey and sndValue after a
                    // yes/no confirmation. The dialog cannot be dismissed by tapping outside it.
                    case BROADCASTTIMING_TYPE:
                        FeatureMeterBroadcast_Timing featureMeterBroadcast = node.getFeature(FeatureMeterBroadcast_Timing.class);
                        if(null != featureMeterBroadcast) {
                            switch (data.getItem()) {
                                case "系统时间":
                                    // The dialog opens only when the activity knows the
                                    // TARGET_BROADCAST_TIMING target.
                                    Constant.TargetDataEnum tgtDataEnum = nodeMainActivity.getItem(Constant.TargetDataEnum.TARGET_BROADCAST_TIMING.toString());
                                    if (tgtDataEnum != null) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(nodeMainActivity);
                                        dialog.setMessage("该操作将执行校时操作，继续吗？");
                                        dialog.setCancelable(false);
                                        // "是" pushes the command without showing the loader and
                                        // without calling setItemsEnableFlag.
                                        dialog.setPositiveButton("是", (dialog1, which) -> {
                                            tgtDataEnum.pushSndData(featureMeterBroadcast.sndKey, featureMeterBroadcast.sndValue);
                                        }).setNegativeButton("否", (dialog12, which) -> {
                                            dialog12.dismiss();
                                        });

                                        final AlertDialog viewDialog = dialog.create();
                                        // Styling happens after show(), because AlertDialog's
                                        // buttons are created only once the dialog is shown.
                                        // BUTTON1 and BUTTON2 are the positive and negative
                                        // buttons.
                                        viewDialog.show();
                                        viewDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_tip_round6);
                                        viewDialog.getButton(AlertDialog.BUTTON1).setTextColor(Color.BLUE);
                                        viewDialog.getButton(AlertDialog.BUTTON1).setBackgroundColor(Color.TRANSPARENT);
                                        viewDialog.getButton(AlertDialog.BUTTON2).setTextColor(Color.BLUE);
                                        viewDialog.getButton(AlertDialog.BUTTON2).setBackgroundColor(Color.TRANSPARENT);
                                    }
                                    break;
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Receives a tap on a row's name, together with the holder and its bind-time position.
         */
        public interface OnItemSelectedListener {
            void onItemSelected(FolderAdapter_2.ViewHolder holder, int position);
        }

        /**
         * Maps the AC item name to identify-list entry 0 or 1 of the given feature; any other name
         * yields null.
         */
        private byte[] getParamACThresholdBytes(FeatureMeter feature, ItemData data){
            byte[] keyArr = null;
            if("额定电流".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(0);
            else if("最大电流".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(1);
            return keyArr;
        }

        /**
         * Sends the value as ASCII digits sized to the target's length. The target is the one
         * named by the row's first value.
         */
        private static void updateParamACThreshold(String value, List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            // Empty input or a lone "." is written as 0. Anything else goes through Long.valueOf,
            // so a decimal such as "1.5" throws NumberFormatException.
            if (!value.isEmpty() && !".".equals(value)) {
                tgt.pushSndData(keyArr, ByteUtil.long2Ascii(Long.valueOf(value),tgt.getLen()));
            }else{
                tgt.pushSndData(keyArr, ByteUtil.long2Ascii(Long.valueOf(0),tgt.getLen()));
            }
            items.add(tgt);
        }

        /**
         * Shared end of the RW_TYPE confirm callbacks: shows the loader and flags each queued
         * target with mode 2, but only when at least one was queued.
         */
        private static void dealWriteProcess(NodeMainActivity nodeMainActivity,List<Constant.TargetDataEnum> items){
            if(items.size()>0) {
                nodeMainActivity.getLoader().show();
                for (Constant.TargetDataEnum tgt : items) {
                    nodeMainActivity.setItemsEnableFlag(true,2,tgt);
                }
            }
        }

        /**
         * Encodes an RW_TYPE value according to the folder title and item, pushes it under keyArr
         * onto the row's first target, and queues that target. A title or item with no matching
         * branch pushes null bytes.
         */
        private static void updateParamValue(String type, ItemData data,String value, List<Constant.TargetDataEnum> items,byte[] keyArr ) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            byte[] valueBytes = null;
            if("设备参数".equalsIgnoreCase(type)){
                switch (data.getItem()){
                    case "波特率":
                        // The baud-rate text is turned into a single byte by BaudRate2Byte.
                        valueBytes = new byte[]{(byte)FeatureMeter_DeviceParam.BaudRate2Byte(value)};
                        break;
                    case "设备号":
                        // The zero-padded hex text is decoded, then cut with getSubbyte to
                        // TARGET_DEVICE_NUMBER's length.
                        valueBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_DEVICE_NUMBER.getLen(),true);
                        break;
                    case "通信地址":
                        ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_COMMADDR.getLen(),true);
                        valueBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_DEVICE_NUMBER.getLen(),true);
                        break;
                    case "协议版本号":
                    case "固件版本号":
                    case "硬件版本号":
                    case "资产管理编号":
                    case "工厂代码":
                    case "设备型号":
                    case "生产日期":
                        // Text identity fields are sent as ASCII of the padded string, so the
                        // trailing spaces added in the dialog callbacks are part of the payload.
                        valueBytes = ByteUtil.StringToAscii(value);
                        break;
                }
            }else if ("额定参数".equalsIgnoreCase(type)){
                // Every "额定参数" item is sent as ASCII, whatever its name.
                valueBytes = ByteUtil.StringToAscii(value);
            }else if ("电压整定值".equalsIgnoreCase(type) || "电流整定值".equalsIgnoreCase(type)) {
                // Voltage and current settings use float2Byte with the target's decimal count and
                // length. Empty input or "." becomes 0, and a null value leaves valueBytes null.
                if (null != value) {
                    if (!value.isEmpty() && !".".equals(value)) {
                        valueBytes = ByteUtil.float2Byte(Float.valueOf(value), tgt.getDecimal(), tgt.getLen(), true);
                    } else {
                        valueBytes = ByteUtil.float2Byte(0, tgt.getDecimal(), tgt.getLen(), true);
                    }
                }
            } else if ("剩余电流整定值".equalsIgnoreCase(type)) {
                // Each residual-current item is decoded from hex and cut to its own target's
                // length.
                switch (data.getItem()){
                    case "记录变化差值":
                        valueBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_D_VALUE_SETTING.getLen(),true);
                        break;
                    case "记录时间间隔":
                        valueBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_AFTERCUR_LOG_INTERVAL_SETTING.getLen(),true);
                        break;
                    case "超限报警值":
                        valueBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_AFTERCUR_OVER_ALARM_SETTING.getLen(),true);
                        break;
                }
            } else if ("定时试跳整定值".equalsIgnoreCase(type)) {
                switch (data.getItem()){

                    case "试跳整定时间":
                        valueBytes = ByteUtil.getSubbyte(HexUtil.decodeHex(value),0,Constant.TargetDataEnum.TARGET_TRIPTEST_TIME_SETTING.getLen(),true);
                        break;

                }
            }
            // A single push and queue covers every branch above. The key comes from the caller and
            // is not checked against the item.
            tgt.pushSndData(keyArr, valueBytes);
            items.add(tgt);
        }

        /**
         * Threshold keys for the four voltage items are identify-list entries 0 to 3. Any other
         * name returns null.
         */
        private static byte[] getParamVoltageThresholdBytes(FeatureMeter feature, ItemData data){
            byte[] keyArr = null;
            if("过电压整定值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(0);
            else if("欠电压整定值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(1);
            else if("断相电压整定值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(2);
            else if("失压值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(3);
            return keyArr;
        }

        /**
         * Encodes the threshold with float2Byte using the target's decimal count and length,
         * writing 0 for empty or "." input, and queues the row's first target.
         */
        private static void updateParamVoltageThreshold(String value, List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            if (!value.isEmpty() && !".".equals(value)) {
                tgt.pushSndData(keyArr, ByteUtil.float2Byte(Float.valueOf(value), tgt.getDecimal(), tgt.getLen(), true ));
            }else{
                tgt.pushSndData(keyArr, ByteUtil.float2Byte(0, tgt.getDecimal(), tgt.getLen(), true ));
            }
            items.add(tgt);
        }

        /**
         * Duration keys sit four entries after the matching threshold keys: entries 4 to 7.
         */
        private static byte[] getParamVoltageDurationBytes(FeatureMeter feature, ItemData data){
            byte[] keyArr = null;
            if("过电压整定值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(4);
            else if("欠电压整定值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(5);
            else if("断相电压整定值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(6);
            else if("失压值".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(7);
            return keyArr;
        }

        /**
         * The duration belongs to the row's second target (values index 1), not the first.
         */
        private static void updateParamVoltageDuration(String value, List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(1).getName();
            // An odd-length string gets a leading "0" before hex decoding, so "5" is sent as "05".
            // Empty input sends the single byte 0.
            tgt.pushSndData(keyArr, value.isEmpty() ? new byte[]{0} : HexUtil.decodeHex(value.length() % 2 != 0 ? "0" + value : value));
            items.add(tgt);
        }


        /**
         * Writes an after-current setting as an integer. The key is entry 0, 3 or 4 by item name,
         * and null for other names.
         */
        private static void updateParamAfterCurrent(FeatureMeterParam_AfterCurrent feature,String value,  ItemData data, List<Constant.TargetDataEnum> items) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            byte[] keyArr = null;
            byte[] valueArr = null;
            keyArr = "超限报警整定值".equals(data.getItem()) ?
                    feature.getIdentifyArr().get(0) : ( "预警限值".equals(data.getItem()) ?
                    feature.getIdentifyArr().get(3) : ("预警/超限持续时长".equals(data.getItem()) ?
                    feature.getIdentifyArr().get(4) : null));
            // Empty input writes 0. Otherwise Integer.valueOf parses the text, so "12" becomes
            // int2Byte(12, len, true) and non-integer text throws.
            valueArr = value.isEmpty() ? ByteUtil.int2Byte(0,tgt.getLen(),true) : ByteUtil.int2Byte(Integer.valueOf(value),tgt.getLen(),true);
            tgt.pushSndData(keyArr,valueArr);
            items.add(tgt);
        }

        /**
         * Ir1 is encoded as a float, while t1 and Ir3 are sent as hex digits. Any other item
         * pushes a null key and null bytes.
         */
        private static void updateParamCurrent(FeatureMeterParam_ElecCurrent feature,String value,  ItemData data, List<Constant.TargetDataEnum> items) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            byte[] keyArr = null;
            byte[] valueArr = null;
            if ("过载保护动作电流Ir1".equals(data.getItem())) {
                keyArr = feature.getIdentifyArr().get(0);
                // As with the voltage helpers, empty or "." input is written as 0.
                valueArr =  !value.isEmpty() && !".".equals(value) ? ByteUtil.float2Byte(Float.valueOf(value), tgt.getDecimal(), tgt.getLen(), true)
                                                        : ByteUtil.float2Byte(0, tgt.getDecimal(), tgt.getLen(), true);
            } else if ("过载保护动作事件t1".equals(data.getItem()) || "短路瞬时电流Ir3".equals(data.getItem())) {
                if ("过载保护动作事件t1".equals(data.getItem()))
                    keyArr = feature.getIdentifyArr().get(1);
                else if ("短路瞬时电流Ir3".equals(data.getItem()))
                    keyArr = feature.getIdentifyArr().get(4);

                // The same odd-length "0" prefix as the duration helpers: "123" becomes "0123"
                // before decoding.
                valueArr = value.isEmpty() ? new byte[]{0} : HexUtil.decodeHex(value.length() % 2 != 0 ? "0" + value : value);
            }
            tgt.pushSndData(keyArr, valueArr);
            items.add(tgt);

        }

        /**
         * Maps current items to ElecCurrent identify-list entries. "过载" shares entry 0 with Ir1
         * and "短路" shares entry 4 with Ir3.
         */
        private static byte[] getParamCurrentThresholdBytes(FeatureMeterParam_ElecCurrent feature, ItemData data){
            byte[] keyArr = null;
            if("过载保护动作电流Ir1".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(0);
            else if("过载保护动作事件t1".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(1);
            else if("短路瞬时电流Ir3".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(4);
            else if("过载".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(0);
            else if("短路".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(4);
            return keyArr;
        }

        /**
         * Same structure as the voltage threshold helper, but passes false as float2Byte's last
         * argument where the voltage and other threshold helpers pass true.
         */
        private static void updateParamCurrentThreshold(String value, List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            if (!value.isEmpty() && !".".equals(value)) {
                tgt.pushSndData(keyArr, ByteUtil.float2Byte(Float.valueOf(value), tgt.getDecimal(), tgt.getLen(), false ));
            }else{
                tgt.pushSndData(keyArr, ByteUtil.float2Byte(0, tgt.getDecimal(), tgt.getLen(), false));
            }
            items.add(tgt);
        }

        /**
         * Only "过载" has a duration key, entry 2. Every other name, including "短路", returns null.
         */
        private static byte[] getParamCurrentDurationBytes(FeatureMeterParam_ElecCurrent feature, ItemData data){
            byte[] keyArr = null;
            if("过载".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(2);
            return keyArr;
        }

        /**
         * Encodes the duration into the row's second target, with the same empty and odd-length
         * handling as the voltage duration helper.
         */
        private static void updateParamCurrentDuration(String value, List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(1).getName();
            tgt.pushSndData(keyArr, value.isEmpty() ? new byte[]{0} : HexUtil.decodeHex(value.length() % 2 != 0 ? "0" + value : value));
            items.add(tgt);

        }

        /**
         * Threshold keys for the five "other" items are the even entries 0, 2, 4, 6 and 8. Each
         * item's duration key is the next odd entry.
         */
        private static byte[] getParamOtherThresholdBytes(FeatureMeterParam_Other feature, ItemData data){
            byte[] keyArr = null;
            if("电压不平衡".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(0);
            else if("电流不平衡".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(2);
            else if("重载".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(4);
            else if("零线电流".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(6);
            else if("零地过电压".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(8);
            return keyArr;
        }

        /**
         * Same float encoding as the voltage threshold helper, applied to the row's first target.
         */
        private static void updateParamOtherThreshold(String value, List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(0).getName();
            if (!value.isEmpty() && !".".equals(value)) {
                tgt.pushSndData(keyArr, ByteUtil.float2Byte(Float.valueOf(value), tgt.getDecimal(), tgt.getLen(), true ));
            }else{
                tgt.pushSndData(keyArr, ByteUtil.float2Byte(0, tgt.getDecimal(), tgt.getLen(), true));
            }
            items.add(tgt);
        }

        /**
         * Duration keys are the odd entries 1, 3, 5, 7 and 9, paired with the threshold keys
         * above.
         */
        private static byte[] getParamOtherDurationBytes(FeatureMeterParam_Other feature, ItemData data){
            byte[] keyArr = null;
            if("电压不平衡".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(1);
            else if("电流不平衡".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(3);
            else if("重载".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(5);
            else if("零线电流".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(7);
            else if("零地过电压".equals(data.getItem()))
                keyArr = feature.getIdentifyArr().get(9);
            return keyArr;
        }

        /**
         * The feature parameter is not read. Encoding matches the other duration helpers and
         * targets the row's second value.
         */
        private static void updateParamOtherDuration(String value, FeatureMeterParam_Other feature,List<Constant.TargetDataEnum> items, byte[] keyArr, ItemData data) {
            Constant.TargetDataEnum tgt = data.getValues().get(1).getName();
            tgt.pushSndData(keyArr, value.isEmpty() ? new byte[]{0} : HexUtil.decodeHex(value.length() % 2 != 0 ? "0" + value : value));
            items.add(tgt);

        }
    }


    /**
     * Collapses the list. The slide distance is recyclerHeight, so a zero duration with a
     * not-yet-measured height gives an instant fold.
     */
    public void Folder(long duration) {
        isFolder = true;
        AnimationSet animationSet = initAnimationSet(duration);
        // invoke() also swaps the title arrow and installs the end listener that hides the list.
        FolderContent folderContent = new FolderContent(animationSet).invoke();
        TranslateAnimation translateAnimation = folderContent.getTranslateAnimation();
        AlphaAnimation alphaAnimation = folderContent.getAlphaAnimation();
        // The set is bound to the list before its children are added. The list is still VISIBLE
        // here and becomes GONE only when the animation ends.
        recyclerView.setAnimation(animationSet);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.start();
        // The listener, if set, is told right after the animation starts, not when it ends.
        if (folderChangeListener != null) {
            folderChangeListener.onFolder(this);
        }
    }

    /**
     * Builds the fold animation parts. It holds the set only to attach the end listener that hides
     * the list.
     */
    private class FolderContent {
        private TranslateAnimation translateAnimation;
        private AlphaAnimation alphaAnimation;
        private AnimationSet animatorSet;

        public FolderContent(AnimationSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        public TranslateAnimation getTranslateAnimation() {
            return translateAnimation;
        }

        public AlphaAnimation getAlphaAnimation() {
            return alphaAnimation;
        }

        /**
         * Sets the down arrow on the title, slides the list up by its own height and fades it from
         * 1 to 0.
         */
        public FolderContent invoke() {
            Drawable drawableRight = ContextCompat.getDrawable(mContext, R.drawable.arrow_down);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.list);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            titleView.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            translateAnimation = new TranslateAnimation(0, 0, 0, -recyclerHeight);
            alphaAnimation = new AlphaAnimation(1, 0);
            animatorSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding at the end, rather than at the start, lets the fade and slide stay
                    // visible while they run.
                    recyclerView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return this;
        }
    }

    /**
     * Expands the list. isFolder is cleared before the animation, so the next onMeasure already
     * reports the full height.
     */
    public void Unfolder(long duration) {
        isFolder = false;
        AnimationSet animationSet = initAnimationSet(duration);
        UnFolderContent unFolderContent = new UnFolderContent().invoke();
        TranslateAnimation translateAnimation = unFolderContent.getTranslateAnimation();
        AlphaAnimation alphaAnimation = unFolderContent.getAlphaAnimation();
        recyclerView.setAnimation(animationSet);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.start();
        if (folderChangeListener != null) {
            folderChangeListener.onUnfolder(this);
        }
    }

    /**
     * Builds the unfold animation parts; no end listener is needed because the list is made
     * visible up front.
     */
    private class UnFolderContent {
        private TranslateAnimation translateAnimation;
        private AlphaAnimation alphaAnimation;

        public TranslateAnimation getTranslateAnimation() {
            return translateAnimation;
        }

        public AlphaAnimation getAlphaAnimation() {
            return alphaAnimation;
        }

        public UnFolderContent invoke() {
            Drawable drawableRight = ContextCompat.getDrawable(mContext, R.drawable.arrow_up);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.list);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            titleView.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            // The list must be visible before it animates in, since a GONE view does not draw.
            recyclerView.setVisibility(View.VISIBLE);
            // Slides in from one list height above its resting place while fading from 0 to 1,
            // mirroring the fold.
            translateAnimation = new TranslateAnimation(0, 0, -recyclerHeight, 0);
            alphaAnimation = new AlphaAnimation(0, 1);
            return this;
        }
    }

    /**
     * One duration shared by both child animations. The true argument makes them share the set's
     * interpolator.
     */
    private AnimationSet initAnimationSet(long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(duration);
        // Fill-after keeps the final transform, so a folded list stays shifted and transparent
        // until it is made GONE.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Intercepts once the view's own position, read through getX and getY, has moved more than 10
     * on either axis since ACTION_DOWN. Otherwise it defers to FrameLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = getX();
                downY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = Math.abs(getX() - downX);
                float y = Math.abs(getY() - downY);
                if (x > 10 || y > 10) {
                    return true;
                }
                break;
            default:

        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Hooks on fold state: onDown fires on each arrow tap before the toggle, and onFolder and
     * onUnfolder fire once the matching animation has started.
     */
    public interface OnFolderChangeListener {
        void onFolder(FolderView_2 folderView);

        void onUnfolder(FolderView_2 folderView);

        void onDown(FolderView_2 folderView);
    }
}
