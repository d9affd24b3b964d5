/*
 * Shows and edits the notify phone record of one device. getSmsNotifyPhoneInfo asks AepUtils for
 * the devices of the current product and fills the spinner. Choosing a device, or loading the
 * list, fetches that device's record through DatabaseUtils into the phone field and the two check
 * boxes. The save button writes the edited record back with UpdateSmsNotifyPhone. The callbacks
 * share deviceId, which marks the device whose record is wanted, and smsNotifyPhone, which is the
 * record a save starts from.
 */
package net.dalvovel.duobao.fragment.top;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.http.DatabaseUtils;
import net.dalvovel.duobao.http.listener.AepListenerAdapter;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.bean.aep.device.DeviceInfo;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.sms.SmsNotifyPhone;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The smart tab: the SMS and voice notify phone of one device of the chosen product. MainActivity
 * calls getSmsNotifyPhoneInfo when the tab is shown.
 */
public class SmartFrameFragment extends BaseFragment implements View.OnClickListener {
    private Spinner sp_device;
    private EditText et_phone;
    private CheckBox cb_sms, cb_vms;
    /**
     * Parallel to the spinner's rows: position i of the spinner is devices.get(i), because both
     * are replaced together in showDevices.
     */
    private List<DeviceInfo> devices = new ArrayList<>();
    /**
     * The device whose record was last requested. It is null when there is no device, and a null
     * here blocks saving.
     */
    private String deviceId;
    /**
     * The record last loaded or returned by a save; onClick edits this object, so fields the
     * screen does not show are sent back unchanged.
     */
    private SmsNotifyPhone smsNotifyPhone;
    /**
     * The payload of a Result arrives as a JSON tree, so String.valueOf of it gives JSON text that
     * this Gson parses with the server's date pattern.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").create();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_frame_fragment_layout, null);
        sp_device = view.findViewById(R.id.sp_device);
        et_phone = view.findViewById(R.id.et_phone);
        cb_sms = view.findViewById(R.id.cb_sms);
        cb_vms = view.findViewById(R.id.cb_vms);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        sp_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips a request for the device already asked for, such as the first device that
                // showDevices has just requested, so one selection does not fetch twice.
                if (!devices.get(position).getDeviceId().equals(deviceId)) {
                    findSmsNotifyPhone(devices.get(position).getDeviceId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    /**
     * Reloads the devices of the product chosen on the home tab, then the notify phone of the
     * first one.
     */
    public void getSmsNotifyPhoneInfo() {
        Activity activity = getActivity();
        // sp_device is still null before initView has run, and getActivity is null while the
        // fragment is detached; in both cases nothing happens.
        if (activity == null || sp_device == null) {
            return;
        }
        Long productId = ((JtdlApplication) activity.getApplication()).mMainActivity.getProductId();
        if (productId == null) {
            Utils.ToastShow(activity, "当前没有产品");
            return;
        }
        AepUtils.newInstance(activity.getApplication(), productId.toString()).QueryDeviceList(null, 1L, 100L, new AepListenerAdapter() {
            @Override
            public void onQueryDeviceListRsp(QueryDeviceListRspResult rspResult) {
                // A missing result or list becomes an empty list, which clears the spinner and the
                // phone fields.
                List<DeviceInfo> list = rspResult.getResult() == null ? null : rspResult.getResult().getList();
                // The spinner may only be touched on the main thread, so the update is posted
                // there; the failure toast needs no posting because ToastShow posts itself.
                activity.runOnUiThread(() -> showDevices(list == null ? new ArrayList<>() : list));
            }

            @Override
            public void onQueryDeviceListFailure(Throwable t) {
                Utils.ToastShow(activity, "获取设备列表失败：" + t.getMessage());
            }
        });
    }

    private void showDevices(List<DeviceInfo> list) {
        devices = list;
        List<String> names = new ArrayList<>();
        for (DeviceInfo device : list) {
            names.add(device.getDeviceName() == null ? device.getDeviceId() : device.getDeviceName());
        }
        sp_device.setAdapter(new ArrayAdapter<>(mContext, R.layout.spinner_item, names));
        // Cleared first, so the record of a device from the previous list is neither shown nor
        // saved; with an empty list it stays null and save reports no device.
        deviceId = null;
        showPhone(null);
        if (!list.isEmpty()) {
            findSmsNotifyPhone(list.get(0).getDeviceId());
        }
    }

