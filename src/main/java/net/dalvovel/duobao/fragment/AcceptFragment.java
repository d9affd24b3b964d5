/*
 * Shows shared devices in a list and hands accept and delete taps to the hosting
 * ShareDetailActivity. A "shareDeviceList" string on EventBus posts a handler message. The handler
 * pulls the list from the activity and fills the adapter, re-posting every 100 ms until
 * onCreateView has created the adapter. The public ...Rsp methods update or remove adapter entries
 * from response maps. EventBus registration spans onCreate to onDestroy, so events can arrive
 * before the view exists.
 */
package net.dalvovel.duobao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.manager.ShareDetailActivity;
import net.dalvovel.duobao.adapter.recycler.AcceptDeviceListAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.nb.bean.invite.ShareInfo;
import net.dalvovel.nb.bean.invite.ShareInfoRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcceptFragment extends BaseFragment {

    RecyclerView recyclerView;
    TextView tv_tip;
    AcceptDeviceListAdapter adapter;

    AepUtils aepUtils;

    /**
     * Runs on the main thread, and any other string is ignored. The work goes through the handler
     * so that it can be retried until the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(String message) {
        switch (message) {
            case "shareDeviceList":
                handler.sendEmptyMessage(1);
                break;
        }

    }

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // what == 1 is the only message handled. While the adapter is null, the message
            // re-posts itself every 100 ms with no retry limit.
            if (msg.what==1) {
                // adapter 尚未创建时稍后重试
                if (adapter==null) handler.sendEmptyMessageDelayed(1, 100);
                else {
                    // The host must be a ShareDetailActivity returning a non-null list; otherwise
                    // the cast or size() throws.
                    List<QRInfo_circuitBreaker> shareDeviceList = ((ShareDetailActivity) getActivity()).getShareDeviceList();
                    if (adapter!=null) {
                        // The empty-list tip is shown only when the list has no entries.
                        if (shareDeviceList.size()>0) tv_tip.setVisibility(View.GONE);
                        else tv_tip.setVisibility(View.VISIBLE);
                        // The id from the application's userInfo is passed to the adapter together
                        // with the list.
                        int scUserId = ((JtdlApplication)getActivity().getApplication()).userInfo.getId();
                        adapter.setQrInfoList(scUserId, shareDeviceList);
                        // Logs each device with each of its share users to standard output;
                        // getUserAsShare must not return null.
                        for (QRInfo_circuitBreaker qr : shareDeviceList)
                            for (User user : qr.getUserAsShare())
                                System.out.println("共享设备：" + qr.getDeviceName() +", " + user.toString());
                    }
                }

            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accept, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; between the two, events are delivered even
        // while the fragment has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        tv_tip = view.findViewById(R.id.tv_tip);
        // The tip starts visible; the handler hides it once a non-empty list arrives.
        tv_tip.setText("当前没有共享设备");
        tv_tip.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Creating the adapter here is what ends the handler's retry loop.
        adapter = new AcceptDeviceListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Both taps are delegated to the host activity, which must be a ShareDetailActivity.
        adapter.setListener(new AcceptDeviceListAdapter.AcceptDeviceListListener() {
            @Override
            public void onAccept(QRInfo_circuitBreaker data) {
                ((ShareDetailActivity)getActivity()).acceptShareDevice(data);
                System.out.println("同意。。。。。" + data.getDeviceName());
            }

            @Override
            public void onDelete(QRInfo_circuitBreaker data) {
                ((ShareDetailActivity)getActivity()).cancelShareDevice(data);
            }
        });
        return view;
    }

    /**
     * 同意共享成功反馈
     * @param shareInfoRspResult
     */
    public void shareDevice_acceptRsp(ShareInfoRspResult shareInfoRspResult) {
        // Each key of the result map is passed as libId, with its ShareInfo list, to the adapter.
        // The adapter must already exist, and an empty map changes nothing.
        Map<Integer, List<ShareInfo>> result = shareInfoRspResult.getResult();
        Set<Integer> keys = result.keySet();
        for (Integer libId : keys) {
            List<ShareInfo> shareInfoList = result.get(libId);
            adapter.updateQrInfo(libId, shareInfoList);
        }
    }

    /**
     * 取消共享
     * @param shareInfoRspResult
     */
    public void shareDevice_cancelRsp(ShareInfoRspResult shareInfoRspResult) {
        // Only the keys are used: they are copied into a list and handed to the adapter for
        // removal, and the values are ignored.
        Map result = shareInfoRspResult.getResult();
        ArrayList shareAccountsIdList = new ArrayList(result.keySet());
        adapter.rmQrInfo(shareAccountsIdList);
    }

    public void userInvited_familyRsp(Object familyRsp) {
        // Only logs the response's class name and text.
        System.out.println("查询被共享家庭：" + familyRsp.getClass().getSimpleName() + "\n" + familyRsp.toString());
    }

}
