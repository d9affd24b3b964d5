/*
 * Shows a title bar with a back control and a button that asks the presenter for every household
 * of the signed-in user. It prints the returned list, or on failure logs the error and shows it in
 * a toast. The presenter is a HouseHoldPresenter built in createPresenter from the product id it
 * receives and the user id held by the application object. onClick sends the request, and the
 * getAllHouseHoldsByUserIdRsp override handles the reply object.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityHouseholdTerminalBinding;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.HouseHoldRspResult;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HouseHoldPresenter;

public class HouseholdTerminalActivity extends net.dalvovel.nb.activity.BaseActivity implements View.OnClickListener {

    ActivityHouseholdTerminalBinding binding;

    /**
     * Null until a successful household reply arrives; after that it holds the list from the
     * latest successful reply.
     */
    List<HouseHold> ownHouseholds = null;

    /**
     * Set only in createPresenter, from its argument, not from the intent extras.
     */
    String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView below, because window features cannot be requested once
        // content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = this.getIntent().getExtras();
        // The base onCreate receives the intent extras, not savedInstanceState.
        super.onCreate(bundle);

        //databinding相关
        binding = DataBindingUtil.setContentView(this, R.layout.activity_household_terminal);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("家庭/用户端");

        binding.tvGetHousehold.setOnClickListener(this);
        binding.tvShareDevice.setOnClickListener(this);

    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        this.productId = productId;
        return new HouseHoldPresenter(this, productId, ((JtdlApplication) this.getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            /************************************家庭/用户端***************************************/
            case R.id.tv_getHousehold://获取家庭，3
                // Uses the same application user id that was given to the presenter when it was
                // created.
                presenter.getAllHouseHoldsByUserId(((JtdlApplication) this.getApplication()).userInfo.getId());
                break;
        }
    }

    /*******************家庭/用户端*****************************/

    @Override
    public void getAllHouseHoldsByUserIdRsp(Object object) {
        super.getAllHouseHoldsByUserIdRsp(object);
        HouseHoldRspResult householdRspResult = (HouseHoldRspResult) object;
        // A code of 0 marks success; any other code goes to the error branch, which logs the code
        // and message and shows the message in a short toast.
        if (householdRspResult.getCode() == 0) {
            //设置家庭列表
            ownHouseholds = householdRspResult.getResult();
            System.out.println("3.用户的所有家庭：");
            for (HouseHold householdItem : this.ownHouseholds) {
                System.out.println(householdItem.toString());
            }
        } else {
            System.err.println("获取家庭失败：" + householdRspResult.getCode() + ", " + householdRspResult.getMsg());
            Toast.makeText(this, householdRspResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


}
