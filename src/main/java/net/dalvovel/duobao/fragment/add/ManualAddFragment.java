/*
 * Builds a form that registers a device by name and IMEI against a product id, with an optional
 * family-and-room picker, and sends it through AepUtils.CreateDevice. initView resolves the
 * product id, loads that product's families from AppConfigUtils and fills a two-level picker; the
 * chosen indexes are kept in familySelect and roomSelect. onClick checks the text fields and
 * builds the request. createDevice turns the picker indexes into family and room ids, shows a
 * progress dialog and reports the server's answer by toast. A successful add also posts
 * NBFlashDeviceMsg on the default EventBus.
 */
package net.dalvovel.duobao.fragment.add;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.eventbusMsg.NBFlashDeviceMsg;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.aep.device.CreateDeviceOther;
import net.dalvovel.nb.bean.aep.device.CreateDeviceReqBody;
import net.dalvovel.nb.bean.aep.device.CreateDeviceRspResult;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;

import org.greenrobot.eventbus.EventBus;

public class ManualAddFragment extends BaseFragment implements View.OnClickListener{
    private User user;
    private EditText et_name, et_imei;
    private EditText et_product;
    private RadioGroup rg_subscribe;
    private RadioButton rb_yes, rb_no;
    private TextView tv_addDevice;
    private final String content;
    private final String title;
    private ProgressDialog progressDialog;
    private String productId;
    private List<Family> familyList;
    private CharacterPickerView pickerView;
    /**
     * Picker indexes, with -1 meaning no choice yet. initView sets them when the stored current
     * family is listed, and the picker's change listener updates them after that.
     */
    int familySelect = -1;
    int roomSelect = -1;

    /**
     * The picker's first column holds family names and its second column holds room names per
     * family; index i of familyItems pairs with index i of roomItems.
     */
    List<String> familyItems;
    List<List<String>> roomItems;

    private String productName;


    /**
     * Leaves title, product id and content null, so initView falls back to the NB breaker product
     * id. productName also stays null, so the product field starts empty.
     */
    public ManualAddFragment() {
        this(null, null, null);
    }

    /**
     * productName is not set here, so the product field starts empty.
     */
    public ManualAddFragment(String title, String productId, String content) {
        this.title = title;
        this.productId = productId;
        this.content = content;
    }

    public ManualAddFragment(String title, String productId, String productName, String content) {
        this.title = title;
        this.content = content;
        this.productId = productId;
        this.productName = productName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.manual_add_fragment_layout, null);

        et_product = view.findViewById(R.id.et_product);

        et_product.setText(productName);

        et_name = view.findViewById(R.id.et_name);
        et_imei = view.findViewById(R.id.et_imei);
        rg_subscribe = view.findViewById(R.id.rg_subscribe);
        // The subscribe group starts on yes, which onClick maps to autoObserver 0.
        rg_subscribe.check(R.id.rb_yes);
        rb_yes = view.findViewById(R.id.rb_yes);
        rb_no = view.findViewById(R.id.rb_no);
        tv_addDevice = view.findViewById(R.id.tv_addDevice);
        tv_addDevice.setOnClickListener(this);

        progressDialog = new ProgressDialog(getContext());
        // The logged-in user, read from the application; onClick uses its id as the request's
        // operator.
        user = ((JtdlApplication)getActivity().getApplication()).userInfo;

        // With no product id given, the NB breaker's id is chosen by whether the package name
        // contains "beta": the beta id for a beta build, the release id otherwise.
        if (productId == null) {
            if (getActivity().getApplicationInfo().packageName.contains("beta")) {
                productId = getResources().getString(R.string.智能断路器NB_beta);
            } else {
                productId = getResources().getString(R.string.智能断路器NB);
            }
        }

        // 家庭选择
        familyList = AppConfigUtils.getInstance(getActivity()).getFamilyList(productId);
        // With no families, the position row is hidden and pickerView, familyItems and roomItems
        // stay null. createDevice tests familyList first, so in this case it never reaches
        // familyItems.
        if (familyList == null || familyList.size() == 0) {
            view.findViewById(R.id.ll_position).setVisibility(View.GONE);
            return view;
        }

        FamilyBean currFamilyBean = AppConfigUtils.getInstance(getActivity()).getCurrFamilyBean(productId);

        pickerView = view.findViewById(R.id.pickerView);
        familyItems = new ArrayList<>();
        roomItems = new ArrayList<>();
        // Only families whose master id equals the current user's id are listed. Each listed
        // family gets its rooms plus a trailing "无" entry. For example, rooms Kitchen and Hall
        // give [Kitchen, Hall, 无]; picking index 2 leaves roomSelect equal to the room count, so
        // createDevice sends no room.
        for (int i=0; i<familyList.size(); i++) {
            Family family = familyList.get(i);
            if (family.getMaster().getId().intValue() == ((JtdlApplication)getActivity().getApplication()).userInfo.getId().intValue()) {
                // If this family is the stored current family, it becomes the default choice, with
                // its first room.
                if (currFamilyBean != null && family.getId() == currFamilyBean.getId()) {
                    familySelect = i;
                    roomSelect = 0;
                }
                familyItems.add(family.getName());
                List<String> item = new ArrayList<>();
                if (family.getRooms() != null) {
                    for (Room room : family.getRooms()) {
                        item.add(room.getName());
                    }
                }
                item.add("无");
                roomItems.add(item);
            }
        }

