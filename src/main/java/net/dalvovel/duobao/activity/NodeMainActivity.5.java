package net.dalvovel.duobao.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.st.BlueSTSDK.Manager;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.gui.NodeConnectionService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.NodeMainRecyclerAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.fragment.node_subinfo.AlarmInfoFragment_Rail;
import net.dalvovel.duobao.fragment.node_subinfo.AlarmInfoFragment_Single;
import net.dalvovel.duobao.fragment.node_subinfo.ControlInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.HistoryInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.LogItemListFragment;
import net.dalvovel.duobao.fragment.node_subinfo.RealdateFragment;
import net.dalvovel.duobao.fragment.node_subinfo.SelfLeaningFragment;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Rail;
import net.dalvovel.duobao.fragment.node_subinfo.SettingFragment_Single;
import net.dalvovel.duobao.fragment.node_subinfo.StatusInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.TipsInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.WarningInfoFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakAftercurrentFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakCurrentFragment;
import net.dalvovel.duobao.fragment.node_subinfo.peak.PeakVoltageFragment;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.parser.ParseManager;
import net.dalvovel.duobao.util.AppDialogLoader;
import net.dalvovel.duobao.util.BitmapUtil_badge;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.DrawableUtil;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.duobao.view.customer.FolderViewAdapter_2;
import net.dalvovel.duobao.view.customer.FolderView_2;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NodeMainActivity extends AppCompatActivity {
    private static final String TAG;
    private Toolbar toolbar;
    private FrameLayout fl_context;
    private RecyclerView layRecycler;

    private ArrayList<BaseFragment> mBaseFragments;
    private boolean bNest = false;

    private static List<Integer> mImagsId;
    private static List<String> mTitles;

    private EditText edtName;
    private String devAlias;
    DrawableUtil drawableUtil;

    private TextView tv_remove;
    private ImageView iv_back;
    private ImageView iv_bleImg;

    private boolean bPause;
    private Node mNode = null;

    @Override
    protected void onResume() {
        super.onResume();

        bPause = false;
        if (mNode == null) return;

        // Only a node that is neither connected nor connecting gets message 2000, the same message
        // ConnectNode sends when the node is not connected, so returning to the screen while a
        // link is up or being set up starts no second attempt.
        if (mNode.getState() != Node.State.Connected && mNode.getState() != Node.State.Connecting) {
            handler.sendEmptyMessage(2000);
        }
        else
        {
            Log.e(TAG, "onResume ==> node state ==> " + mNode.getState());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bPause = true;
    }

    @Override
    protected void onDestroy() {
        loader.dismiss();
        // Queued handler messages are dropped before the node is disconnected, so a pending
        // message 2000 cannot run against a node this activity is tearing down.
        handler.removeCallbacksAndMessages(null);

        disConnectNode();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    AddNodeActivity.NodeBaseInfo baseInfo;
    DatabaseUtils httpUtils;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A finger lifted on the activity's own area ends name editing.
                EdtNameForcus(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void initView() {
        setContentView(R.layout.activity_node_main);

        iv_back = this.findViewById(R.id.iv_back);
        toolbar = this.findViewById(R.id.toolbar);

        iv_bleImg = this.findViewById(R.id.iv_bleImg);

        edtName = this.findViewById(R.id.edtName);
        EdtNameForcus(false);

        tv_remove = this.findViewById(R.id.tv_remove);
        layRecycler = this.findViewById(R.id.layRecycler);
        // The grid has three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layRecycler.setLayoutManager(layoutManager);

        generateDatas();
        NodeMainRecyclerAdapter adapter = new NodeMainRecyclerAdapter(this, mImagsId, mTitles, new MyOnItemClickListener());
        layRecycler.setAdapter(adapter);
        layRecycler.setOnTouchListener(new MyOnTouchListener());
    }

    class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    EdtNameForcus(false);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the RecyclerView, so scrolling and item taps
            // still work.
            return false;
        }
    }

    private void initFragment() {
        mBaseFragments = new ArrayList<>();

        // The alarm page is picked by comparing baseInfo.type names, ignoring case. The settings
        // page below is picked from the node's advertised board type, so the two checks can
        // disagree.
        if (baseInfo.type.name().equalsIgnoreCase(Node.Type.RAIL_METER.name())) {
            mBaseFragments.add(AlarmInfoFragment_Rail.newInstance(baseInfo));
        } else {
            mBaseFragments.add(AlarmInfoFragment_Single.newInstance(baseInfo));
        }

        // List order is grid order. getFragment(position) indexes this list directly with the
        // adapter position, so adding, removing or reordering pages must match the titles and
        // icons.
        mBaseFragments.add(WarningInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(TipsInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(StatusInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(RealdateFragment.newInstance(baseInfo));
        mBaseFragments.add(HistoryInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(ControlInfoFragment.newInstance(baseInfo));
        mBaseFragments.add(SelfLeaningFragment.newInstance(baseInfo));
        // A board type that is neither SINGLE_METER nor RAIL_METER gets no settings page. Its grid
        // position then finds no fragment, and the tap does nothing.
        if (mNode.getAdvertiseInfo().getBoardType() == Node.Type.SINGLE_METER) {
            mBaseFragments.add(SettingFragment_Single.newInstance(baseInfo));
        } else if (mNode.getAdvertiseInfo().getBoardType() == Node.Type.RAIL_METER) {
            mBaseFragments.add(SettingFragment_Rail.newInstance(baseInfo));
        }
    }

    private void showSystemTime() {
        if (mBaseFragments == null) return;

        for (int i=0; i<mBaseFragments.size(); i++) {
            BaseFragment baseFragment = mBaseFragments.get(i);
            // Only the first SettingFragment_Single is refreshed. The chain assumes its adapter
            // and current folder view already exist.
            if (baseFragment instanceof SettingFragment_Single) {
                SettingFragment_Single settingFragment_Single = (SettingFragment_Single)baseFragment;
                settingFragment_Single.getFolderViewAdapter_2().getCurFolderView().getFolderAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    private BaseFragment getFragment(int position) {
        // A position past the end returns null. A negative position would throw from
        // ArrayList.get.
        if (position >= mBaseFragments.size()) return null;
        BaseFragment baseFragment = null;
        baseFragment = mBaseFragments.get(position);
        return baseFragment;
    }

    private void putFragement(BaseFragment baseFragment, int position) {
        // Inserting shifts every later page up one grid position.
        mBaseFragments.add(position, baseFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When no fragment is returned, the key goes to the default handling, for example back to
        // close the activity.
        Fragment visibleFragment = Utils.hideFragment(getSupportFragmentManager());
        if (visibleFragment == null) {
            return super.onKeyDown(keyCode, event);
        }
        try {
            // Each branch undoes what onItemClick enabled for that page, with the same counts (1,
            // or 3 for the control block), so the flags stay paired.
            if (visibleFragment instanceof RealdateFragment) {
                RealdateFragment realdateFragment = (RealdateFragment)visibleFragment;
                realdateFragment.updateItemEnableFlag(NodeMainActivity.this, mNode,false);
            } else if (visibleFragment instanceof SettingFragment_Single) {
                SettingFragment_Single settingFragment = (SettingFragment_Single)visibleFragment;
                FolderView_2 curFolderView = settingFragment.getFolderViewAdapter_2().getCurFolderView();
                if (curFolderView != null) {
                    setItemsEnableFlag(false, 1, curFolderView.getScanItemList());
                }
            } else if (visibleFragment instanceof StatusInfoFragment) {
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_RUNNING_STATUSWORD);
            } else if (visibleFragment instanceof ControlInfoFragment) {
                setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_CONTROL_WORD_BLOCK);
            } else if (visibleFragment instanceof PeakAftercurrentFragment) {
                // Peak pages are removed rather than hidden, and bNest is cleared after their
                // items are disabled.
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_MAXPHASE_MAXVALUE, Constant.TargetDataEnum.TARGET_MAXPHASE_MINVALUE);
                bNest = false;
            } else if (visibleFragment instanceof PeakVoltageFragment) {
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_A_MAXVOLTAGE, Constant.TargetDataEnum.TARGET_A_MINVOLTAGE);
                bNest = false;
            } else if (visibleFragment instanceof PeakCurrentFragment) {
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
                setItemsEnableFlag(false, 1, Constant.TargetDataEnum.TARGET_A_MAXCURRENT, Constant.TargetDataEnum.TARGET_A_MINCURRENT);
                bNest = false;
            } else if (visibleFragment instanceof LogItemListFragment) {
                Utils.deleteFragment(NodeMainActivity.this, visibleFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false without calling super keeps a key press that closed a page from also
        // closing the activity.
        return false;
    }

    private void initLisenter() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disConnectNode();
                // -1 is the value of RESULT_OK. onDestroy calls disConnectNode again, and it finds
                // the matching nodes again.
                setResult(-1);
                finish();
            }
        });

        drawableUtil = new DrawableUtil(edtName, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable left) {
            }

            @Override
            public void onMiddle(View v) {
                EdtNameForcus(true);
            }

            @Override
            public void onRight(View v, Drawable right) {
                if(edtName.hasFocus()){
                    // If the text still matches devAlias, ignoring case, no request is sent and
                    // editing just ends. devAlias must be non-null here.
                    if (!devAlias.equalsIgnoreCase(edtName.getText().toString())) {
                        AlertDialog.Builder builder  = new AlertDialog.Builder(NodeMainActivity.this);
                        builder.setTitle("此操作将修改设备名称")
                                .setMessage("确定吗？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        httpUtils.UpdateDeviceAliasById(baseInfo.id, edtName.getText().toString(), new DatabaseUtils.HttpResponseListener() {
                                            @Override
                                            public void OnSuccessResult(Call call, Response response) throws IOException {
                                                Result result = httpUtils.getResult(response);
                                                // Only a result code of exactly 0 counts as success.
                                                // Otherwise the server message is shown if present,
                                                // or a generic failure text.
                                                if(result != null && result.getCode() != null && result.getCode() == 0){
                                                    ((JtdlApplication)getApplication()).meterRootClass.getMyNode(baseInfo.devAddr).setAlias(edtName.getText().toString());

                                                    ((JtdlApplication)getApplication()).meterRootClass.clearBufferMapData();
                                                    String json = ParseManager.getInstance().toJson(((JtdlApplication)getApplication()).meterRootClass);
                                                    Utils.setMeterDataToLocal(NodeMainActivity.this.getApplicationContext(), json);
                                                    ((JtdlApplication)getApplication()).updateMeterJsonData();

                                                    // devAlias is updated before EdtNameForcus(false)
                                                    // below, because leaving edit mode rewrites the
                                                    // field from devAlias. Without this, the old name
                                                    // would reappear after a successful change.
                                                    devAlias = edtName.getText().toString();
                                                    Utils.ToastShow(NodeMainActivity.this, "修改完成");

                                                } else if (result != null && result.getMsg() != null) {
                                                    Utils.ToastShow(NodeMainActivity.this, result.getMsg());
                                                } else {
                                                    Utils.ToastShow(NodeMainActivity.this, "修改失败");
                                                }
                                                // On every outcome editing ends, and since devAlias
                                                // changes only on success, a failed rename puts the
                                                // previous name back in the field.
                                                EdtNameForcus(false);
                                            }

                                            @Override
                                            public void OnFailureResult(Call call, IOException e) {
                                                Utils.ToastShow(NodeMainActivity.this, "网络异常，修改失败");
                                                // A network failure also restores the last confirmed
                                                // name through EdtNameForcus(false).
                                                EdtNameForcus(false);
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EdtNameForcus(false);
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // AlertDialog creates its window and buttons only once it is shown, so
                        // styling must come after show().
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_tip_round6);
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT);
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        EdtNameForcus(false);
                    }
                } else {
                    EdtNameForcus(true);
                }
            }
        });

        tv_remove.setOnClickListener(new NodeMainActivityClosure15(this));
    }

    private void EdtNameForcus(boolean isBool) {
        final boolean temp = isBool;
        // Posted to the UI thread because HTTP callbacks call this method off the main thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Focus is cleared before focusability changes and then requested again, so the
                // new setting takes effect at once.
                edtName.clearFocus();
                edtName.setFocusable(temp);
                edtName.setFocusableInTouchMode(temp);
                edtName.requestFocus();
                // Leaving edit mode always resets the text to devAlias, discarding unconfirmed
                // typing.
                if (!temp) {
                    setDevName(devAlias);
                    Tools.HideSoftKey(NodeMainActivity.this);
                } else {
                    // The cursor goes to the end of the name when editing starts.
                    edtName.setSelection(edtName.getText().length());
                    Tools.ShowSoftKey(NodeMainActivity.this, edtName);
                }
            }
        });
    }

    private void ShowSoftKey() {
        InputMethodManager imm = (InputMethodManager) NodeMainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!Tools.isSoftShowing(this)) {
            imm.showSoftInput(edtName, InputMethodManager.SHOW_IMPLICIT);//动态显示软键盘
        }
    }

    private void HideSoftKey() {
        InputMethodManager imm = (InputMethodManager) NodeMainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Tools.isSoftShowing(this)) {  //检测软键盘是否显示，如果显示就隐藏
            if (NodeMainActivity.this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(NodeMainActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // With no focused view there is no window token to hide from, so the input method
                // is toggled instead.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }

    private void ConnectNode() {
        if (mNode == null) return;

        if (mNode.isConnected()) {
            Toast.makeText(NodeMainActivity.this, "is already connected.......", Toast.LENGTH_LONG).show();
        } else {
            handler.sendEmptyMessage(2000);
        }
    }

    final void disConnectNode()
    {
        // Every managed node whose tag equals devAddr, ignoring case, is disconnected, not just
        // the first.
        List<Node> nodes = Manager.getSharedInstance().getNodes();
        for (Node node : nodes) {
            if (node.getTag().equalsIgnoreCase(baseInfo.devAddr)) {
                NodeConnectionService.disconnect(this, node);
            }
        }
    }

    //响应界面改变
    class MyOnItemClickListener implements  NodeMainRecyclerAdapter.OnItemClickListener {
        boolean bExist = false;
        @Override
        public void onItemClick(View view, int position) {
            // Any tap on a page ends name editing first.
            EdtNameForcus(false);

            try {
                BaseFragment baseFragment = getFragment(position);
                if (baseFragment != null) {
                    // Pages are added or shown in fl_context. Then the page's items are enabled,
                    // the reverse of what onKeyDown does.
                    Utils.addOrShowFragment(getSupportFragmentManager(), R.id.fl_context, baseFragment);

                    if (baseFragment instanceof RealdateFragment) {
                        // The real-time page re-enables items for the position it was last
                        // showing.
                        int curPosition = ((RealdateFragment) baseFragment).getCurPosition();
                        ((RealdateFragment) baseFragment).updateItemEnableFlag(NodeMainActivity.this, mNode, curPosition, true);
                    } else if (baseFragment instanceof SettingFragment_Single) {
                        SettingFragment_Single settingFragment = (SettingFragment_Single)baseFragment;
                        FolderViewAdapter_2 folderViewAdapter_2 = settingFragment.getFolderViewAdapter_2();
                        if (folderViewAdapter_2 != null) {
                            FolderView_2 curFolderView = folderViewAdapter_2.getCurFolderView();
                            if (curFolderView != null) {
                                setItemsEnableFlag(true, 1, curFolderView.getScanItemList());
                            }
                        }
                    } else if (baseFragment instanceof StatusInfoFragment) {
                        setItemsEnableFlag(true, 1, Constant.TargetDataEnum.TARGET_RUNNING_STATUSWORD);
                    } else if (baseFragment instanceof ControlInfoFragment) {
                        setItemsEnableFlag(true, 3, Constant.TargetDataEnum.TARGET_CONTROL_WORD_BLOCK);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDevName(final String name) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                edtName.setText(name);
            }
        });
    }

    AppDialogLoader loader;
    public void updateBadge(View view, int position, int badgeNumber) {
        ImageView v = (ImageView) view.findViewById(R.id.img);
        // The icon is decoded again from the resource on each call, using the same list index as
        // the grid.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mImagsId.get(position));
        // The view tag records whether a badge is drawn, so each call toggles it. When removing,
        // badgeNumber is ignored. An untagged view counts as unbadged, so the first call draws the
        // badge.
        Boolean flag = (Boolean) v.getTag(R.id.image_node_item);
        if (flag != null && flag) {
            v.setTag(R.id.image_node_item, false);
            v.setImageBitmap(BitmapUtil_badge.generatorNumIcon2(view.getContext(), bitmap, false, ""));
        } else {
            v.setTag(R.id.image_node_item, true);
            v.setImageBitmap(BitmapUtil_badge.generatorNumIcon2(view.getContext(), bitmap, true, badgeNumber + ""));
        }
    }
}
