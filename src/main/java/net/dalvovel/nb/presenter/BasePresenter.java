package net.dalvovel.nb.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.event.EventReport;
import net.dalvovel.nb.bean.file.DownloadPackageInfo;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth2.HouseHold2;
import net.dalvovel.nb.bean.userAuth2.User2;
import net.dalvovel.nb.view.IBaseView;
import net.dalvovel.nb.view.IHttpView;

/**
 * Every operation here is an empty default. A subclass overrides only what its view needs, and
 * calling one that isn't overridden does nothing.
 */
public class BasePresenter<T extends IBaseView> implements LifecycleObserver {
    /**
     * Held weakly so the presenter never keeps the view alive. get() can return null after detach
     * or collection, so callers must check.
     */
    WeakReference<IHttpView> iBaseView;

    public void attachView(T baseView) {
        // T is only bound to IBaseView, but the view is cast to IHttpView. A view that doesn't
        // implement IHttpView fails here with ClassCastException.
        this.iBaseView = new WeakReference<IHttpView>((IHttpView) baseView);
        System.out.println("---------- attachView......." + iBaseView.toString());
    }
    public void detachView()
    {
        // Safe to call more than once. After the first call, iBaseView is null and this is
        // skipped.
        if (iBaseView != null){
            System.out.println("-------- detachView......." + iBaseView.toString());
            iBaseView.clear();    iBaseView=null;
        }
    }

    public BasePresenter() {
    }

    /**
     * These take effect only when the presenter is added as an observer to a Lifecycle. They are
     * package-private, so only subclasses in this package can override them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner) {}
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(LifecycleOwner owner) {}
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner) {}
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(LifecycleOwner owner) {}
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(LifecycleOwner owner) {}
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {}
    /**
     * ON_ANY is delivered for every lifecycle event, on top of the specific handler.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner) {}

    public void fetchRealDataRCD(String deviceId, List<String> identifiers) {};
     //for real data
     public void updateRealDataRCD(RealData_rcd realData_rcd){};
     public void updateEventReport(EventReport report){};
     //current stats
     public void queryCurrentStatDaysFreeze(String deviceId, String identifier, Integer size, Long startTime, Long endTime){};
     /**
      * The DayFreeze variants take a single time or start, while the DaysFreeze variants take a
      * start and end range.
      */
     public void queryCurrentStatDayFreeze(String deviceId, String identifier, Integer size, Long time){};
     // leakage current stats
     public void queryLeakageCurrentDaysFreeze(String deviceId, String identifier, Integer size, Long startTime, Long endTime){};
     public void queryLeakageCurrentDayFreeze(String deviceId, String identifier, Integer size, Long startTime) {};
     // electric energy  stats
     public void queryElectricEnergyDaysFreeze(String deviceId, String identifier, Integer size, Long startTime, Long endTime){};
     public void queryElectricEnergyDayFreeze(String deviceId, String identifier, Integer size, Long startTime){};
     //queryVoltageStatDaysFreeze
     public void queryVoltageStatDaysFreeze(String deviceId, String identifier, Integer size, Long startTime, Long endTime){};
     public void queryVoltageStatDayFreeze(String deviceId, String identifier, Integer size, Long startTime){};
     //queryResetStatDaysFreeze
     public void queryResetStatDaysFreeze(String deviceId, String identifier, Integer size, Long startTime, Long endTime){};
     public void queryResetStatDayFreeze(String deviceId, String identifier, Integer size, Long startTime){};
     //getHouseholdGroups
     public void getHouseholdGroups(Integer userId) {};
     public void bindHousehold(Integer userId, Integer householdId) {};
     public void unbindHousehold(Integer householdId) {};
     //deviceGroup...
     public void createDeviceGroup2(User user, Long groupId, String groupName, String description){};
     public void createDeviceGroup2(HouseHold houseHold, Long groupId, String groupName, String description) {    };
     public void updateDeviceGroup2(HouseHold houseHold, Long householdId, Long groupId, String groupName, String description) {    };
     public void deleteDeviceGroup2(Long deviceId, Long groupId) {    };
     //findGroupByUserId
    public void findGroupByUserId(Long userId, Integer families){}
    public void updateDeviceGroupRelation(UpdateDeviceGroupRelationReqBody body) {};
     //getGroupDetailByDeviceId
    public void getGroupDetailByDeviceId(String deviceId, String temperatureGroup){}   ;
    // queryDeviceGroupList
    public void queryDeviceGroupList(String userId, String deviceId, Integer size, Integer status) {    };
    //QueryGroupRelationDeviceList
    public void QueryGroupRelationDeviceList(Long groupId, List<Integer> deviceId) {    };
    //QueryGroupUnRelationDeviceList
    public void QueryGroupUnRelationDeviceList(Long groupId) {    };
    public void addHouseHold(HouseHold houseHold){};
     public void addHouseHold2(HouseHold2 houseHold) {    };
     public void delHouseHoldById(Integer houseHold){};
     public void delHouseHoldByHolder(User user){};
     //getAllHouseHoldsByUserId
     public void getAllHouseHoldsByUserId(Integer userId) {};
    //getSpecialHoseHoldById
    public void getSpecialHoseHoldById(Integer familyId){};
    //getAllHouseHoldsByMemberId
    public void getAllHouseHoldsByMemberId(Integer userId){};
    public void updateMembers2(HouseHold2 houseHold2){};
     public void updateSubHouse2(HouseHold2 houseHold2){};
     public void updateShareUsers2(HouseHold2 houseHold2){};
    /**
     * Each list is paired with a Boolean. The Boolean objects may be null, so unboxing them needs
     * a check.
     */
    public void updateHouseHold(HouseHold houseHold, List<User> memberList, Boolean members,
                                List<HouseHold> subHouses, Boolean subHouses2, List<User> shareUsers,
                                 Boolean shareUsers2, List<GroupInfo_Local> groupInfoList, Boolean roomInfos){};


