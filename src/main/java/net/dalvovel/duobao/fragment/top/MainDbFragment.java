/*
 * Drives the product control panel: a spinner lists product names, and five tappable views act on
 * the chosen product. setProducts fills the spinner and restores the saved choice. The
 * item-selected listener then writes the chosen product id to shared preferences, the main
 * activity and AppConfigUtils. onClick maps the spinner's selected name back to an id through
 * getProductIdByName, then starts MainPanelActivity or AddDeviceActivity with that id, or opens a
 * family popup whose pick flows into setPosition. The products list is shared state: the listener,
 * onClick and the name lookup all index or search it, so it must match the spinner's items.
 */
package net.dalvovel.duobao.fragment.top;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.customdialog.bean.FamilyBean;
import net.dalvovel.customdialog.custom3.CustomPopupWindow;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.activity.AddDeviceActivity;
import net.dalvovel.duobao.activity.MainPanelActivity;
import net.dalvovel.duobao.adapter.recycler.NodeMainRecyclerAdapter;
import net.dalvovel.duobao.fragment.base.BaseFragment;
import net.dalvovel.duobao.http.AepUtils;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.nb.bean.aep.product.Product;
import net.dalvovel.nb.bean.userAuth.Family;

//主控制面板Fragment
public class MainDbFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Not held here; newInstance() returns a new instance on every call.
     */
    private static MainDbFragment fragment = null;

    /**
     * Kept after inflation so setPosition can find the position label later.
     */
    private View view;
    private Spinner spinner;
    /**
     * Same order as the spinner items, so a spinner position is also an index into this list.
     */
    private List<Product> products;
    private ArrayAdapter adapter;

    public static MainDbFragment newInstance(){
        return new MainDbFragment();
    }

    /**
     * Takes the product list and rebuilds the spinner from it. The list is stored before the
     * activity check, so a call made while the fragment is detached only records it, and initData
     * applies it later.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        // Names are collected in product order, so spinner position i names products.get(i).
        String[] sp = new String[products.size()];
        Activity activity = getActivity();
        // Without an activity, the application, resources and preferences used below cannot be
        // reached.
        if (activity == null) {
            return;
        }
        // Reads the last chosen product id; 0 when none was saved.
        long product = ((JtdlApplication) activity.getApplication()).getMySharedPreferencesHelper().
                getLong(getResources().getString(R.string.SELECT_PRODUCT),0);
        int selection = 0;
        // There is no break, so if two products share the saved id the last one wins; with no
        // match, selection stays 0. For example, saved id 7 with product ids [5, 7, 9] gives
        // selection 1.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getProductId() == product) {
                selection = i;
            }
            sp[i] = products.get(i).getProductName();
            // Called once per product with its id as text; the returned object is not kept here.
            AepUtils.newInstance(getActivity().getApplication(), products.get(i).getProductId() + "");
        }
        adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, sp);
        spinner.setAdapter(adapter);
        // After this, the main activity is given the id of the first listed name (null for an
        // empty list). When the item-selected listener fires, it writes the id of the item
        // actually selected.
        spinner.setSelection(selection);

        ((JtdlApplication) getActivity().getApplication()).mMainActivity.setProductId(getProductIdByName(sp.length > 0 ? sp[0] : null));
    }

    /**
     * Applies a family picked in the popup, on the UI thread because it touches the label view.
     */
    public void setPosition(FamilyBean familyBean) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keys the bean by the product id AppConfigUtils currently holds, which the
                // spinner listener updates on each selection, not by the spinner text.
                String productId = AppConfigUtils.getInstance(getContext()).getProductId();
                AppConfigUtils.getInstance(getContext()).setCurrFamilyBean(productId, familyBean);

                ((JtdlApplication) getActivity().getApplication()).getMySharedPreferencesHelper().putString(getResources().getString(R.string.SELECT_POSITION), new Gson().toJson(familyBean));

                // The label shows the picked name, including the "请选择" placeholder when that entry
                // is chosen.
                TextView textView = view.findViewById(R.id.tv_position);
                textView.setText(familyBean.getName());
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root element are ignored.
        view = inflater.inflate(R.layout.fragment_main_db, null);
        view.findViewById(R.id.ll_nbIot).setOnClickListener(this);
        view.findViewById(R.id.ll_wifi).setOnClickListener(this);
        view.findViewById(R.id.ll_ble).setOnClickListener(this);
        view.findViewById(R.id.tv_addDevice).setOnClickListener(this);
        view.findViewById(R.id.tv_position).setOnClickListener(this);
        spinner = view.findViewById(R.id.spinner);
        // The products list must already hold the list that fed the adapter, since position
        // indexes it directly.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println(position + ", " + id + products.get(position).toString());
                ((JtdlApplication) getActivity().getApplication()).getMySharedPreferencesHelper().putLong(getResources().getString(R.string.SELECT_PRODUCT), products.get(position).getProductId());
                ((JtdlApplication) getActivity().getApplication()).mMainActivity.setProductId(products.get(position).getProductId());
                // Records the id and name as the current product in AppConfigUtils, which
                // setPosition and the family lookups read back.
                AppConfigUtils.getInstance(getContext()).setCurrProductBean(products.get(position).getProductId(), products.get(position).getProductName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                System.out.println("onNothingSelected...........");
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Products set while the fragment was detached reach the spinner now.
        if (products != null) {
            setProducts(products);
        }
        getNBDevice();
    }

    @Override
    public void onClick(View v) {
        // A spinner with no products has no selected item, so every tap stops here.
        if (spinner.getSelectedItem() == null) {
            Toast.makeText(getContext(), "当前没有产品", Toast.LENGTH_SHORT).show();
            return;
        }
        // Looks up the id by display name; with duplicate names, the first product carrying that
        // name is used.
        Long productId = getProductIdByName(spinner.getSelectedItem().toString());
        // The position picker is let through without an id. Its family lookups below then use the
        // key "null", since "" plus a null Long gives that text.
        if (productId == null && v.getId() != R.id.tv_position) {
            Toast.makeText(getContext(), "当前没有产品", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_ble:
            case R.id.ll_nbIot:
            case R.id.ll_wifi:

                // The three channel views share one path and differ only in the title extra.
                Bundle bundle = new Bundle();
                if (v.getId() == R.id.ll_nbIot) {
                    bundle.putString("title", "NB-Iot通道");
                } else if (v.getId() == R.id.ll_wifi) {
                    bundle.putString("title", "Wifi通道");
                } else if (v.getId() == R.id.ll_ble) {
                    bundle.putString("title", "蓝牙通道");
                }
                // productId is non-null here, because only tv_position passes the check above with
                // null.
                bundle.putString("productId", productId.toString());
                bundle.putString("productName", spinner.getSelectedItem().toString());

                intent = new Intent(getActivity(), MainPanelActivity.class);
                intent.putExtras(bundle);
                break;
            case R.id.tv_addDevice:
                bundle = new Bundle();
                bundle.putString("productId", productId.toString());
                bundle.putString("productName", spinner.getSelectedItem().toString());

                intent = new Intent(getActivity(), AddDeviceActivity.class);
                intent.putExtras(bundle);
                break;
            case R.id.tv_position:
                // Builds the popup entries from the families stored for this product, narrowing
                // the Long ids with intValue.
                List<FamilyBean> familyList = new ArrayList<>();
                List<Family> familys = AppConfigUtils.getInstance(getContext()).getFamilyList("" + productId);
                if (familys != null) {
                    for (Family family : familys) {
                        familyList.add(new FamilyBean(family.getId().intValue(), family.getName(), family.getMaster().getId().intValue()));
                    }
                }
                // A placeholder entry with id -1 is always added last, so the popup is never
                // empty.
                familyList.add(new FamilyBean(-1, "请选择", -1));
                // The popup marks the stored family as current, or passes id 0 when none is
                // stored.
                FamilyBean currFamilyBean = AppConfigUtils.getInstance(getContext()).getCurrFamilyBean("" + productId);
                new CustomPopupWindow(getActivity(), familyList, (currFamilyBean != null ? currFamilyBean.getId() : 0), new CustomPopupWindow.ClickListener() {
                    @Override
                    public void onSelect(FamilyBean bean) {
                        setPosition(bean);
                    }
                }).show(v);
                break;
        }
        // Only the channel and add-device cases set an intent; the popup case shows its window and
        // starts nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    NodeMainRecyclerAdapter.OnItemClickListener listener = new NodeMainRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };


    private void getNBDevice() {
    }

    //通过产品名称获取对应的产品ID
    private Long getProductIdByName(String name) {
        // Returns null for a null or empty name, when products is unset, or when no name matches.
        // Otherwise it returns the id of the first product whose name equals it exactly.
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (products != null) {
            for (Product product : products) {
                if (name.equals(product.getProductName())) {
                    return product.getProductId();
                }
            }
        }
        return null;
    }
}
