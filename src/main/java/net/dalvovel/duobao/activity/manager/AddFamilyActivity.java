/*
 * Collects a family name and address through input dialogs, then asks the presenter to save a new
 * Family for the current user and product. onCreate reads productId from the intent extras and
 * decides whether to show a product name. Each edit dialog writes back trimmed text and calls
 * updateAddFamilyBackground, which both restyles the add button and reports whether both fields
 * are filled. The add click re-runs that check before calling presenter.saveFamily. When
 * saveFamilyRsp later receives an ArrayList, the first family is returned to the caller as JSON
 * with result code 4 and the screen closes.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.customdialog.custom1.dialog.ActionListenerAdapter;
import net.dalvovel.customdialog.custom1.dialog.BaseDialogFragment;
import net.dalvovel.customdialog.custom1.dialog.CustomDialog;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.databinding.ActivityAddFamilyBinding;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class AddFamilyActivity extends BaseActivity implements View.OnClickListener{

    ActivityAddFamilyBinding binding;
    String productId;//产品id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // productId must be read before the layout is built because the product-name branch below
        // depends on it; toString() turns whatever was stored into text, so a Long extra 123
        // becomes "123" and is parsed back by Long.valueOf when saving.
        Bundle bundle = getIntent().getExtras();
        productId = bundle.get("productId").toString();
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_family);
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.create_family_string));

        findViewById(R.id.iv_back).setOnClickListener(this);
        binding.rlFamilyName.setOnClickListener(this);
        binding.rlFamilyAddress.setOnClickListener(this);
        binding.tvAddFamily.setOnClickListener(this);

        //低压监测终端不显示产品名称
        if(getString(R.string.智能低压监测终端).equals(productId) || getString(R.string.智能低压监测终端_beta).equals(productId)){
            binding.llProductName.setVisibility(View.GONE);
        }else {
            binding.llProductName.setVisibility(View.VISIBLE);
            TextView tv_productName = binding.tvProductName;
            String productName;
            // Each known product is matched against two string resources, a release one and a
            // _beta one, and both map to the same display name; any unmatched id falls through and
            // is shown as the raw id, e.g. "42" displays "42".
            if(getString(R.string.智能采集断路器SD).equals(productId) || getString(R.string.智能采集断路器SD_beta).equals(productId)){
                productName = "智能采集断路器SD";
            }else if(getString(R.string.智能采集断路器).equals(productId) || getString(R.string.智能采集断路器_beta).equals(productId)){
                productName = "智能采集断路器";
            }else if(getString(R.string.智能断路器NB).equals(productId) || getString(R.string.智能断路器NB_beta).equals(productId)){
                productName = "智能断路器NB";
            }else {
                productName = productId;
            }
            tv_productName.setText(productName);
        }

    }

    @NonNull
    @Override
    protected BasePresenter createPresenter(String presenterName) {
        // The presenter is tied to the logged-in user's id from the application's userInfo, the
        // same id later wrapped in the User sent with the new Family.
        return new HttpPresenter(this,presenterName,((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        String inputValue;
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_familyName:
                // The current text is passed to the dialog as its initial value, so reopening it
                // edits what is already there instead of starting blank.
                inputValue = ((TextView)findViewById(R.id.tv_familyName)).getText().toString();
                CustomDialog customDialog1 = CustomDialog.newInstance(1, 3, 0,false, new ActionListenerAdapter(){
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        super.onDoneClick(dialog);
                        EditText editText = ((CustomDialog)dialog).input;
                        // When the dialog has no input field, nothing is written and the button
                        // state is left as it was.
                        if (editText != null) {
                            binding.tvFamilyName.setText(editText.getText().toString().trim());
                            // Re-checking after every edit keeps the button background in step
                            // with the two fields.
                            updateAddFamilyBackground();
                        }
                    }
                });
                customDialog1.setInputValue(inputValue);
                customDialog1.show(getSupportFragmentManager(),getResources().getString(R.string.input_create_family_name_string));
                break;
            case R.id.rl_familyAddress:
                inputValue = ((TextView)findViewById(R.id.tv_familyAddress)).getText().toString();
                CustomDialog customDialog2 = CustomDialog.newInstance(1, 3, 0,false, new ActionListenerAdapter(){
                    @Override
                    public void onDoneClick(BaseDialogFragment dialog) {
                        super.onDoneClick(dialog);
                        EditText editText = ((CustomDialog)dialog).input;
                        if (editText != null) {
                            binding.tvFamilyAddress.setText(editText.getText().toString().trim());
                            updateAddFamilyBackground();
                        }
                    }
                });
                customDialog2.setInputValue(inputValue);
                customDialog2.show(getSupportFragmentManager(),getResources().getString(R.string.input_create_family_addr_string));
                break;

            case R.id.tv_addFamily:
                // The check also gates the request: with an empty name or address no save is sent
                // and the button just stays in its invalid style.
                if(updateAddFamilyBackground()){
                    // The Family is built from the user id, the displayed name and address, the
                    // TenantId string resource and productId parsed to a Long.
                    presenter.saveFamily(new Family(new User(((JtdlApplication) getApplication()).userInfo.getId()), binding.tvFamilyName.getText().toString(), binding.tvFamilyAddress.getText().toString(),getResources().getString(R.string.TenantId),Long.valueOf(productId)));
                }
                break;
        }
    }

    /**
     * Returns true only when both the name and the address are non-empty; since dialog input is
     * trimmed first, whitespace-only input ends up empty and keeps the button invalid.
     */
    private boolean updateAddFamilyBackground() {
        if (binding.tvFamilyName.getText().toString().isEmpty() || binding.tvFamilyAddress.getText().toString().isEmpty()) {
            binding.tvAddFamily.setBackground(getDrawable(R.drawable.bg_page_view_invalid));
            return false;
        }else{
            binding.tvAddFamily.setBackground(getDrawable(R.drawable.bg_page_view));
            return true;
        }
    }

    @Override
    public void saveFamilyRsp(Object object) {
        super.saveFamilyRsp(object);
        // Responses that are not an ArrayList are ignored, leaving the screen open. An empty list
        // leaves family null, which Gson serializes as the text "null".
        if(object instanceof ArrayList){
            List<Family> list = (List<Family>) object;
            Family family = null;
            if(list.size() > 0){
                family = list.get(0);
            }
            Intent intent = new Intent();
            intent.putExtra("family", new Gson().toJson(family));
            // Result code 4 with the "family" JSON extra is what the calling screen receives.
            setResult(4, intent);
            finish();
            System.out.println("保存家庭返回："+family);
        }
    }
}
