/*
 * Shows a two-tab screen for devices shared by the current user and shares offered to them, and
 * loads the data both tabs use. onCreate starts a paged device query and a query for devices
 * shared with the user. showQRInfoList keeps requesting pages until the last one, then groups the
 * user's own devices by family into a static map and posts an EventBus event. Presenter responses
 * for family lookups, invitations, accepts and cancels are passed to the tab fragments by their
 * list position.
 */
package net.dalvovel.duobao.activity.manager;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.fragment.AcceptFragment;
import net.dalvovel.duobao.fragment.ShareFragment;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.aep.device.QueryQRInfoListRspResult;
import net.dalvovel.nb.bean.invite.ShareInfoRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerListRspResult;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 共享、接受详情
 **/
public class ShareDetailActivity extends BaseActivity implements View.OnClickListener {
    String productId;
    /**
     * Static so ShareDeviceActivity can read it through getFamilyDevicesMap; it is rebuilt each
     * time the last page of devices arrives, and a Family with id Integer.MAX_VALUE holds devices
     * that have no family.
     */
    static Map<Family,List<QRInfo_circuitBreaker>> familyDevicesMap;
    /**
     * Collects devices from every page received; it is created when the first device arrives.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Devices shared with the current user, set by shareDevice_queryByUserIdRsp.
     */
    List<QRInfo_circuitBreaker> shareDeviceList;
    FrameLayout fragment_container;
    SegmentTabLayout tl_title;
    /**
     * Index 0 holds the share fragment and index 1 the accept fragment; the response handlers
     * below cast by these positions.
     */
    ArrayList<Fragment> fragments=new ArrayList<>();
    String[] title={"共享","接受"};
    /**
     * Page number for the next queryQRInfoList call; it starts at 1 and goes up by one per page
     * that is not the last.
     */
    private Long pageNow=1L;

    public static Map<Family, List<QRInfo_circuitBreaker>> getFamilyDevicesMap() {
        return familyDevicesMap;
    }

