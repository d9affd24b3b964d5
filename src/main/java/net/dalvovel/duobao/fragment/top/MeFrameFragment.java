/*
 * Builds the personal page: a user label plus a menu of management entries, each opening a screen
 * for the current product. onCreate picks a product label by package name, initView wires the
 * menu, and initData fills the user label from the application's user record. onClick reads the
 * product id from the main activity, which the control panel's product spinner updates on each
 * selection. When that id is null, it refuses every entry with a toast.
 */
package net.dalvovel.duobao.fragment.top;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.DeviceTerminalActivity;
import net.dalvovel.duobao.activity.HouseholdTerminalActivity;
import net.dalvovel.duobao.activity.ManageDeviceActivity;
import net.dalvovel.duobao.activity.ManageGroupActivity;
import net.dalvovel.duobao.activity.manager.ManagerFamilyActivity;
import net.dalvovel.duobao.activity.manager.ManagerShareActivity;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.nb.bean.userAuth.Role;
import net.dalvovel.nb.bean.userAuth.User;

public class MeFrameFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "MeFrameFragment";

    /**
     * Not held here; newInstance() returns a new instance on every call.
     */
    private static MeFrameFragment fragment = null;

    private TextView textView;
    private TextView tv_user;
    //用户管理
    private TextView tv_manageHousehold;
    private TextView tv_ManageParenUser;
    private TextView tv_manageSubUser;
    private TextView tv_share;
    private TextView tv_deviceTerminal;
    private TextView tv_householdTerminal;

    private TextView tv_manageDevice;
    private TextView tv_manageGroup;

    /**
     * Label text chosen in onCreate and sent by the household terminal entry in place of a numeric
     * id.
     */
    String smartBreakerNB;
    private User user;

    public static MeFrameFragment newInstance(){
        return new MeFrameFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here, because a fragment is attached before it is created.
        // Packages whose name contains "beta" use the beta label.
        String packageName = getActivity().getApplicationInfo().packageName;
        if (packageName.contains("beta")) {
            smartBreakerNB = getString(R.string.智能断路器NB_beta);
        } else {
            smartBreakerNB = getString(R.string.智能断路器NB);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_frame_fragment_layout, null);
        tv_user = view.findViewById(R.id.tv_user);
        tv_ManageParenUser = view.findViewById(R.id.tv_ManageParenUser);
        tv_ManageParenUser.setOnClickListener(this);
        tv_manageSubUser = view.findViewById(R.id.tv_manageSubUser);
        tv_manageSubUser.setOnClickListener(this);
        tv_manageHousehold = view.findViewById(R.id.tv_manageHousehold);
        tv_manageHousehold.setOnClickListener(this);
        tv_share = view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);

        tv_manageDevice = view.findViewById(R.id.tv_manageDevice);
        tv_manageDevice.setOnClickListener(this);
        tv_manageGroup = view.findViewById(R.id.tv_manageGroup);
        tv_manageGroup.setOnClickListener(this);

        tv_deviceTerminal = view.findViewById(R.id.tv_deviceTerminal);
        tv_deviceTerminal.setOnClickListener(this);
        tv_householdTerminal = view.findViewById(R.id.tv_householdTerminal);
        tv_householdTerminal.setOnClickListener(this);

        return view;
    }

    @Override
    protected void initData() {
        // Shows "系统管理员" as soon as any role has that name and returns. Otherwise it shows the
        // phone number with an "86-" prefix, so telephone T gives "86-T". The label is left
        // unchanged when the user or its role list is null.
        user = ((JtdlApplication) getActivity().getApplication()).userInfo;
        if (user != null && user.getRoles() != null) {
            for (Role role : user.getRoles()) {
                if ("系统管理员".equals(role.getRoleName())) {
                    tv_user.setText("系统管理员");
                    return;
                }
            }
            tv_user.setText("86-" + user.getTelephone());
        }
    }

    @Override
    public void onClick(View v) {
        // All entries share this check, so with no current product even the entry that sends no
        // numeric id is blocked.
        Long productId = ((JtdlApplication) getActivity().getApplication()).mMainActivity.getProductId();
        if (productId == null) {
            Toast.makeText(getContext(), "当前没有产品", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = null;
        Intent intent = null;
        switch (v.getId()) {
            // Each case puts its value under the "productId" key as text and starts its screen.
            case R.id.tv_deviceTerminal:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());

                intent = new Intent(getContext(), DeviceTerminalActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_householdTerminal:
                bundle = new Bundle();
                // This entry sends the product label chosen in onCreate, not the numeric id, under
                // the same key.
                bundle.putString("productId", smartBreakerNB);

                intent = new Intent(getContext(), HouseholdTerminalActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_manageDevice:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());

                intent = new Intent(getContext(), ManageDeviceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_manageGroup:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());

                intent = new Intent(getContext(), ManageGroupActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_manageHousehold:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());

                intent = new Intent(getContext(), ManagerFamilyActivity.class);
                intent.putExtras(bundle);
                // Started through the activity with request code 123, so the result returns to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 123);
                break;
            case R.id.tv_share:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());

                intent = new Intent(getContext(), ManagerShareActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
