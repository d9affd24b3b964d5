/*
 * Parses the scanned text into a breaker id, asks the server for that breaker, and shows the
 * record it gets back. The record can then be bound to a family and room the user picks.
 * rspUpdateQRInfo serves both the lookup reply and the add reply, and bAdding tells them apart.
 * The add button is enabled only when a lookup finds a record with no family.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jeesoft.widget.pickerview.OnOptionChangedListener;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.bean.binding.viewModel.QRInfoViewModel;
import net.dalvovel.duobao.databinding.ActivityQrResultBinding;
import net.dalvovel.duobao.eventbusMsg.NBFlashDeviceMsg;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.Constant;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreakerRspResult;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of a QR scan (extras "qr_scan_result" and "productId" from AddDeviceActivity): the
 * scanned text is cut into a breaker record, the server's record of that breaker is looked up
 * and shown, and "add" binds it to the picked family and room (POST /v2/qr).
 */
public class QRResultActivity extends BaseActivity implements View.OnClickListener {
    ActivityQrResultBinding binding;
    QRInfoViewModel viewModel;
    String productId;
    List<Family> familyList;
    List<Family> ownFamilies = new ArrayList<>();
    /**
     * familySelect stays -1 when the user owns no family, so no ids are sent.
     */
    int familySelect = -1, roomSelect = 0;
    /**
     * Set just before the add request so that the shared reply callback treats the next reply as
     * the add result.
     */
    boolean bAdding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getIntent().getExtras();
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_result);
        viewModel = new ViewModelProvider(this).get(QRInfoViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setQrInfoViewModel(viewModel);
        binding.ivBack.setOnClickListener(this);
        binding.tvAddDevice.setOnClickListener(this);
        // Stays disabled until a lookup returns a record that has no family.
        binding.tvAddDevice.setEnabled(false);
        initPosition();

        // A missing extra parses as empty text, which the next check reports as an invalid code.
        QRInfo_circuitBreaker scanned = new QRInfo_circuitBreaker(this, bundle.getString(Constant.INTENT_EXTRA_KEY_QR_SCAN, ""));
        if (scanned.getCircuitBreaker() == null || scanned.getCircuitBreaker().isEmpty()) {
            binding.tvTip.setText("无效的二维码");
            return;
        }
        binding.tvBreakerName.setText(scanned.getCircuitBreaker());
        binding.tvTip.setText("查询中...");
        ((HttpPresenter) presenter).queryCircuitBreakerByID(scanned.getCircuitBreaker());
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    /** The families that the user is master of, each with its rooms and a last "无" entry. */
    private void initPosition() {
        familyList = AppConfigUtils.getInstance(this).getFamilyList(productId);
        Integer userId = ((JtdlApplication) getApplication()).userInfo.getId();
        List<String> familyItems = new ArrayList<>();
        List<List<String>> roomItems = new ArrayList<>();
        if (familyList != null) for (Family family : familyList) {
            // Only families whose master is the current user are offered. ownFamilies keeps them
            // in the picker's order.
            if (family.getMaster() == null || family.getMaster().getId().intValue() != userId.intValue()) continue;
            ownFamilies.add(family);
            familyItems.add(family.getName());
            List<String> item = new ArrayList<>();
            if (family.getRooms() != null) for (Room room : family.getRooms()) item.add(room.getName());
            // Picking "无" makes roomSelect equal to the room count. For a family with two rooms,
            // index 2 fails the check in onClick, so roomId stays null.
            item.add("无");
            roomItems.add(item);
        }
        if (ownFamilies.isEmpty()) {
            binding.llPosition.setVisibility(View.GONE);
            return;
        }
        // A final family "无" makes familySelect equal to ownFamilies.size(). It fails the range
        // check, so familyId and roomId are both sent as null.
        familyItems.add("无");
        roomItems.add(Arrays.asList("无"));
        familySelect = 0;
        binding.pickerView.setPicker(familyItems, roomItems);
        binding.pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int index1, int index2, int index3) {
                familySelect = index1;
                roomSelect = index2;
            }
        });
        binding.pickerView.setSelectOptions(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_addDevice) {
            // The button is enabled only after a lookup has set this value, so record is not null
            // here.
            QRInfo_circuitBreaker record = viewModel.getLiveData().getValue();
            String name = binding.etDeviceName.getText().toString().trim();
            if (name.isEmpty()) {
                Utils.ToastShow(this, "请输入设备名称");
                return;
            }
            record.setDeviceName(name);
            Integer familyId = null, roomId = null;
            if (familySelect >= 0 && familySelect < ownFamilies.size()) {
                Family family = ownFamilies.get(familySelect);
                familyId = family.getId();
                // The room index is checked against the family's real rooms.
                if (family.getRooms() != null && roomSelect < family.getRooms().size()) roomId = family.getRooms().get(roomSelect).getId();
            }
            bAdding = true;
            // Disabled until the reply arrives, so a second tap cannot send the add twice.
            binding.tvAddDevice.setEnabled(false);
            ((HttpPresenter) presenter).addQRInfo(record, familyId, roomId);
        }
    }

    @Override
    public void rspUpdateQRInfo(Object reply) {
        // A reply with a nonzero code, or of any other type, gives a null record.
        QRInfo_circuitBreaker record = reply instanceof QRInfo_circuitBreakerRspResult && ((QRInfo_circuitBreakerRspResult) reply).getCode() == 0
                ? ((QRInfo_circuitBreakerRspResult) reply).getResult() : null;
        runOnUiThread(() -> {
            // While adding, any reply that arrives here ends the screen and posts NBFlashDeviceMsg
            // on the default EventBus.
            if (bAdding) {
                Utils.ToastShow(this, "添加成功");
                EventBus.getDefault().post(NBFlashDeviceMsg.getInstance());
                finish();
            } else if (record == null) {
                binding.tvTip.setText("未找到该设备");
            } else {
                viewModel.getLiveData().setValue(record);
                // A record that already has a family is shown with a tip and cannot be added
                // again.
                boolean bound = record.getFamily() != null;
                binding.tvTip.setText(bound ? "该设备已被添加" : "");
                binding.tvAddDevice.setEnabled(!bound);
            }
        });
    }

    @Override
    public void errProcess(String method) {
        super.errProcess(method);
        // Clears the flag so the next reply counts as a lookup. The button comes back only if the
        // shown record has a server id.
        bAdding = false;
        runOnUiThread(() -> binding.tvAddDevice.setEnabled(viewModel.getLiveData().getValue().getId() != null));
    }
}