    public List<QRInfo_circuitBreaker> getShareDeviceList() {
        return shareDeviceList;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras, not savedInstanceState, are passed to the base onCreate.
        Bundle b=getIntent().getExtras();
        super.onCreate(b);
        setContentView(R.layout.activity_share_detail);
        // Views are looked up through the window's decor view rather than through a separate
        // action bar view.
        View actionbar= ShareDetailActivity.this.getWindow().getDecorView();

        findViewById(R.id.iv_back).setOnClickListener(this);
        // The add order sets the indexes that the response handlers cast by, so changing it breaks
        // those casts.
        fragments.add(BaseFragment.getInstance(ShareFragment.class));
        fragments.add(BaseFragment.getInstance(AcceptFragment.class));

        tl_title=actionbar.findViewById(R.id.tl_title);
        // The tab layout switches the fragments inside fragment_container by itself, so no pager
        // adapter is wired up here.
        tl_title.setTabData(title,this,R.id.fragment_container,fragments);
        tl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                System.out.println("onTabSelect: "+position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


        fragment_container=actionbar.findViewById(R.id.fragment_container);

        // productId is assigned only in createPresenter, so this call relies on the presenter
        // having been created during super.onCreate.
        presenter.queryQRInfoList(productId,pageNow);
        presenter.shareDevice_queryByUserId( ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId=productId;
        return new HttpPresenter(this,productId,((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void acceptShareDevice(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        // The sharer id is the shareByUser's id when one is set; otherwise it is the device
        // owner's id.
        presenter.shareDevice_accept(qrInfo_circuitBreaker.getId(),qrInfo_circuitBreaker.getShareByUser()==null? qrInfo_circuitBreaker.getUser().getId() : qrInfo_circuitBreaker.getShareByUser().getId()
                , ((JtdlApplication) getApplication()).userInfo.getId()
                ,null
                ,null);
    }

    public void cancelShareDevice(QRInfo_circuitBreaker qrInfo_circuitBreaker) {
        presenter.shareDevice_cancel(qrInfo_circuitBreaker.getId(),qrInfo_circuitBreaker.getShareByUser()==null? qrInfo_circuitBreaker.getUser().getId() : qrInfo_circuitBreaker.getShareByUser().getId()
                , ((JtdlApplication) getApplication()).userInfo.getId());
    }

    /**
     * The result comes back through findFamilyRsp and is passed on to the share tab.
     */
    public void findFamilyByUserId(String filter, Long pageNow) {
        presenter.findFamily(((JtdlApplication) getApplication()).userInfo.getId(),null,filter,pageNow);
    }

    public void userInvited_family() {
        presenter.userInvited_family(((JtdlApplication) getApplication()).userInfo.getId());
    }


    private class MyPageAdapter extends FragmentStateAdapter{

        public MyPageAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return null;
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    @Override
    public void showQRInfoList(Object o) {
        super.showQRInfoList(o);
        if(o instanceof QueryQRInfoListRspResult){
            QueryQRInfoListRspResult r=(QueryQRInfoListRspResult)o;
            boolean lastPage=false;

            // A code of 0 means success; any other code shows the server message, and -1 also
            // exits the application.
            if(r.getCode() ==0){
                if(r.getResult()!=null){
                    for(QRInfo_circuitBreaker qrInfo : r.getResult().getList()){
                        if(qrInfoList==null){
                            qrInfoList=new ArrayList() ;
                        }

                        qrInfoList.add(qrInfo);
                    }

                    // The last page is reached when pageNum × pageSize covers the total, or when
                    // the server returns a page other than the one requested. Example: pageNum 2,
                    // pageSize 10, total 25 gives 20 < 25, so page 3 is requested; on page 3, 30 ≥
                    // 25 ends the paging.
                    if( (r.getResult().getPageNum()*r.getResult().getPageSize())>= r.getResult().getTotal() || pageNow.longValue()!=r.getResult().getPageNum().longValue() ){
                        lastPage=true;
                    }else {
                        lastPage=false;
                    }

                    if(!lastPage){
                        pageNow++;
                        presenter.queryQRInfoList(productId,pageNow);
                    }else {
                        //已是最后一页
                        if(qrInfoList!=null){
                            // The map is reused and cleared, so readers holding the static
                            // reference see the rebuilt contents.
                            if(familyDevicesMap ==null){
                                familyDevicesMap =new HashMap<>();
                            }else {
                                familyDevicesMap.clear();
                            }

                            // 当前用户设备.
                            for(QRInfo_circuitBreaker qrInfo : qrInfoList){
                                // Only devices owned by the logged-in user are grouped; ids are
                                // compared as int values, not as object references.
                                if(qrInfo.getUser()!=null && qrInfo.getUser().getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()){

                                    // The catch-all family is added only when the first owned
                                    // device is found, so the map stays empty if the user owns no
                                    // devices.
                                    if(familyDevicesMap.isEmpty()){
                                        familyDevicesMap.put(new Family(Integer.MAX_VALUE,"其它"),new ArrayList<>());
                                    }

                                    List<QRInfo_circuitBreaker> devices=null;
                                    // 加入对应家庭
                                    if(qrInfo.getFamily()==null){
                                        // The catch-all entry is found by its id
                                        // (Integer.MAX_VALUE) rather than by key equality with a
                                        // new Family.
                                        for (Family key : familyDevicesMap.keySet()){
                                            if(key.getId()==Integer.MAX_VALUE){
                                                devices =familyDevicesMap.get(key);
                                                break;
                                            }
                                        }
                                    } else if(familyDevicesMap.containsKey(qrInfo.getFamily())){
                                        devices =familyDevicesMap.get(qrInfo.getFamily());
                                    }else {
                                        devices=new ArrayList<>();
                                        familyDevicesMap.put(qrInfo.getFamily(),devices);
                                    }

                                    try{
                                        devices.add(qrInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            if(familyDevicesMap !=null && familyDevicesMap.size()>0){
                                Log.e("ShareDetailActivity","post familyDevicesMap.......");
                                // Subscribers receive a plain string, not the map, and read the
                                // data through getFamilyDevicesMap.
                                EventBus.getDefault().post("familyDevicesMap");
                            }


                        }
                    }

                }
            }else {
                if(r.getMsg()!=null){
                    Toast.makeText(ShareDetailActivity.this,r.getMsg(),Toast.LENGTH_SHORT).show();
                }

                if(r.getCode()==-1){
                    ((JtdlApplication)getApplication()).exit();
                }else {
                    System.out.println("获取设备出错了："+r.getMsg());
                }

            }
        }
    }



    @Override
    public void shareDevice_queryByUserIdRsp(Object o) {
        super.shareDevice_queryByUserIdRsp(o);
        if(o instanceof QRInfo_circuitBreakerListRspResult){
            QRInfo_circuitBreakerListRspResult r=(QRInfo_circuitBreakerListRspResult)o;
            // The list is stored before the string event is posted, so subscribers can read it
            // through getShareDeviceList.
            shareDeviceList=r.getResult();

            EventBus.getDefault().post("shareDeviceList");
        }
    }

    @Override
    public void shareDevice_acceptRsp(Object o) {
        super.shareDevice_acceptRsp(o);
        // Accept and cancel results go to the accept tab at index 1.
        if(o instanceof ShareInfoRspResult){
            ((AcceptFragment)fragments.get(1)).shareDevice_acceptRsp((ShareInfoRspResult)o);
        }
    }

    @Override
    public void shareDevice_cancelRsp(Object o) {
        super.shareDevice_cancelRsp(o);
        if(o instanceof ShareInfoRspResult){
            ((AcceptFragment)fragments.get(1)).shareDevice_cancelRsp((ShareInfoRspResult)o);
        }
    }

    @Override
    public void findFamilyRsp(Object o) {
        // The response is passed on unchecked; the share tab at index 0 handles the type check.
        super.findFamilyRsp(o);
        ((ShareFragment)fragments.get(0)).findFamilyRsp(o);
    }

    @Override
    public void userInvited_familyRsp(Object o) {
        super.userInvited_familyRsp(o);
        ((AcceptFragment)fragments.get(1)).userInvited_familyRsp(o);
    }
}
