/*
 * Looks up another account's families by phone number and lets the user pick one to attach under a
 * subfamily. The search button calls presenter.findFamily. findFamilyRsp keeps the families whose
 * master has that phone and that are not already in the current tree, then fills an options
 * picker. Choosing an entry returns result 6 with subFamilyId and the chosen family as JSON.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

public class OtherSubFamilyActivity extends BaseActivity implements View.OnClickListener {

    EditText telephone_edit;
    List<Family> familyList;
    String phone, productId;
    OptionsPickerView<Object> pickerView;
    Family family;
    int subFamilyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. The family parsed from JSON is the tree that is
        // searched to exclude families already present.
        productId = getIntent().getStringExtra("productId");
        family = new Gson().fromJson(getIntent().getStringExtra("family"), Family.class);
        subFamilyId = getIntent().getIntExtra("subFamilyId", 0);
        super.onCreate(getIntent().getExtras());
        setContentView(R.layout.activity_other_sub_family_activity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("其他账号");
        telephone_edit = findViewById(R.id.et_phone);
    }

    @Override
    protected BasePresenter createPresenter(String userId) {
        return new HttpPresenter(this, userId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                phone = telephone_edit.getText().toString().trim();
                // An empty phone does nothing, and the master's own phone is refused with a toast.
                if (phone.isEmpty()) {
                    return;
                }
                if (phone.equals(family.getMaster().getTelephone())) {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // familyList caches the last search. Every entry's master has the searched phone,
                // so checking the first entry is enough to reshow the picker for the same number
                // without a request. A different number clears the list first, and a list left
                // empty also leads to a new request.
                if (familyList == null) {
                    familyList = new ArrayList<>();
                } else if (familyList.size() > 0) {
                    if (familyList.get(0).getMaster().getTelephone().equals(phone)) {
                        pickerView.show();
                        return;
                    } else {
                        familyList.clear();
                    }
                }
                presenter.findFamily(null, phone, null, Long.valueOf(productId));
                break;
        }

    }

    /*
     * 请求到获取的找家庭数据
     * */
    @Override
    public void findFamilyRsp(Object objects) {
        super.findFamilyRsp(objects);
        // A null response means the user was not found. An empty list means they have no family.
        if (objects == null) {
            Toast.makeText(this, "无法找到该用户", Toast.LENGTH_SHORT).show();
        } else if (objects instanceof ArrayList) {
            ArrayList<Family> families = (ArrayList<Family>) objects;
            if (families.size() == 0) {
                Toast.makeText(this, "该用户没有创建家庭", Toast.LENGTH_SHORT).show();
            } else {
                for (Family f : families) {
                    if (f.getMaster().getTelephone().equals(phone)) {
                        // Keeps only families of that phone's master whose id is not already
                        // anywhere in family's tree, as checked by ManagerTools.getFamily.
                        if (ManagerTools.getFamily(family, f.getId()) == null) {
                            familyList.add(f);
                        }
                    }
                }
                if (familyList.size() == 0) {
                    Toast.makeText(this, "该用户下没有可用的家庭", Toast.LENGTH_SHORT).show();
                } else {
                    initOptionsPicker(familyList);
                    pickerView.show();
                }
            }
        }
    }

    @Override
    public void failure(BaseResponse baseResponse) {
        super.failure(baseResponse);
    }

    /*
     * 家庭名称选择器
     * */
    private void initOptionsPicker(List<Family> families) {
        // The picker is built once, and its listener reads familyList by index. The names given to
        // setNPicker therefore follow familyList's order, and only the names are refreshed on
        // later searches.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    Family families = familyList.get(options1);
                    Intent it = new Intent();
                    it.putExtra("subFamilyId", subFamilyId);
                    it.putExtra("subSubfamily", new Gson().toJson(families));
                    // Result code 6 carries the subFamilyId passed in and the selected family.
                    setResult(6, it);
                    finish();
                }
            }).setTitleText(getResources().getString(R.string.SELECT_FAMILY))
                    .setTitleSize(12).setContentTextSize(12).build();
        }
        List<Object> familyNames = new ArrayList<>();
        for (Family f : families) {
            familyNames.add(f.getName());
        }
        pickerView.setNPicker(familyNames, null, null);
    }
}