        //选项1
        familyItems.add("无");
        //选项2
        roomItems.add(Arrays.asList("无"));

        // Before this test, a final "无" family with a single "无" room was appended, so the last
        // family index stands for no family.
        if (familyItems.size() > 0) {
            pickerView.setPicker(familyItems, roomItems);
            pickerView.setMaxTextSize(14);
            pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
                @Override
                public void onOptionChanged(int index1, int index2, int index3) {
                    familySelect = index1;
                    roomSelect = index2;
                }
            });

            // 延时设置默认选中项
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 20 ms after initView on this thread's looper and moves the picker to
                    // the current family, or to the last entry "无" when none matched. For example,
                    // three listed families give a size of 4 and ff = 3. The room column is always
                    // set to index 0.
                    int ff = familyItems.size() - 1;
                    if (familySelect >= 0) {
                        ff = familySelect;
                    }
                    pickerView.setSelectOptions(ff, 0);
                }
            }, 20);

            view.findViewById(R.id.ll_position).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_position).setVisibility(View.GONE);
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addDevice:
                // The name is trimmed but the IMEI is taken as typed; if either is empty, a prompt
                // is shown and no request is sent.
                String name = et_name.getText().toString().trim();
                String imei = et_imei.getText().toString();
                // autoObserver is 0 when yes is checked and 1 for any other result, including no
                // checked button (id -1).
                Integer autoObserver = 0;
                int selectId = rg_subscribe.getCheckedRadioButtonId();
                if (selectId != R.id.rb_yes) {
                    autoObserver = 1;
                }
                if (name.isEmpty()) {
                    Utils.ToastShow(getActivity(), "请输入设备名称");
                    return;
                }
                if (imei.isEmpty()) {
                    Utils.ToastShow(getActivity(), "请输入IMEI号");
                    return;
                }
                CreateDeviceReqBody createReq = new CreateDeviceReqBody();
                createReq.setDeviceName(name);
                createReq.setImei(imei);
                createReq.setOperator(user.getId().toString());
                createReq.setOther(new CreateDeviceOther());
                createReq.getOther().setAutoObserver(autoObserver);
                // Long.valueOf throws NumberFormatException if productId is not a decimal number.
                createReq.setProductId(Long.valueOf(productId));

                createDevice(createReq);
                break;
        }

    }

    /**
     * Maps the picker choice to ids. familyId and rooId stay null when there is no choice, when
     * the trailing "无" family is picked, or when the lookup throws. rooId also stays null when the
     * family has no rooms or its "无" room is picked.
     */
    private void createDevice(CreateDeviceReqBody createReq) {
        Integer familyId = null;
        Integer rooId = null;
        // familySelect is checked only against the upper bound: the picker's last family entry,
        // "无", gives no family. A value of -1, left by a never-touched picker, makes get() throw,
        // and the catch turns that into no family.
        if (familyList != null && familyList.size() > 0 && familySelect < familyItems.size() - 1) {
            try {
                Family family = familyList.get(familySelect);
                familyId = family.getId();
                if (family.getRooms() != null && family.getRooms().size() > 0 && roomSelect < family.getRooms().size()) {
                    rooId = family.getRooms().get(roomSelect).getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.e("ManualAddFragment", "familyId = " + familyId + ", rooId = " + rooId + ", productId = " + productId);

        // The dialog stays up until one of the two callbacks below hides it.
        progressDialog.show();
        AepUtils.newInstance((JtdlApplication)getActivity().getApplication(), productId)
            .CreateDevice(createReq, familyId,rooId, new AepListenerAdapter() {
            @Override
            public void onCreateDeviceRsp(CreateDeviceRspResult rsp) {
                super.onCreateDeviceRsp(rsp);
                // Code 0 counts as added and also tells listeners to refresh through
                // NBFlashDeviceMsg. Code 1 only shows an update notice, and any other code shows
                // the server's message.
                if (rsp.getCode() == 0) {
                    Utils.ToastShow(getActivity(), "添加成功");
                    EventBus.getDefault().post(NBFlashDeviceMsg.getInstance());
                } else if (rsp.getCode() == 1) {
                    Utils.ToastShow(getActivity(), "更新成功");
                } else {
                    System.out.println("BBB: code = " + rsp.getCode() + ", msg " + rsp.getMsg());
                    Utils.ToastShow(getActivity(), rsp.getMsg());
                }
                progressDialog.hide();
            }

            @Override
            public void onCreateDeviceFailure(Throwable e) {
                super.onCreateDeviceFailure(e);
                // getMessage() may be null. Connection failures are shown
                // as a generic server error instead of the raw text.
                if (e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")) {
                    Utils.ToastShow(getActivity(), "服务器异常");
                } else {
                    Utils.ToastShow(getActivity(), e.getMessage());
                }
                progressDialog.hide();
            }
        });
    }
}