    private void findSmsNotifyPhone(String id) {
        // Set before the request returns, so a late reply for a device chosen earlier fails the id
        // check when it arrives.
        deviceId = id;
        DatabaseUtils databaseUtils = DatabaseUtils.newInstance(mContext.getApplicationContext());
        databaseUtils.FindSmsNotifyPhone(id, new DatabaseUtils.HttpResponseListener() {
            @Override
            public void OnFailureResult(Call call, IOException e) {
                Utils.ToastShow(mContext, "获取通知电话失败：" + e.getMessage());
            }

            @Override
            public void OnSuccessResult(Call call, Response response) throws IOException {
                // A non-2xx status, an unreadable body or a non-zero code all end in the same
                // failure toast.
                Result result = response.isSuccessful() ? databaseUtils.getResult(response) : null;
                if (result == null || result.getCode() != 0) {
                    Utils.ToastShow(mContext, "获取通知电话失败");
                    return;
                }
                List<SmsNotifyPhone> phones = gson.fromJson(String.valueOf(result.getResult()), new TypeToken<List<SmsNotifyPhone>>() {
                }.getType());
                // Only the first record is used; an empty list gives null, which shows blank
                // fields.
                SmsNotifyPhone phone = phones == null || phones.isEmpty() ? null : phones.get(0);
                ((Activity) mContext).runOnUiThread(() -> {
                    // Example: the user picks device A, then device B before A's reply comes;
                    // deviceId is then B, so A's record is dropped instead of being shown under B.
                    if (id.equals(deviceId)) {
                        showPhone(phone);
                    }
                });
            }
        });
    }

    private void showPhone(SmsNotifyPhone phone) {
        smsNotifyPhone = phone;
        et_phone.setText(phone == null ? "" : phone.getPhone());
        // Boolean.TRUE.equals leaves the box unchecked when the flag is null.
        cb_sms.setChecked(phone != null && Boolean.TRUE.equals(phone.getEnabled_sms()));
        cb_vms.setChecked(phone != null && Boolean.TRUE.equals(phone.getEnabled_vms()));
    }

    @Override
    public void onClick(View v) {
        if (deviceId == null) {
            Utils.ToastShow(mContext, "当前没有设备");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if (phone.isEmpty()) {
            Utils.ToastShow(mContext, "请输入通知电话");
            return;
        }
        // With no loaded record a fresh one is built; otherwise the loaded one is edited in place.
        SmsNotifyPhone notifyPhone = smsNotifyPhone != null ? smsNotifyPhone : new SmsNotifyPhone();
        notifyPhone.setPhone(phone);
        notifyPhone.setEnabled_sms(cb_sms.isChecked());
        notifyPhone.setEnabled_vms(cb_vms.isChecked());
        // Only a record with no device list is tied to the current device; a loaded record keeps
        // the device list it came with.
        if (notifyPhone.getNbDevices() == null) {
            NBDevice device = new NBDevice();
            device.setDeviceId(deviceId);
            notifyPhone.setNbDevices(Collections.singletonList(device));
        }
        DatabaseUtils databaseUtils = DatabaseUtils.newInstance(mContext.getApplicationContext());
        databaseUtils.UpdateSmsNotifyPhone(notifyPhone, new DatabaseUtils.HttpResponseListener() {
            @Override
            public void OnFailureResult(Call call, IOException e) {
                Utils.ToastShow(mContext, "保存失败：" + e.getMessage());
            }

            @Override
            public void OnSuccessResult(Call call, Response response) throws IOException {
                Result result = response.isSuccessful() ? databaseUtils.getResult(response) : null;
                if (result != null && result.getCode() == 0) {
                    // Keeps the record the server returned, so a second save starts from the
                    // stored version.
                    smsNotifyPhone = gson.fromJson(String.valueOf(result.getResult()), SmsNotifyPhone.class);
                    Utils.ToastShow(mContext, "保存成功");
                } else {
                    // The server's message is appended only when the body could be parsed.
                    Utils.ToastShow(mContext, "保存失败" + (result == null ? "" : "：" + result.getMsg()));
                }
            }
        });
    }
}
