/*
 * Lets the user choose which family to attach as a sub-family of the current family. The family
 * list arrives as JSON, and the current family is picked out of it by familyId. The
 * current-account row builds a picker of families filtered by ManagerTools checks and returns the
 * chosen one with result code 5. The other-account row hands off to OtherSubFamilyActivity and
 * relays any result that is not a cancel. Either way, this screen finishes once it has passed a
 * result back.
 */
package net.dalvovel.duobao.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.nb.bean.userAuth.Family;

public class ManagerSubFamilyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * All families from the extra; stays null if the extra list is empty.
     */
    List<Family> familyList;
    /**
     * The family whose id equals the familyId extra; null if none matches.
     */
    Family family;
    int subFamilyId;
    String productId;

    ActivityResultLauncher<Intent> intentActivityResultLauncher;



    /*********************  三级级联  *********************/
    List<Object> options1Items = new ArrayList<>();

    /**
     * Built once on first use; a selected position indexes into options1Items.
     */
    OptionsPickerView<Object> pickerView;

    /*****************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        productId = bundle.getString("productId");
        int familyId = bundle.getInt("familyId");
        // Raw List parsing yields maps, so each map is written back to JSON and parsed again as a
        // Family.
        List<Map<String, Object>> temList = new Gson().fromJson(bundle.getString("familyList"), List.class);
        for (Map<String, Object> temMap : temList) {
            if (familyList == null) {
                familyList = new ArrayList<>();
            }
            Family temFamily = new Gson().fromJson(new Gson().toJson(temMap), Family.class);
            familyList.add(temFamily);
            // getId() is unboxed for the comparison with the int familyId.
            if (temFamily.getId() == familyId) {
                family = temFamily;
            }
        }
        subFamilyId= bundle.getInt("subFamilyId");
        ManagerTools.getFamily(family, subFamilyId);


        // Fields are filled before super.onCreate, which receives the extras bundle.
        super.onCreate(bundle);
        setContentView(R.layout.activity_manager_sub_family);

        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.subFamily_source_string));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_account_current).setOnClickListener(this);
        findViewById(R.id.rl_account_other).setOnClickListener(this);

        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() != RESULT_CANCELED) {
                            setResult(result.getResultCode(), result.getData());
                            finish();
                        }
                    }
                });

    }

    private void initOptionsPicker(int resId) {
        if (resId == R.id.rl_account_current) {
            if (pickerView == null) {
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        Family selectFamily = (Family) options1Items.get(options1);

                        Intent dataIntent = new Intent();
                        dataIntent.putExtra("subFamilyId", subFamilyId);
                        dataIntent.putExtra("subSubFamily", new Gson().toJson(selectFamily));
                        // Result code 5, with the chosen family's JSON and the original
                        // subFamilyId, tells the caller that a family from the current account was
                        // picked.
                        setResult(5, dataIntent);

                        finish();
                    }
                })
                .setTitleText(getResources().getString(R.string.SELECT_FAMILY))
                .setTitleSize(12)
                .setContentTextSize(12)
                .build();
            }

            // temList holds the names shown by the picker, and options1Items holds the matching
            // Family objects at the same positions. options1Items is cleared so that every tap
            // rebuilds it from scratch.
            List<Object> temList = new ArrayList<>();
            options1Items.clear();

            // Collects the ids to exclude; addIfAbsent keeps each id only once, and contains later
            // matches the boxed ids by equals.
            CopyOnWriteArrayList removeList = new CopyOnWriteArrayList();
            for (Family fly : familyList) {
                // The current family itself is never offered as an option.
                if (fly.getId().intValue() == family.getId().intValue()) {
                    removeList.addIfAbsent(fly.getId());
                } else if (ManagerTools.getSubFamilyLevel(fly, 1) >= getResources().getInteger(R.integer.MAX_LEVEL)) {
                    //子家庭层级达到上限的排除
                    removeList.addIfAbsent(fly.getId());
                } else { //已有子家庭，也排除
                    // A family in which ManagerTools.getFamily finds the current family's id is
                    // excluded as well.
                    Family f = ManagerTools.getFamily(fly, family.getId());
                    if (f != null) {
                        removeList.addIfAbsent(fly.getId());
                    }
                }

                // Any other family that getFamily finds within fly is excluded too. For example,
                // with families 1, 2 and 3 and current family 1, family 1 is dropped, and if
                // getFamily(family 2, 3) is non-null then family 3 is dropped.
                for (Family temF : familyList) {
                    if (temF.getId().intValue() == fly.getId().intValue()) {
                        continue;
                    }
                    if (fly.getId() == 1) {
                        System.out.println();
                    }

                    Family findF = ManagerTools.getFamily(fly, temF.getId());
                    if (findF != null) {
                        removeList.addIfAbsent(temF.getId());
                        continue;
                    }
                }
            }
            System.out.println("AAAA: " + removeList.toString());
            // Only families whose id was never collected become options, in their original list
            // order.
            for (Family f : familyList) {
                if (removeList.contains(f.getId())) {
                    continue;
                }
                options1Items.add(f);
                temList.add(f.getName());
            }

            // This title replaces the one set on the builder.
            pickerView.setTitleText("当前账号");
            // An empty list shows a notice, and onClick then does not show the picker.
            if (options1Items == null || options1Items.size() <= 0) {
                Toast.makeText(this, "未找到匹配的家庭", Toast.LENGTH_SHORT).show();
            }
            // A single column is used; the second and third levels are null.
            pickerView.setNPicker(temList, null, null);
        } else if (resId == R.id.rl_account_other) {
            // OtherSubFamilyActivity receives the product id, the current family as JSON and the
            // target subFamilyId; its result comes back through the launcher.
            Intent intent = new Intent(this, OtherSubFamilyActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("family", new Gson().toJson(family));
            intent.putExtra("subFamilyId", subFamilyId);

            intentActivityResultLauncher.launch(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_account_current:
                initOptionsPicker(R.id.rl_account_current);
                // initOptionsPicker has just rebuilt options1Items, so this check reflects the
                // current filter.
                if (!options1Items.isEmpty()) {
                    pickerView.show();
                }
                break;
            case R.id.rl_account_other:
                initOptionsPicker(R.id.rl_account_other);
                break;
        }
    }
}
