/*
 * Reads the breakers from the application and fills a spinner with them. Choosing one runs
 * showRoutes, which sets the shared breaker and routes and lists the routes in channel order; list
 * positions index into routes. Add, rename and remove go through HttpPresenter. Its answers come
 * back to the three Rsp callbacks, which call changed to merge the returned routes into the
 * selected breaker's set and redraw the list on the UI thread.
 */
package net.dalvovel.duobao.activity.subRoute;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.AppConfigUtils;
import net.dalvovel.duobao.util.Utils;
import net.dalvovel.nb.activity.BaseActivity;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.collector.SubRouteBeanRspResult;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.presenter.HttpPresenter;

/**
 * Sub-routes of the breakers in the app's device list (/v2/subRoute): pick a breaker, tap "add"
 * for a new sub-route on its next route channel (from the product's base_ch) with the typed name,
 * tap a row to rename it with the typed name, hold a row to remove it. Extra "qrInfoId" preselects
 * a breaker.
 */
public class SubRouteActivity extends BaseActivity {
    /**
     * The application's breaker list, or an empty list when it has none, so later size checks need
     * no null test.
     */
    List<QRInfo_circuitBreaker> qrInfoList;
    QRInfo_circuitBreaker breaker;
    /**
     * A sorted copy of the selected breaker's routes; position n in the list view is
     * routes.get(n).
     */
    List<SubRouteBean> routes = new ArrayList<>();
    ArrayAdapter<String> routeAdapter;
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getIntent().getExtras();
        qrInfoList = ((JtdlApplication) getApplication()).getQrInfoList();
        if (qrInfoList == null) qrInfoList = new ArrayList<>();
        super.onCreate(bundle);
        setContentView(R.layout.activity_sub_route);
        ((TextView) findViewById(R.id.tv_title)).setText("子路管理");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);

        ListView lvRoute = findViewById(R.id.lv_route);
        routeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lvRoute.setAdapter(routeAdapter);
        // Renames the tapped route object itself. It is the same object the breaker's set holds,
        // because addAll copies references. The server's answer then replaces it by channel.
        lvRoute.setOnItemClickListener((parent, view, position, id) -> {
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                Utils.ToastShow(this, "请输入子路名称");
                return;
            }
            SubRouteBean route = routes.get(position);
            route.setName(name);
            ((HttpPresenter) presenter).updateSubRouteBean(route);
        });
        // Removes by breaker id, channel and phase. Returning true consumes the press so the tap
        // handler does not also rename.
        lvRoute.setOnItemLongClickListener((parent, view, position, id) -> {
            SubRouteBean route = routes.get(position);
            ((HttpPresenter) presenter).delSubRouteBean(breaker.getId(), route.getCh(), null, route.getPhase());
            return true;
        });
        findViewById(R.id.tv_add).setOnClickListener(v -> addRoute());

        List<String> names = new ArrayList<>();
        int select = 0;
        // Preselects the breaker whose id equals the "qrInfoId" extra; with no extra the default
        // -1 matches nothing and the first breaker is chosen.
        for (int i = 0; i < qrInfoList.size(); i++) {
            names.add(qrInfoList.get(i).getDeviceName());
            if (bundle != null && qrInfoList.get(i).getId() != null && qrInfoList.get(i).getId() == bundle.getInt("qrInfoId", -1)) select = i;
        }
        Spinner spBreaker = findViewById(R.id.sp_breaker);
        spBreaker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        spBreaker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showRoutes(qrInfoList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows the routes at once instead of waiting for the spinner's selection callback; with
        // no breakers the list stays empty.
        if (!qrInfoList.isEmpty()) {
            spBreaker.setSelection(select);
            showRoutes(qrInfoList.get(select));
        }
    }

    @Override
    protected BasePresenter createPresenter(String productId) {
        // Requests run for the given product as the logged-in user.
        return new HttpPresenter(this, productId, ((JtdlApplication) getApplication()).userInfo.getId());
    }

    private void showRoutes(QRInfo_circuitBreaker qrInfo) {
        breaker = qrInfo;
        routes = new ArrayList<>();
        if (qrInfo.getSubRouteBeans() != null) routes.addAll(qrInfo.getSubRouteBeans());
        // Ascending by channel, so rows read 第1路, 第2路, and so on.
        routes.sort((o1, o2) -> o1.getCh() - o2.getCh());
        routeAdapter.clear();
        // A route on channel 3 named "kitchen" shows as "第3路  kitchen".
        for (SubRouteBean route : routes) routeAdapter.add("第" + route.getCh() + "路  " + route.getName());
    }

    private void addRoute() {
        String name = etName.getText().toString().trim();
        if (breaker == null) return;
        if (name.isEmpty()) {
            Utils.ToastShow(this, "请输入子路名称");
            return;
        }
        // the product's route channels start at its config's base_ch: a new route takes the next one
        AppConfigUtils config = AppConfigUtils.getInstance(this);
        // The next channel is one above the highest in use, but not below base_ch. With base_ch 1
        // and channels 1 and 3 it goes 1 → 2 → 4, so the new route takes 4. With no routes it
        // takes 1.
        int ch = Integer.valueOf(config.getRouteChannel(config.getProductId()).get("base_ch").toString());
        for (SubRouteBean route : routes) ch = Math.max(ch, route.getCh() + 1);
        // The route refers to its breaker by id only.
        QRInfo_circuitBreaker owner = new QRInfo_circuitBreaker();
        owner.setId(breaker.getId());
        SubRouteBean route = new SubRouteBean();
        route.setCh(ch);
        route.setName(name);
        route.setCircuitBreaker(owner);
        ((HttpPresenter) presenter).addSubRouteBean(route, ch);
    }

    /** The breaker's sub-routes after a change: the answer's routes replace those of their channels. */
    private void changed(Object data, boolean remove) {
        // Any other answer type, or one without a result list, leaves the routes as they are.
        if (!(data instanceof SubRouteBeanRspResult) || ((SubRouteBeanRspResult) data).getResult() == null) return;
        List<SubRouteBean> result = ((SubRouteBeanRspResult) data).getResult();
        // Applies to the breaker selected when the answer arrives.
        QRInfo_circuitBreaker qrInfo = breaker;
        List<SubRouteBean> kept = new ArrayList<>();
        if (qrInfo.getSubRouteBeans() != null) for (SubRouteBean route : qrInfo.getSubRouteBeans()) {
            boolean hit = false;
            // A kept route is dropped if any returned route has the same channel.
            for (SubRouteBean changed : result) hit |= changed != null && changed.getCh().intValue() == route.getCh().intValue();
            if (!hit) kept.add(route);
        }
        // For removal the returned routes are not added back. With channels {1,2,3}, a delete
        // answer for 2 leaves {1,3}; an update answer for 2 leaves {1,3} plus the new 2.
        if (!remove) for (SubRouteBean changed : result) if (changed != null) kept.add(changed);
        // Stored as a set; showRoutes restores channel order when it copies and sorts.
        qrInfo.setSubRouteBeans(new HashSet<>(kept));
        // The list and field are touched on the UI thread. The name field is cleared after each
        // change so the next action needs a new name.
        runOnUiThread(() -> {
            etName.setText(null);
            showRoutes(qrInfo);
        });
    }

    /**
     * The presenter's answer to addSubRouteBean.
     */
    @Override
    public void addSubRouteBeanRsp(Object data) {
        changed(data, false);
    }

    /**
     * The presenter's answer to a rename.
     */
    @Override
    public void updateSubRouteBeanRsp(Object data) {
        changed(data, false);
    }

    /**
     * The presenter's answer to a removal, merged so the removed channels are not re-added.
     */
    @Override
    public void delSubRouteBeanRsp(Object data) {
        changed(data, true);
    }
}
