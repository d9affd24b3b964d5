/*
 * Subclasses supply createPresenter and override only the replies their screen uses; the rest fall
 * to the defaults here. The presenter is attached before init runs and detached in onDestroy, so
 * it serves this view only between those two points. Error replies go through show, which drops
 * null text and finishing screens and posts a short Toast on the UI thread. Every other default
 * hands its reply to unhandled, which logs it under the subclass's simple name.
 */
package net.dalvovel.nb.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.view.IEventDataView;
import net.dalvovel.nb.view.IEventReportView;
import net.dalvovel.nb.view.IHistoryDataView;
import net.dalvovel.nb.view.IHttpView;

/**
 * Base screen of the cloud client. onCreate builds the presenter from the "productId" that the
 * subclass put into the state bundle (null when there is none), attaches this screen as its view,
 * then calls init. Every presenter reply has a default here: errors are shown, other replies that
 * a screen does not override are logged.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements IHttpView, IEventReportView, IEventDataView, IHistoryDataView {
    /**
     * Set once in onCreate and read by subclasses after init; onDestroy still checks it for null
     * before detaching.
     */
    protected BasePresenter presenter;

    /**
     * Called once per onCreate with the saved "productId" or null; it must return a presenter,
     * since onCreate calls attachView on the result straight away.
     */
    protected abstract BasePresenter createPresenter(String productId);

    /** Runs once the presenter is attached. */
    protected void init() {
        // The default only logs the presenter's simple class name under the screen's tag;
        // presenter is already set and attached when this runs.
        Log.d(getClass().getSimpleName(), "presenter " + presenter.getClass().getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so AppCompatActivity finishes its own setup before any presenter work starts.
        super.onCreate(savedInstanceState);
        // Android passes a null bundle on a first launch, so productId is null then; after
        // recreation it is the bundle's "productId" string, or null if that key is missing.
        presenter = createPresenter(savedInstanceState == null ? null : savedInstanceState.getString("productId"));
        // Attaching before init means any reply to a request made in init already finds this
        // screen as the presenter's view.
        presenter.attachView(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from throwing when presenter was never set.
        if (presenter != null) {
            // Pairs with the attachView in onCreate, once per screen life.
            presenter.detachView();
        }
    }

    @Override
    public void errProcess(String method) {
        // The method argument is both logged and used as the toast text, so the user sees exactly
        // the name that was passed in.
        Log.e(getClass().getSimpleName(), "errProcess: " + method);
        show(method);
    }

    @Override
    public void failure(BaseResponse reason) {
        // The whole BaseResponse is logged through the toString that Lombok's @Data builds from
        // code, msg and error_desc.
        Log.e(getClass().getSimpleName(), "failure: " + reason);
        // A null reason is only logged; a reason whose msg is null is dropped by show as well, so
        // nothing appears on screen.
        if (reason != null) show(reason.getMsg());
    }

    private void show(final String text) {
        // Skips null text and a screen that is already finishing, so replies that arrive after
        // finish() show nothing.
        if (text == null || isFinishing()) return;
        // runOnUiThread runs the toast at once when called on the UI thread and posts it
        // otherwise, so show may be called from whichever thread delivers a reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // BaseActivity.this is needed here because plain this is the Runnable, not a
                // Context.
                Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A reply that this screen does not handle: it is only logged. */
    private void unhandled(String what, Object reply) {
        // String concatenation prints a null reply as "null", for example "findUserRsp: null", and
        // otherwise uses the reply's toString.
        Log.d(getClass().getSimpleName(), what + ": " + reply);
    }

    /**
     * Each override from here to the end passes its own method name and reply to unhandled, so a
     * reply with no screen handler shows up in the debug log instead of failing.
     */
    @Override
    public void acceptFamily_subRsp(Object reply) {
        unhandled("acceptFamily_subRsp", reply);
    }

    @Override
    public void acceptFamily_sub_statusRsp(Object reply) {
        unhandled("acceptFamily_sub_statusRsp", reply);
    }

    @Override
    public void acceptFamily_userRsp(Object reply) {
        unhandled("acceptFamily_userRsp", reply);
    }

    @Override
    public void addAsMemberRsp(Object reply) {
        unhandled("addAsMemberRsp", reply);
    }

    @Override
    public void addChannelBeanRsp(Object reply) {
        unhandled("addChannelBeanRsp", reply);
    }

    @Override
    public void addGroupBeanRsp(Object reply) {
        unhandled("addGroupBeanRsp", reply);
    }

    @Override
    public void addHouseHoldRsp(Object reply) {
        unhandled("addHouseHoldRsp", reply);
    }

    @Override
    public void addSubRouteBeanRsp(Object reply) {
        unhandled("addSubRouteBeanRsp", reply);
    }

    @Override
    public void bindDeviceGroupRelationRsp(Object reply) {
        unhandled("bindDeviceGroupRelationRsp", reply);
    }

    @Override
    public void bindHouseholdRspResult(Object reply) {
        unhandled("bindHouseholdRspResult", reply);
    }

    @Override
    public void createDeviceGroupRsp(Object reply) {
        unhandled("createDeviceGroupRsp", reply);
    }

    @Override
    public void delChannelBeanRsp(Object reply) {
        unhandled("delChannelBeanRsp", reply);
    }

    @Override
    public void delGroupBeanRsp(Object reply) {
        unhandled("delGroupBeanRsp", reply);
    }

    @Override
    public void delHouseHoldRsp(Object reply) {
        unhandled("delHouseHoldRsp", reply);
    }

    @Override
    public void delRoomRsp(Object reply) {
        unhandled("delRoomRsp", reply);
    }

    @Override
    public void delSubRouteBeanRsp(Object reply) {
        unhandled("delSubRouteBeanRsp", reply);
    }

    @Override
    public void deleteDeviceGroupRsp(Object reply) {
        unhandled("deleteDeviceGroupRsp", reply);
    }

    @Override
    public void deleteFamilyRsp(Object reply) {
        unhandled("deleteFamilyRsp", reply);
    }

    @Override
    public void downloadAppPackageRsp(Object reply) {
        unhandled("downloadAppPackageRsp", reply);
    }

    @Override
    public void familyAddDeviceListRsp(Object reply) {
        unhandled("familyAddDeviceListRsp", reply);
    }

    @Override
    public void familyInviter_familyRsp(Object reply) {
        unhandled("familyInviter_familyRsp", reply);
    }

    @Override
    public void familyInviter_getShareUserRsp(Object reply) {
        unhandled("familyInviter_getShareUserRsp", reply);
    }

    @Override
    public void familyInviter_userRsp(Object reply) {
        unhandled("familyInviter_userRsp", reply);
    }

    @Override
    public void familyInviter_user_invokeRsp(Object reply) {
        unhandled("familyInviter_user_invokeRsp", reply);
    }

    @Override
    public void familyMember_removeRsp(Object reply) {
        unhandled("familyMember_removeRsp", reply);
    }

    @Override
    public void findFamilyRsp(Object reply) {
        unhandled("findFamilyRsp", reply);
    }

    @Override
    public void findGroupByUserIdRsp(Object reply) {
        unhandled("findGroupByUserIdRsp", reply);
    }

    @Override
    public void findUserRsp(Object reply) {
        unhandled("findUserRsp", reply);
    }

    @Override
    public void getAlarmConfigurationRsp(Object reply) {
        unhandled("getAlarmConfigurationRsp", reply);
    }

    @Override
    public void getAllHouseHoldsByMemberIdRsp(Object reply) {
        unhandled("getAllHouseHoldsByMemberIdRsp", reply);
    }

    @Override
    public void getAllHouseHoldsByUserIdRsp(Object reply) {
        unhandled("getAllHouseHoldsByUserIdRsp", reply);
    }

    @Override
    public void getAppInfoRsp(Object reply) {
        unhandled("getAppInfoRsp", reply);
    }

    @Override
    public void getAppPackageInfoRsp(Object reply) {
        unhandled("getAppPackageInfoRsp", reply);
    }

    @Override
    public void getErrCodeConfigurationRsp(Object reply) {
        unhandled("getErrCodeConfigurationRsp", reply);
    }

    @Override
    public void getGroupDetailByDeviceIdRsp(Object reply) {
        unhandled("getGroupDetailByDeviceIdRsp", reply);
    }

    @Override
    public void getHouseholdGroupsRsp(Object reply) {
        unhandled("getHouseholdGroupsRsp", reply);
    }

    @Override
    public void getLoadTypeMapConfigurationRsp(Object reply) {
        unhandled("getLoadTypeMapConfigurationRsp", reply);
    }

    @Override
    public void getPrivacyCodeConfigurationRsp(Object reply) {
        unhandled("getPrivacyCodeConfigurationRsp", reply);
    }

    @Override
    public void getSpecialHoseHoldByUserIdAndNameRsp(Object reply) {
        unhandled("getSpecialHoseHoldByUserIdAndNameRsp", reply);
    }

    @Override
    public void queryDataReportRsp(Object reply) {
        unhandled("queryDataReportRsp", reply);
    }

    @Override
    public void queryDeviceGroupListRsp(Object reply) {
        unhandled("queryDeviceGroupListRsp", reply);
    }

    @Override
    public void queryGroupRelationDeviceListRsp(Object reply) {
        unhandled("queryGroupRelationDeviceListRsp", reply);
    }

    @Override
    public void queryGroupUnRelationDeviceListRsp(Object reply) {
        unhandled("queryGroupUnRelationDeviceListRsp", reply);
    }

    /**
     * rspBindHousehold and bindHouseholdRspResult are separate methods with separate defaults;
     * overriding one leaves the other logging.
     */
    @Override
    public void rspBindHousehold(Object reply) {
        unhandled("rspBindHousehold", reply);
    }

    @Override
    public void rspCreateCommand(Object reply) {
        unhandled("rspCreateCommand", reply);
    }

    @Override
    public void rspDeleteQRInfo(Object reply) {
        unhandled("rspDeleteQRInfo", reply);
    }

    @Override
    public void rspDeviceParams(Object reply) {
        unhandled("rspDeviceParams", reply);
    }

    /**
     * An override of any of these defaults need not call super, since the default adds nothing but
     * a log line.
     */
    @Override
    public void rspEventReport(Object reply) {
        unhandled("rspEventReport", reply);
    }

    @Override
    public void rspQueryCommand(Object reply) {
        unhandled("rspQueryCommand", reply);
    }

    @Override
    public void rspQueryProductList(Object reply) {
        unhandled("rspQueryProductList", reply);
    }

    @Override
    public void rspUnbindHousehold(Object reply) {
        unhandled("rspUnbindHousehold", reply);
    }

    @Override
    public void rspUpdateQRInfo(Object reply) {
        unhandled("rspUpdateQRInfo", reply);
    }

    @Override
    public void saveFamilyRsp(Object reply) {
        unhandled("saveFamilyRsp", reply);
    }

    @Override
    public void saveRoomRsp(Object reply) {
        unhandled("saveRoomRsp", reply);
    }

    @Override
    public void shareDeviceInfoUpdateRsp(Object reply) {
        unhandled("shareDeviceInfoUpdateRsp", reply);
    }

    @Override
    public void shareDeviceToUserRspResult(Object reply) {
        unhandled("shareDeviceToUserRspResult", reply);
    }

    @Override
    public void shareDevice_acceptRsp(Object reply) {
        unhandled("shareDevice_acceptRsp", reply);
    }

    @Override
    public void shareDevice_cancelRsp(Object reply) {
        unhandled("shareDevice_cancelRsp", reply);
    }

    @Override
    public void shareDevice_queryByUserIdRsp(Object reply) {
        unhandled("shareDevice_queryByUserIdRsp", reply);
    }

    @Override
    public void shareDevice_queryRsp(Object reply) {
        unhandled("shareDevice_queryRsp", reply);
    }

    @Override
    public void shareDevice_requestRsp(Object reply) {
        unhandled("shareDevice_requestRsp", reply);
    }

    @Override
    public void shareDevice_smsServiceRsp(Object reply) {
        unhandled("shareDevice_smsServiceRsp", reply);
    }

    @Override
    public void shareFamily_smsServiceRsp(Object reply) {
        unhandled("shareFamily_smsServiceRsp", reply);
    }

    @Override
    public void showCurrentStatFreezeData(Object reply) {
        unhandled("showCurrentStatFreezeData", reply);
    }

    @Override
    public void showCurveData(Object reply) {
        unhandled("showCurveData", reply);
    }

    @Override
    public void showDeviceList(Object reply) {
        unhandled("showDeviceList", reply);
    }

    @Override
    public void showElectricEnergyFreezeData(Object reply) {
        unhandled("showElectricEnergyFreezeData", reply);
    }

    @Override
    public void showEventData(Object reply) {
        unhandled("showEventData", reply);
    }

    @Override
    public void showEventReport(Object reply) {
        unhandled("showEventReport", reply);
    }

    @Override
    public void showHistoryData(Object reply) {
        unhandled("showHistoryData", reply);
    }

    @Override
    public void showLeakageCurrentFreezeData(Object reply) {
        unhandled("showLeakageCurrentFreezeData", reply);
    }

    @Override
    public void showProperty(Object reply) {
        unhandled("showProperty", reply);
    }

    @Override
    public void showQRInfoList(Object reply) {
        unhandled("showQRInfoList", reply);
    }

    /**
     * The data type is folded into the label, so REAL_DATA logs as "showRabbitData REAL_DATA: "
     * followed by the data, and a null type as "showRabbitData null".
     */
    @Override
    public void showRabbitData(DataType dataType, Object data) {
        unhandled("showRabbitData " + dataType, data);
    }

    @Override
    public void showRealData(Object reply) {
        unhandled("showRealData", reply);
    }

    @Override
    public void showRealDataRCD(Object reply) {
        unhandled("showRealDataRCD", reply);
    }

    @Override
    public void showResetStatFreezeData(Object reply) {
        unhandled("showResetStatFreezeData", reply);
    }

    @Override
    public void showServer(Object reply) {
        unhandled("showServer", reply);
    }

    @Override
    public void showServerDeprecated(Object reply) {
        unhandled("showServerDeprecated", reply);
    }

    @Override
    public void showVoltageStatFreezeData(Object reply) {
        unhandled("showVoltageStatFreezeData", reply);
    }

    @Override
    public void subFamily_removeRsp(Object reply) {
        unhandled("subFamily_removeRsp", reply);
    }

    /**
     * Unsharing has its own default, apart from shareDeviceToUserRspResult, so a screen that
     * handles both must override both.
     */
    @Override
    public void unShareDeviceToUserRspResult(Object reply) {
        unhandled("unShareDeviceToUserRspResult", reply);
    }

    @Override
    public void unbindDeviceGroupRelationRsp(Object reply) {
        unhandled("unbindDeviceGroupRelationRsp", reply);
    }

    @Override
    public void unbindHouseholdRspResult(Object reply) {
        unhandled("unbindHouseholdRspResult", reply);
    }

    @Override
    public void updateChannelBeanRsp(Object reply) {
        unhandled("updateChannelBeanRsp", reply);
    }

    @Override
    public void updateDeviceGroupRsp(Object reply) {
        unhandled("updateDeviceGroupRsp", reply);
    }

    @Override
    public void updateGroupBeanRsp(Object reply) {
        unhandled("updateGroupBeanRsp", reply);
    }

    @Override
    public void updateHouseHoldRsp(Object reply) {
        unhandled("updateHouseHoldRsp", reply);
    }

    @Override
    public void updateSubHouse(Object reply) {
        unhandled("updateSubHouse", reply);
    }

    @Override
    public void updateSubRouteBeanRsp(Object reply) {
        unhandled("updateSubRouteBeanRsp", reply);
    }

    @Override
    public void userInvited_familyRsp(Object reply) {
        unhandled("userInvited_familyRsp", reply);
    }

    @Override
    public void familyInvited_familyRsp(Object reply) {
        // Last of the log-only defaults; a reply method added to the view interfaces needs a
        // default here, or every concrete subclass must implement it.
        unhandled("familyInvited_familyRsp", reply);
    }
}
