/*
 * Shows, for one product, the signed-in user's families, the invitations this user has received
 * and the join requests aimed at families the user masters, and lets the user accept either kind,
 * add a family or open one for editing. Family data arrives either through the sticky
 * "findFamilyRsp" event, which reads the cached list from AppConfigUtils, or through the
 * presenter's findFamilyRsp callback; both fill FamilyListAdapter and ask the presenter for
 * requests to the user's own families. The event path also starts a paged device query, whose
 * pages collect in qrInfoList until all are loaded. Results from the edit and add screens come
 * back through one launcher and are applied to both the adapter and AppConfigUtils, and going back
 * saves the adapter's families and returns them as JSON.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.adapter.recycler.FamilyListAdapter;
import net.dalvovel.duobao.adapter.recycler.InviterListAdapter;
import net.dalvovel.duobao.adapter.recycler.RequestListAdapter;
import net.dalvovel.duobao.databinding.ActivityManagerFamilyBinding;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.aep.device.QueryQRInfoListRspResult;
import net.dalvovel.nb.bean.invite.Invitation;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.invite.InviterData_v3;
import net.dalvovel.nb.bean.invite.InviterData_v3RspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.FamilyRspResult;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerFamilyActivity extends BaseActivity implements View.OnClickListener {
    ActivityManagerFamilyBinding binding;

    /**
     * One launcher serves both EditFamilyActivity and AddFamilyActivity; its callback tells the
     * outcomes apart only by result code.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    FamilyListAdapter adapter;
    /**
     * Null until a device page with items arrives; it then grows across pages and is patched in
     * place after an edit result.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    /**
     * Key for every AppConfigUtils family-list read and write and for the device query; null when
     * the intent carried no extras.
     */
    String productId;
    /**
     * Next device page to request, starting at 1 and raised after each successful page; it is
     * never reset, so a later "findFamilyRsp" event continues from the current page and appends to
     * qrInfoList.
     */
    private Long pageNow = 1L;
    InviterListAdapter inviterAdapter;
    RequestListAdapter requestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // productId is read from the extras before super.onCreate, and those same extras are
        // handed to super instead of savedInstanceState; without extras productId stays null.
        Bundle extras = getIntent().getExtras();
        productId = extras != null ? extras.getString("productId") : null;

        super.onCreate(extras);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manager_family);
        TextView tv_title = findViewById(R.id.tv_title);
        String any = getResources().getString(R.string.family_manager_string);
        tv_title.setText(any);

        adapter = new FamilyListAdapter();
        // Reads the signed-in user's id from the application's userInfo, which has to be present
        // by now or this throws.
        adapter.setMasterId(((JtdlApplication) getApplication()).userInfo.getId());

        adapter.setListener(new FamilyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Family familyDevice) {
                System.out.println("点击：" + familyDevice.toString());
                // Devices the adapter currently groups under the clicked family, sent as
                // ownQrInfoList.
                List<QRInfo_circuitBreaker> qrInfo_circuitBreakers = adapter.getDeviceListByFamily(familyDevice.getId());
                // devices that are neither owned by this family's master nor already shared into this family
                List<QRInfo_circuitBreaker> appendList = new ArrayList<>();
                if (qrInfoList != null) {
                    for (QRInfo_circuitBreaker qrInfo : qrInfoList) {
                        // Master ids are compared with intValue so that two Integer objects
                        // holding the same number match.
                        if (qrInfo.getFamily() != null && qrInfo.getFamily().getMaster().getId().intValue() == familyDevice.getMaster().getId().intValue()) {
                            continue;
                        }
                        List<User> userAsShare = qrInfo.getUserAsShare();
                        if (userAsShare != null) {
                            boolean contain = false;
                            for (User user : userAsShare) {
                                // A device counts as already shared here when any of its share
                                // users carries this family's id as shareFamilyId.
                                if (user.getShareFamilyId() != null && user.getShareFamilyId().intValue() == (familyDevice.getId().intValue())) {
                                    contain = true;
                                    break;
                                }
                            }
                            if (contain) continue;
                        }
                        appendList.add(qrInfo);
                    }
                }
                // Keeps, per request group, only entries whose invited id is the clicked family
                // and whose status is confirm or refuse; e.g. a group holding a confirmed and a
                // pending entry for family 7 plus one for family 9 yields just the confirmed entry
                // when family 7 is clicked, and groups left empty are dropped.
                List<InviterData_v3> newReqList = new ArrayList<>();
                // The request list is null until familyInvited_familyRsp has filled the adapter.
                if (requestAdapter.getRequestList() != null) {
                    for (InviterData_v3 requestData : requestAdapter.getRequestList()) {
                        List<InviterData_v3.Inner> list = new ArrayList<>();
                        for (InviterData_v3.Inner inner : requestData.getInvitationInfos()) {
                            if (inner.getInvited().getId().intValue() == familyDevice.getId().intValue() &&
                                    (inner.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_CONFIRM.getStatus() || inner.getInvited().getInviterStatus() == InviteStatusEnum.INVITE_REFUSE.getStatus())) {
                                list.add(inner);
                            }
                        }
                        if (list.size() > 0) {
                            newReqList.add(new InviterData_v3(requestData.getFamily(), list));
                        }
                    }
                }
                // All lists go as Gson JSON strings; the result callback reads ownQrInfoList and
                // addQrInfoList back under the same keys.
                Bundle bundle = new Bundle();
                bundle.putString("reqList", new Gson().toJson(newReqList));
                bundle.putInt("familyId", familyDevice.getId());
                bundle.putString("productId", productId);
                bundle.putString("ownQrInfoList", new Gson().toJson(qrInfo_circuitBreakers));
                bundle.putString("addQrInfoList", new Gson().toJson(appendList));
                Intent intent1 = new Intent(ManagerFamilyActivity.this, EditFamilyActivity.class);
                intent1.putExtras(bundle);
                intentActivityResultLauncher.launch(intent1);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        inviterAdapter = new InviterListAdapter();
        binding.recyclerView2.setAdapter(inviterAdapter);
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        inviterAdapter.setListener(new InviterListAdapter.ItemListener() {
            @Override
            public void onAcceptClick(Family family) {
                System.out.println("同意加入：" + family.toString());
                ManagerFamilyActivity.this.presenter.acceptFamily_user(family.getId(), ((JtdlApplication) getApplication()).userInfo.getId());
            }
        });
        // The request header stays hidden until familyInvited_familyRsp reports a non-empty list.
        binding.tvRequest.setVisibility(View.GONE);
        requestAdapter = new RequestListAdapter();
        binding.recyclerView3.setAdapter(requestAdapter);
        binding.recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView3.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        requestAdapter.setListener(new RequestListAdapter.ItemListener() {
            @Override
            public void onAcceptClick(Family family, InviterData_v3.Inner inner) {
                ManagerFamilyActivity.this.presenter.acceptFamily_sub(family.getId(), inner.getInviter().getId(), inner.getInvited().getId());
            }
        });

        // Posted so the scroll runs after the first layout pass, leaving the view at its top.
        binding.scrollView.post(new Runnable() {
            public void run() {
                binding.scrollView.fullScroll(View.FOCUS_UP);
            }
        });

        // INVISIBLE keeps the notice's space in the layout; it is made visible when no families
        // remain.
        binding.tvNotice.setVisibility(View.INVISIBLE);
        View iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        binding.tvAddFamily.setOnClickListener(this);
        // Registered in onCreate, since AndroidX requires result launchers to be registered before
        // the activity starts. Every branch parses the "family" extra from the returned intent, so
        // a result with one of these codes and no data throws.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Code 1 returns an edited family plus its edited device lists.
                if (result.getResultCode() == 1) {
                    Intent data = result.getData();
                    String stringExtra = data.getStringExtra("family");
                    Family family = new Gson().fromJson(stringExtra, Family.class);
                    AppConfigUtils.getInstance(ManagerFamilyActivity.this).updateFamilyList(productId, family);
                    adapter.updateFamily(family);

                    List<QRInfo_circuitBreaker> qrInfo_circuitBreakerList = new ArrayList<>();
                    // A raw List.class makes Gson yield maps, so each element is written back to
                    // JSON and parsed again as QRInfo_circuitBreaker.
                    List list = new Gson().fromJson(result.getData().getStringExtra("ownQrInfoList"), List.class);
                    if (list != null) {
                        for (Object item : list) {
                            qrInfo_circuitBreakerList.add(new Gson().fromJson(new Gson().toJson(item), QRInfo_circuitBreaker.class));
                        }
                    }
                    list = new Gson().fromJson(result.getData().getStringExtra("addQrInfoList"), List.class);
                    if (list != null) {
                        for (Object item : list) {
                            qrInfo_circuitBreakerList.add(new Gson().fromJson(new Gson().toJson(item), QRInfo_circuitBreaker.class));
                        }
                    }
                    // replace the cached devices with their edited versions
                    if (qrInfoList != null) {
                        // Each cached device is replaced by the first returned device with the
                        // same id; returned devices absent from the cache are not added, e.g.
                        // cache ids [3,5] and returned ids [5,8] replace only the entry for 5.
                        for (int i = 0; i < qrInfoList.size(); i++) {
                            for (QRInfo_circuitBreaker updated : qrInfo_circuitBreakerList) {
                                if (qrInfoList.get(i).getId().intValue() == updated.getId().intValue()) {
                                    qrInfoList.set(i, updated);
                                    break;
                                }
                            }
                        }
                    }
                    // Passes qrInfoList as is, which is still null if no device page has arrived.
                    adapter.updateFamilyDeviceList(qrInfoList);
                } else if (result.getResultCode() == 2) {
                    Intent data = result.getData();
                    String stringExtra = data.getStringExtra("family");
                    Family family = new Gson().fromJson(stringExtra, Family.class);
                    // Code 2 removes the family from the cache and the adapter and brings back the
                    // empty notice when no family is left.
                    AppConfigUtils.getInstance(getApplicationContext()).deleteFamilyById(productId, family.getId());
                    adapter.removeFamily(family, false);
                    if (adapter.getFamilyDeviceMap().size() == 0) {
                        binding.tvNotice.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(ManagerFamilyActivity.this, "你已退出" + family.getMaster().getTelephone() + "-" + family.getName(), Toast.LENGTH_LONG).show();
                } else if (result.getResultCode() == 3) {
                    Intent data = result.getData();
                    String stringExtra = data.getStringExtra("family");
                    Family family = new Gson().fromJson(stringExtra, Family.class);
                    // Code 3 removes the family the same way but does not touch the empty notice.
                    AppConfigUtils.getInstance(getApplicationContext()).deleteFamilyById(productId, family.getId());
                    adapter.removeFamily(family, false);
                    AppConfigUtils.getInstance(getApplicationContext()).deleteFamilyById(productId, family.getId());
                    Toast.makeText(ManagerFamilyActivity.this, "你已删除" + family.getMaster().getTelephone() + "-" + family.getName(), Toast.LENGTH_LONG).show();
                } else if (result.getResultCode() == 4) {
                    Intent data = result.getData();
                    String stringExtra = data.getStringExtra("family");
                    Family family = new Gson().fromJson(stringExtra, Family.class);
                    // Code 4 appends a new family; codes 5 and 8 add it or replace the matching
                    // one.
                    AppConfigUtils.getInstance(getApplicationContext()).addFamilyList(productId, family);
                    adapter.addFamily(family);
                } else if (result.getResultCode() == 5 || result.getResultCode() == 8) {
                    Intent data = result.getData();
                    String stringExtra = data.getStringExtra("family");
                    Family family = new Gson().fromJson(stringExtra, Family.class);
                    AppConfigUtils.getInstance(getApplicationContext()).updateFamilyList(productId, family);
                    adapter.addOrUpdateFamily(family);
                }
            }
        });
        // Registration comes last because EventBus delivers a stored sticky event during register,
        // and on the main thread findFamilyEvent then runs at once and needs the adapters, binding
        // and productId ready.
        EventBus.getDefault().register(this);
        // Asks for families that invited this user; the answer is handled in
        // userInvited_familyRsp.
        presenter.userInvited_family(((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so the latest String event posted before this activity registered is still
     * delivered; any String event lands here and only "findFamilyRsp" is acted on.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void findFamilyEvent(String event) {
        if ("findFamilyRsp".equals(event)) {
            // With no cached list for this product the method stops before touching the UI or
            // querying devices.
            List<Family> familyList = AppConfigUtils.getInstance(this).getFamilyList(productId);
            if (familyList == null) return;
            if (familyList.size() == 0) {
                binding.tvNotice.setVisibility(View.VISIBLE);
            } else {
                binding.tvNotice.setVisibility(View.GONE);
            }
            adapter.setFamilyList(productId, familyList);

            List<Integer> familyIds = new ArrayList<>();
            for (Family family : familyList) {
                // Families without a master are still shown but are never counted as the user's
                // own.
                if (family.getMaster() == null) {
                    System.err.println("MangerFamilyActivity -> findFamilyRsp()：master is null...");
                    continue;
                } else {
                    if (family.getMaster().getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
                        familyIds.add(family.getId());
                    }
                }
                System.out.println("A1: " + family.toString());
            }
            // Requests to own families are only fetched when the user masters at least one;
            // otherwise the request header keeps its current state.
            if (familyIds.size() > 0) {
                presenter.familyInvited_family(familyIds);
            }
            // Starts, or continues, the device paging from pageNow; showQRInfoList requests the
            // following pages.
            presenter.queryQRInfoList(productId, pageNow);
        }
    }

    @Override
    protected BasePresenter createPresenter(String baseActivityName) {
        // The presenter carries the user's id and is reached through the inherited presenter field
        // by every request in this class.
        return new HttpPresenter(this, baseActivityName, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Calling onKeyDown directly stores the family list and sets the result before
            // onBackPressed leaves; the synthetic event has repeat count 0, so that branch runs.
            onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            onBackPressed();
        } else if (id == R.id.tv_addFamily) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", productId);
            Intent intent = new Intent(ManagerFamilyActivity.this, AddFamilyActivity.class);
            intent.putExtras(bundle);
            intentActivityResultLauncher.launch(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat check keeps a held back key from rebuilding and saving the list on every
        // repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The families are the adapter map's keys, so their order follows that map, and edits
            // made on this screen are included.
            List<Family> familyList = new ArrayList<>(adapter.getFamilyDeviceMap().keySet());
            AppConfigUtils.getInstance(this).setFamilyList(productId, familyList);
            ArrayList<CharSequence> familyJsonList = new ArrayList<>();
            for (Family family : familyList) {
                familyJsonList.add(new Gson().toJson(family));
            }
            bundle.putCharSequenceArrayList("familyList", familyJsonList);
            intent.putExtras(bundle);
            // Result code 123 with "familyList" holding one JSON string per family is what the
            // caller receives.
            setResult(123, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showQRInfoList(Object rsp) {
        super.showQRInfoList(rsp);
        if (rsp instanceof QueryQRInfoListRspResult) {
            QueryQRInfoListRspResult rspResult = (QueryQRInfoListRspResult) rsp;
            if (rspResult.getCode() == 0) {
                if (rspResult.getResult() != null) {
                    // Raised before the check below, so after page 1 arrives pageNow is 2.
                    pageNow++;
                    for (QRInfo_circuitBreaker qr : rspResult.getResult().getList()) {
                        // The list is created lazily, so a response with no items leaves
                        // qrInfoList null.
                        if (qrInfoList == null) qrInfoList = new ArrayList<>();
                        qrInfoList.add(qr);
                    }
                    // keep requesting pages until every device has been loaded
                    boolean fetchAllData = rspResult.getResult().getPageNum() * rspResult.getResult().getPageSize() >= rspResult.getResult().getTotal() ||
                            pageNow.longValue() != rspResult.getResult().getPageNum().longValue() + 1;
                    // Worked example: page size 10 and total 25 give 10<25 with pageNow 2 equal to
                    // 1+1, so page 2 is requested, then page 3, where 30>=25 ends paging. A
                    // response whose page number is not pageNow minus one also ends it.
                    if (!fetchAllData) {
                        presenter.queryQRInfoList(productId, pageNow);
                    } else {
                        // The adapter receives devices only once, after the last page is in.
                        adapter.updateFamilyDeviceList(qrInfoList);
                    }
                } else {
                    System.out.println("showQRInfoList result is null................");
                }
            }
        }
    }

    @Override
    public void findFamilyRsp(Object rsp) {
        super.findFamilyRsp(rsp);
        System.out.println("查询家庭：" + rsp.getClass().getSimpleName());
        // Only an ArrayList payload is handled, and its elements are cast to Family unchecked.
        if (rsp instanceof ArrayList) {
            List<Family> familyList = (List<Family>) rsp;
            if (familyList.size() == 0) {
                binding.tvNotice.setVisibility(View.VISIBLE);
            } else {
                binding.tvNotice.setVisibility(View.GONE);

                List<Integer> familyIds = new ArrayList<>();
                // families where the current user is still only invited are not shown
                List<Family> removeList = new ArrayList<>();
                // Families without a master are skipped but stay in the list; those the user
                // masters are collected for the request query; others are dropped when they have
                // no members or when the user's own member entry is still INVITE_REQUEST.
                for (Family family : familyList) {
                    if (family.getMaster() == null) {
                        Log.e("ManagerFamilyActivity", "MangerFamilyActivity -> findFamilyRsp()：master is null...");
                        continue;
                    } else {
                        if (family.getMaster().getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
                            familyIds.add(family.getId());
                        } else if (family.getMember() == null || family.getMember().size() == 0) {
                            removeList.add(family);
                        } else {
                            for (User user : family.getMember()) {
                                if (user.getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
                                    if (user.getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()) {
                                        removeList.add(family);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    System.out.println(family.toString());
                }
                if (removeList.size() > 0) {
                    // removeAll matches by Family.equals, so its definition decides which entries
                    // go.
                    familyList.removeAll(removeList);
                }
                adapter.setFamilyList(productId, familyList);
                // Called even with an empty id list, unlike the event path, which skips the query
                // then.
                presenter.familyInvited_family(familyIds);
            }

        }
    }

    @Override
    public void familyInvited_familyRsp(Object rsp) {
        super.familyInvited_familyRsp(rsp);
        if (rsp instanceof InviterData_v3RspResult) {
            // The result list is used without a null check.
            List<InviterData_v3> familyList = ((InviterData_v3RspResult) rsp).getResult();
            if (familyList.size() == 0) {
                binding.tvRequest.setVisibility(View.GONE);
            } else {
                binding.tvRequest.setVisibility(View.VISIBLE);
                // On an empty list only the header is hidden; the adapter keeps its previous rows.
                requestAdapter.setRequestList(familyList);
            }
        }
    }

    @Override
    public void userInvited_familyRsp(Object rsp) {
        super.userInvited_familyRsp(rsp);
        if (rsp instanceof FamilyRspResult) {
            ArrayList<Family> familyList = (ArrayList<Family>) ((FamilyRspResult) rsp).getResult();
            // addIfAbsent compares by equals, so a family returned twice is listed once.
            CopyOnWriteArrayList<Family> inviterList = new CopyOnWriteArrayList<>();
            // Returning here leaves the inviter list and the notice untouched.
            if (familyList == null || familyList.size() == 0)
                return;
            for (Family family : familyList) {
                if (family.getMember() != null) {
                    for (User user : family.getMember()) {
                        if (user.getId().intValue() == ((JtdlApplication) getApplication()).userInfo.getId().intValue()) {
                            if (user.getInviterStatus() == InviteStatusEnum.INVITE_REQUEST.getStatus()) {
                                // The family's product id is compared as text with this screen's
                                // productId, so invitations for other products are left out.
                                if (family.getProductId() != null && family.getProductId().toString().equals(productId)) {
                                    Log.i("userInvited_familyRsp", family.getMaster().getTelephone() + "邀请你加入[" + family.getName() + "]");
                                    inviterList.addIfAbsent(family);
                                }
                            }
                        }
                    }
                }
            }
            binding.setInviterList(inviterList);
            inviterAdapter.setInviterList(inviterList, ((JtdlApplication) getApplication()).userInfo.getId().intValue());
            // The notice is hidden even when no invitation passed the filters.
            binding.tvNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void acceptFamily_userRsp(Object rsp) {
        super.acceptFamily_userRsp(rsp);
        if (rsp instanceof Result) {
            Result result = (Result) rsp;
            // Gson decodes the untyped result into a LinkedTreeMap whose keys are parsed as
            // integer ids for removeInviterById.
            if (result.getResult() instanceof LinkedTreeMap) {
                LinkedTreeMap map = (LinkedTreeMap) result.getResult();
                if (map.size() > 0) {
                    Iterator iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // The inviter is removed from inviterAdapter before the invitation is
                        // parsed, so a failure below leaves it removed.
                        Family family = inviterAdapter.removeInviterById(Integer.valueOf(next.toString()));
                        if (family != null) {
                            try {
                                Invitation invitation = new Gson().fromJson(new Gson().toJson(map.get(next)), Invitation.class);
                                // Copies the returned status and timestamp onto the member entry
                                // whose id matches the invitation's invited id.
                                for (User user : family.getMember()) {
                                    if (user.getId().intValue() == invitation.getInvitedId()) {
                                        user.setInviterStatus(invitation.getStatusEnum().getStatus());
                                        user.setInviterTimestamp(invitation.getTimestamp());
                                        break;
                                    }
                                }
                                // The joined family is saved to the cache and shown in the family
                                // list, then the inviter header follows what is left in
                                // inviterAdapter.
                                AppConfigUtils.getInstance(this).addFamilyList(productId, family);
                                adapter.addOrUpdateFamily(family);
                                if (inviterAdapter.getInviterList().size() == 0) {
                                    binding.tvInviter.setVisibility(View.GONE);
                                } else {
                                    binding.tvInviter.setVisibility(View.VISIBLE);
                                }
                                Toast.makeText(ManagerFamilyActivity.this, "加入" + family.getMaster().getTelephone() + "-\"" + family.getName() + "\"", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the first key of the map is handled.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void acceptFamily_subRsp(Object rsp) {
        super.acceptFamily_subRsp(rsp);
        if (rsp instanceof Result) {
            Result result = (Result) rsp;
            if (result.getResult() instanceof LinkedTreeMap) {
                LinkedTreeMap map = (LinkedTreeMap) result.getResult();
                if (map.size() > 0) {
                    Iterator iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        Invitation invitation = new Gson().fromJson(new Gson().toJson(map.get(next)), Invitation.class);
                        // The key is parsed as an integer id and passed to the request adapter
                        // together with the returned invitation; only the first key is used.
                        requestAdapter.updateRequestInfo(Integer.valueOf(next.toString()), invitation);
                        if (requestAdapter.getItemCount() == 0) {
                            binding.tvRequest.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void failure(BaseResponse response) {
        super.failure(response);
        // A 404 response shows the empty notice; other codes go only to the base handler.
        if (response.getCode() == 404) {
            binding.tvNotice.setVisibility(View.VISIBLE);
        }
    }
}