     public void fetchEventReport_rcd(String deviceId, String type, String code, Date start, Date end){};//get event report
     public void fetchEventReportById_rcd(Integer Id){};

     /**
      * The raw List gives no element type. Overrides must cast the items themselves.
      */
     public void fetchEventReport(List params) {    };
     public void fetchEventData(String productId,  Integer start, Long startTime, Long endTime) {    };
     public void fetch(){};
     public void fetchServerList(String deviceId, String identifier, Integer page) {    };
     public void fetchProperties(String deviceId){};
     public void fetchServiceListDeprecated(Long model){};
     public void fetchRealData(String deviceId){};
     public void fetchHistory(String deviceId, String type, Long size, Long page){};
     /**
      * The two queryCurveData overloads differ in parameter order and count. Check which one an
      * override targets.
      */
     public void queryCurveData(String deviceId, String type, Integer size, String start, String end, Long page, Long type1){};
     public void queryCurveData(String deviceId, String type, String start, Integer size, Long page){};
     /**
      * The plural form takes both a start string and a startTime/endTime range.
      */
     public void queryCurveDatas(String deviceId, String type, String start, Integer size, Long startTime, Long endTime){};

    public void addGroupBean(GroupBean groupBean){}
    public void updateGroupBean(GroupBean groupBean){}
    public void delGroupBean(Integer groupId, Integer deviceId){}
    public void addChannelBean(ChannelBean channelBean){}
    public void updateChannelBean(ChannelBean channelBean){}
    public void delChannelBean(Integer groupId, Integer deviceId){}
    public void addSubRouteBean(SubRouteBean subRouteBean, Integer page){}
    public void updateSubRouteBean(SubRouteBean subRouteBean){}
    public void delSubRouteBean(Integer groupId, Integer deviceId, Integer page, String description){}
    public void queryDataReport(String one, String two, String three, String four){}
    public void queryDataReportList(String one, String two, List three){}
    public void saveFamily(Family family){}
    public void deleteFamily(Integer familyId){}
    public void findFamily(Integer user, String sn, String phone, Long role){}
    public void saveRoom(Room room){}
    public void delRoom(Integer room){}

