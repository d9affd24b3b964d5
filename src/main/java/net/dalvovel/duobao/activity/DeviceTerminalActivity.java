/*
 * Offers buttons that call the HTTP presenter for household and device-sharing operations, then
 * logs each response. createPresenter stores the token it receives as productId and builds an
 * HttpPresenter with the application's current user id. onClick passes productId and a fixed
 * string to the bind, unbind, share and unshare requests. The presenter answers through the
 * overridden callbacks, which call the base implementation first and then print the result. The
 * household-list callback also keeps the list, and shows a toast on a nonzero code.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityDeviceTerminalBinding;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.HouseHoldRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class DeviceTerminalActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    private ActivityDeviceTerminalBinding binding;
    private String productId;
    /**
     * Stays null until a household-list response arrives with code 0.
     */
    List<HouseHold> ownHouseholds = null;


    /*************************    生命周期相关方法    ***************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(getIntent().getExtras());

        // 初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_terminal);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("设备端");

        binding.tvGetHousehold.setOnClickListener(this);
        binding.tvGetDeviceByHousehold.setOnClickListener(this);
        binding.tvGetDeviceByOwn.setOnClickListener(this);
        binding.tvShareDevice.setOnClickListener(this);
        binding.tvUnShareDevice.setOnClickListener(this);
        binding.tvBindDevice.setOnClickListener(this);
        binding.tvUnbindDevice.setOnClickListener(this);
        binding.tvRelativeDevice.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter(String token) {
        // productId is set only here, so the requests in onClick send null if createPresenter has
        // not run yet.
        productId = token;
        // The user id is read from the application once, when the presenter is built.
        return new HttpPresenter(this, token, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_bindDevice:
                // The same fixed string is the second argument of all four device requests in this
                // switch; the trailing 1 is passed on as is.
                presenter.bindNBHousehold(productId, "5c333eb06ece4bd7be585bdc04dd4fc0", 1);// 绑定设备
                break;

            case R.id.tv_getHousehold:
                presenter.getAllHouseHoldsByUserId(((JtdlApplication) getApplication()).userInfo.getId());// 获取用户的所有家庭列表
                break;

            case R.id.tv_shareDevice:
                // Shares with a one-element list holding 3, while the unshare request below sends
                // an empty list.
                presenter.shareDeviceToUser(productId, "5c333eb06ece4bd7be585bdc04dd4fc0", Arrays.asList(3));
                break;

            case R.id.tv_unShareDevice:
                presenter.unShareDeviceToUser(productId, "5c333eb06ece4bd7be585bdc04dd4fc0", new ArrayList<>());
                break;

            case R.id.tv_unbindDevice:
                presenter.unbindNBHousehold(productId, "5c333eb06ece4bd7be585bdc04dd4fc0");
                break;
        }
    }


    /*************************    回调方法    ***************************/

    @Override
    public void getAllHouseHoldsByUserIdRsp(Object result) {
        // The base handler runs first; the cast that follows throws ClassCastException for a
        // result of any other type.
        super.getAllHouseHoldsByUserIdRsp(result);

        HouseHoldRspResult response = (HouseHoldRspResult) result;
        // Code 0 counts as success; any other code leaves ownHouseholds unchanged and shows the
        // server message to the user.
        if(response.getCode()==0){
            ownHouseholds = response.getResult();

            System.out.println("4.用户的所有家庭：");
            for(HouseHold item : ownHouseholds){
                System.out.println(item.toString());
            }

        }else{
            System.err.println("获取家庭失败：" + response.getCode() + ", " + response.getMsg());
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindHouseholdRspResult(Object result) {
        super.bindHouseholdRspResult(result);
        System.out.println("设备绑定成功：" + result.toString());
    }

    @Override
    public void unbindHouseholdRspResult(Object result) {
        super.unbindHouseholdRspResult(result);
        // A null result is printed as the text null instead of being dereferenced.
        System.out.println("设备解绑成功：" + (result==null ? "null" : result.toString()));
    }

    @Override
    public void shareDeviceToUserRspResult(Object result) {
        super.shareDeviceToUserRspResult(result);
        System.out.println("分享设备成功：" + result.toString());
    }

    @Override
    public void unShareDeviceToUserRspResult(Object result) {
        super.unShareDeviceToUserRspResult(result);
        System.out.println("取消分享成功：" + result.toString());
    }


    @Override
    public void errProcess(String err) {
        // Errors are only printed after the base handling; no state in this activity changes.
        super.errProcess(err);
        System.out.println(err);
    }
}
