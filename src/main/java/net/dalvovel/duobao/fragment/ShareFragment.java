/*
 * Rebuilds a list of per-family device sections whenever the string event "familyDevicesMap"
 * arrives on EventBus. EventBusMessage only posts message 1 to the handler, and the handler keeps
 * retrying every 100 ms until initView has set linearLayout. Each rebuild removes earlier dynamic
 * views and then, for every family with a non-empty device list, adds a header, a divider and a
 * RecyclerView backed by ShareDeviceListAdapter. Item clicks look the device up again by id in the
 * map and open ShareDeviceActivity through the launcher registered in onCreate. The host must be a
 * ShareDetailActivity, which supplies the shared map and the product id.
 */
package net.dalvovel.duobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.manager.ShareDetailActivity;
import net.dalvovel.duobao.activity.share.ShareDeviceActivity;
import net.dalvovel.duobao.adapter.recycler.ShareDeviceListAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the shareable devices of each family
 */
public class ShareFragment extends BaseFragment {
    /**
     * The handler is bound to the looper of the thread that constructs the fragment, and it
     * handles only what == 1; any other message is ignored.
     */
    Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                // views not created yet: retry shortly
                if(linearLayout==null){
                    handler.sendEmptyMessageDelayed(1,100);
                    return;
                }
                // The cast requires the host to be a ShareDetailActivity and throws
                // ClassCastException otherwise.
                final ShareDetailActivity activity = (ShareDetailActivity) getActivity();
                // Each pass first removes the views added by the previous pass, so a second event
                // rebuilds every family's section instead of appending it again.
                linearLayout.removeViews(baseChildCount, linearLayout.getChildCount() - baseChildCount);
                // The map comes from a static accessor on ShareDetailActivity, and the click
                // listeners below keep this same map reference for their lookups.
                Map<Family, List<QRInfo_circuitBreaker>> familyDevicesMap = ShareDetailActivity.getFamilyDevicesMap();
                // The tip is hidden whenever the map has any entry, so a map whose lists are all
                // empty hides the tip yet adds no section.
                if(familyDevicesMap.size()>0){
                    tv_tip.setVisibility(View.GONE);
                }else {
                    tv_tip.setVisibility(View.VISIBLE);
                }
                // Sections appear in the map's key iteration order.
                for(final Family family: familyDevicesMap.keySet()){
                    List<QRInfo_circuitBreaker> qrInfoCircuitBreakers = familyDevicesMap.get(family);
                    // Families with no devices get no header, divider or list.
                    if(qrInfoCircuitBreakers.size()==0){
                        continue;
                    }
                    TextView tv_family = new TextView(getContext());
                    // The header has Tools.dip2px(activity, 15) padding on every side, and the
                    // divider below is inset from the left by the same amount.
                    tv_family.setPadding(Tools.dip2px(getActivity(),15),
                            Tools.dip2px(getActivity(),15),
                            Tools.dip2px(getActivity(),15),
                            Tools.dip2px(getActivity(),15));
                    // The single-argument setTextSize takes its value in sp.
                    tv_family.setTextSize(10);
                    tv_family.setTextColor(ContextCompat.getColor(getContext(),R.color.color_gray_1));
                    tv_family.setText(family.getName());
                    linearLayout.addView(tv_family);

                    LinearLayout.LayoutParams layoutParams1= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getActivity(),1));
                    layoutParams1.setMargins(Tools.dip2px(getActivity(),15),0,0,0);
                    TextView lineI = new TextView(getContext());
                    lineI.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_gray));
                    lineI.setLayoutParams(layoutParams1);
                    linearLayout.addView(lineI);

                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getActivity(),-1));
                    RecyclerView recyclerView =new RecyclerView(getContext());
                    // Overscroll is disabled so the nested list shows no edge glow inside the
                    // outer layout.
                    recyclerView.setOverScrollMode( View.OVER_SCROLL_NEVER);
                    recyclerView.setLayoutParams(layoutParams);
                    recyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
                    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                    linearLayout.addView(recyclerView);

                    ShareDeviceListAdapter adapter = new ShareDeviceListAdapter();
                    // The adapter receives the family and the same device list object that is
                    // stored in the map.
                    adapter.setData(family,qrInfoCircuitBreakers);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(new ShareDeviceListAdapter.ShareDeviceListListener() {
                        @Override
                        public void onItemClick(Integer familyId, Integer qrInfoId) {
                            // Ids are compared with intValue(), because == on two Integer objects
                            // compares references and fails outside the small cached range.
                            for (Family key:familyDevicesMap.keySet()){
                                if(key.getId().intValue()!=familyId.intValue())continue;
                                for(QRInfo_circuitBreaker breaker:familyDevicesMap.get(key)){
                                    // Every device in the family whose id matches triggers a
                                    // launch.
                                    if(breaker.getId().intValue()==qrInfoId.intValue()){
                                        Intent intent=new Intent(getActivity(),ShareDeviceActivity.class);
                                        Bundle bundle=new Bundle();
                                        // ShareDeviceActivity receives the host's product id, the
                                        // Family as a Serializable, and the device id.
                                        bundle.putString("productId",((ShareDetailActivity) getActivity()).getProductId());
                                        bundle.putSerializable("family",key);
                                        bundle.putInt("qrInfoId",qrInfoId);
                                        intent.putExtras(bundle);
                                        intentActivityResultLauncher.launch(intent);

                                    }
                                }
                                // The search stops after the first family whose id matches, so
                                // later keys with the same id are never searched.
                                break;
                            }

                        }
                    });


                }

            }

        }
    };
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate, before any item click can call launch on it.
        intentActivityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                    }
                });
        // Registration spans onCreate to onDestroy, so an event can arrive before the view exists;
        // that is why the handler polls for linearLayout.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * MAIN thread mode delivers the event on the main thread; the rebuild itself then runs when
     * the handler processes message 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(String  message){
        // Only the "familyDevicesMap" string triggers a rebuild, and any other posted string is
        // ignored.
        switch (message){
            case "familyDevicesMap":
                Log.e("ShareFragment", "rev familyDevicesMap......" );
                handler.sendEmptyMessage(1);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment.onCreateView and must contain R.id.tv_tip.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tv_tip = view.findViewById(R.id.tv_tip);
        // The empty-list tip stays visible until the first rebuild finds a non-empty map.
        tv_tip.setText("当前没有可用共享设备");
        tv_tip.setVisibility(View.VISIBLE);
        return view;
    }
    LinearLayout linearLayout;
    int baseChildCount;
    TextView tv_tip;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share,container,false);
        linearLayout = view.findViewById(R.id.ll_content);
        // The number of children declared in the layout is recorded here, so each rebuild removes
        // only the views added in code.
        baseChildCount = linearLayout.getChildCount();
        return view;
    }

    /**
     * Prints the class name of msg, which therefore must be non-null. When msg is an ArrayList, it
     * also prints each element, relying on an unchecked cast to Family.
     */
    public void findFamilyRsp(Object msg){
        System.out.println("查询家庭信息："+msg.getClass().getSimpleName());
        if(msg instanceof ArrayList){
            ArrayList<Family> families = (ArrayList<Family>) msg;
            for(Family family:families){
                System.out.println(family.toString());
            }
        }
    }
}