    public void familyInviter_family_v2(Integer inviterId, Integer familyId, Integer subFamilyId){}
    public void familyInviter_family(Integer familyId, Integer subFamilyId){}
    public void familyInviter_user(Integer familyId, Integer userId, Boolean isMember, Boolean isShare){}
    public void familyInviter_user_invoke(Integer familyId, Integer userId){}
    public void familyInviter_getShareUser(Integer familyId){}
    public void userInvited_family(Integer userId){}
    public void familyInvited_family(List familyIds){}
    public void acceptFamily_user(Integer familyId, Integer userId){}
    public void acceptFamily_sub(Integer userId, Integer familyId, Integer subFamilyId){}
    public void acceptFamily_sub_status(Integer userId, Integer familyId, Integer subFamilyId, Integer status){}
    public void familyMember_remove(Integer familyId, Integer userId){}
    public void subFamily_remove_v2(Integer userId, Integer familyId, Integer subFamilyId){}
    public void subFamily_remove(Family family, Integer subFamilyId){}
    public void shareDevice_cancel(Integer familyId, Integer deviceId, Integer userId){}
    public void shareDevice_request(Integer familyId, Integer deviceId, Integer fromUserId, Integer toUserId,
                                    Integer status, Boolean isControl, Boolean isNotify){}
    public void shareDevice_accept(Integer familyId, Integer deviceId, Integer fromUserId, Integer toUserId,
                                   Integer status){}
    public void shareDevice_query(Integer familyId, Integer deviceId){}
    public void shareDevice_queryByUserId(Integer userId){}
    public void shareDeviceInfoUpdate(Integer familyId, Integer deviceId, Integer userId, Integer status){}
    public void shareDevice_smsService(Integer familyId, Integer deviceId, Integer userId, Boolean isControl, Boolean isNotify){}
    public void shareFamily_smsService(Integer familyId, Integer userId, Boolean isMember, Boolean isShare){}
    /**
     * deviceIds is an array. A null array and an empty array are different inputs to an override.
     */
    public void familyAddDeviceList(Integer familyId, Integer roomId, Integer userId, Integer[] deviceIds){}

     public void queryDeviceParam(String deviceId, List<String> list){}

     public void queryDeviceList(String deviceId){}

     public void queryProductList(){}


    /**
     * Kept only for existing callers. These take string ids, unlike the integer-based household
     * methods.
     */
    @Deprecated
    public void unbindNBHousehold(String nbDeviceId, String householdId){};
    @Deprecated
    public void bindNBHousehold(String nbDeviceId, String householdId, Integer userId){};
    public void shareDeviceToUser(String productId, String deviceId, List<Integer> userIds) {};

    public void queryUserByPhone(String phone){};
    public void updateMember(User2 user2){};
    public void unShareDeviceToUser(String productId, String deviceId, List<Integer> userIds) {};
    public void unbindClosingPlateByQRScan(QRInfo_circuitBreaker circuitBreaker){};
    public void unbindClosingPlateByManual(List<QRInfo_closingPlate> closingPlateList){};
    public void addQRInfo(QRInfo_circuitBreaker qrcb, Integer deviceId, Integer userId){}
    public void queryQRInfoList(String productId, Long userId){};
    public void queryCircuitBreakerByID(String id){};
    public void queryCircuitBreakerByKey(Integer id, String key, String type){};
    /**
     * The raw Map body is passed through untyped.
     */
    public void deleteQRInfo(Map body){};
    public void createCommand(String deviceId, ServiceInfo serviceInfo, String identifier, Long type, Object value){};
    public void queryCommandList(String currentTime, String eventCode, String arrivalDate, String encryptionState, Long deviceId, Long size) {};
    public void queryCommand(String deviceId, String eventCode, String eventCategory){};
    /**
     * The only hook declaring IOException, so callers must handle it even though the default does
     * nothing.
     */
    public void down1() throws IOException {}



    public void getPrivacyCodeConfiguration(String deviceId){}
    public void getAlarmConfiguration(String deviceId){}
    public void getErrCodeConfiguration(String deviceId){}
    public void getLoadTypeMapConfiguration(String deviceId){}
    public void getAppInfo(String path, String version){}
    /**
     * ContentLength arrives as a String. Overrides must parse it.
     */
    public void getAppPackageInfo(String path, String ContentLength){}
    public void downloadAppPackage(String path, DownloadPackageInfo packageInfo){}


}
