/*
 * Base for presenters that hold a view weakly and can observe an Android lifecycle. attachView
 * wraps the view in a WeakReference, so the presenter never keeps a finished screen alive, and
 * detachView drops the reference. After detachView iBaseView is null, and before that get() can
 * also return null once the view has been collected, so any subclass that reads it must check
 * both. Every lifecycle handler and every request or update method here has an empty body. A
 * subclass overrides only the operations it serves, and a call to any other does nothing: it
 * raises no error and sends nothing back to the view.
 */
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
 * T limits what attachView accepts, but the stored reference has type IHttpView, so a view must
 * implement both types.
 */
public class BasePresenter<T extends IBaseView> implements LifecycleObserver {
    /**
     * Package-private, so subclasses in this package read it directly. It is null before
     * attachView and after detachView.
     */
    WeakReference<IHttpView> iBaseView;

    public void attachView(T baseView) {
        // The cast throws ClassCastException if the view implements IBaseView but not IHttpView. A
        // second attachView replaces the earlier reference without clearing it.
        this.iBaseView = new WeakReference<IHttpView>((IHttpView) baseView);
        // Prints the WeakReference object's identity and not the view itself.
        System.out.println("---------- attachView......." + iBaseView.toString());
    }
    public void detachView()
    {
        // Because of the null check, calling detachView twice or before attachView does nothing.
        if (iBaseView != null){
            System.out.println("-------- detachView......." + iBaseView.toString());
            // clear() empties the reference object itself, so a copy of it taken earlier by code
            // in this package also returns null afterwards.
            iBaseView.clear();    iBaseView=null;
        }
    }

    public BasePresenter() {
    }

    /**
     * These handlers run only after the presenter is added as an observer of a Lifecycle, which
     * dispatches by the annotations. They are package-private and empty, so only a subclass in
     * this same package can override them.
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
     * ON_ANY matches every event, so this runs alongside each of the specific handlers above.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner) {}

    public void fetchRealDataRCD(String productId, List<String> deviceIds) {};
     //for real data
     public void updateRealDataRCD(RealData_rcd realData_rcd){};
     /**
      * Takes a single EventReport object, while the other event methods further down take query
      * arguments.
      */
     public void updateEventReport(EventReport report){};
     //current stats
     public void queryCurrentStatDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end){};
     /**
      * Each statistic comes as a pair for one channel ch of one device: the Days form takes start
      * and end bounds, and the Day form takes a single day value.
      */
     public void queryCurrentStatDayFreeze(String productId, String deviceId, Integer ch, Long day){};
     // leakage current stats
     public void queryLeakageCurrentDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end){};
     public void queryLeakageCurrentDayFreeze(String productId, String deviceId, Integer ch, Long day) {};
     // electric energy  stats
     public void queryElectricEnergyDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end){};
     public void queryElectricEnergyDayFreeze(String productId, String deviceId, Integer ch, Long day){};
     //queryVoltageStatDaysFreeze
     public void queryVoltageStatDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end){};
     public void queryVoltageStatDayFreeze(String productId, String deviceId, Integer ch, Long day){};
     //queryResetStatDaysFreeze
     public void queryResetStatDaysFreeze(String productId, String deviceId, Integer ch, Long start, Long end){};
     public void queryResetStatDayFreeze(String productId, String deviceId, Integer ch, Long day){};
     //getHouseholdGroups
     public void getHouseholdGroups(Integer userId) {};
     /**
      * Binding needs both ids, but unbinding is keyed by circuitBreakId alone.
      */
     public void bindHousehold(Integer circuitBreakId, Integer householdId) {};
     public void unbindHousehold(Integer circuitBreakId) {};
     //deviceGroup...
     public void createDeviceGroup2(User user, Long productId, String groupName, String description){};
     /**
      * Overload of the User form above. Passing a bare null as the first argument is ambiguous
      * between the two and will not compile without a cast.
      */
     public void createDeviceGroup2(HouseHold houseHold, Long productId, String groupName, String description) {    };
     /**
      * Editing a group needs deviceGroupId in addition to the fields used to create it; deleting
      * needs only productId and the group id.
      */
     public void updateDeviceGroup2(HouseHold houseHold, Long productId, Long deviceGroupId, String groupName, String description) {    };
     public void deleteDeviceGroup2(Long productId, Long deviceGroupId) {    };
     //findGroupByUserId
    public void findGroupByUserId(Long productId, Integer userId){}
    /**
     * The whole change arrives as one request-body object instead of separate arguments.
     */
    public void updateDeviceGroupRelation(UpdateDeviceGroupRelationReqBody body) {};
     //getGroupDetailByDeviceId
    public void getGroupDetailByDeviceId(String productId, String deviceId){}   ;
    // queryDeviceGroupList
    public void queryDeviceGroupList(String productId, String searchValue, Integer pageNow, Integer pageSize) {    };
    //QueryGroupRelationDeviceList
    public void QueryGroupRelationDeviceList(Long productId, List<Integer> groupIdList) {    };
    //QueryGroupUnRelationDeviceList
    public void QueryGroupUnRelationDeviceList(Long productId) {    };
    public void addHouseHold(HouseHold houseHold){};
     /**
      * addHouseHold2 takes the HouseHold2 type, so the two add methods are separate methods and
      * not overloads of one type.
      */
     public void addHouseHold2(HouseHold2 houseHold) {    };
     public void delHouseHoldById(Integer houseHoldId){};
     public void delHouseHoldByHolder(User user){};
     //getAllHouseHoldsByUserId
     public void getAllHouseHoldsByUserId(Integer userId) {};
    //getSpecialHoseHoldById
    public void getSpecialHoseHoldById(Integer houseHoldId){};
    //getAllHouseHoldsByMemberId
    public void getAllHouseHoldsByMemberId(Integer memberId){};
    /**
     * The three update methods each receive the whole HouseHold2 object, and the name decides
     * which part is updated.
     */
    public void updateMembers2(HouseHold2 houseHold2){};
     public void updateSubHouse2(HouseHold2 houseHold2){};
     public void updateShareUsers2(HouseHold2 houseHold2){};
    /**
     * The parameters form list-and-flag pairs. memberList and shareList are both List<User>, so
     * swapping them still compiles, and only the argument order ties each flag to its list.
     */
    public void updateHouseHold(HouseHold houseHold, List<User> memberList, Boolean bModifyMember,
                                List<HouseHold> hierarchyList, Boolean bModifyHierarchy, List<User> shareList,
                                 Boolean bModifyShareUsers, List<GroupInfo_Local> houseGroupList, Boolean bModifyHouseGroup){};


     /**
      * The time range here is given as Date objects, while the other history and curve queries
      * take Long values.
      */
     public void fetchEventReport_rcd(String tenantId, String productId, String deviceId, Date begin, Date end){};//get event report
     public void fetchEventReportById_rcd(Integer id){};

     /**
      * A raw List here, like those in queryDataReportList and familyInvited_family, accepts
      * elements of any type with no compile-time check.
      */
     public void fetchEventReport(List ids) {    };
     public void fetchEventData(String deviceId,  Integer eventType, Long startTime, Long endTime) {    };
     public void fetch(){};
     public void fetchServerList(String searchValue, String serviceType, Integer type) {    };
     public void fetchProperties(String keyword){};
     /**
      * Only the name separates this fetch from the others; the body is empty like the rest.
      */
     public void fetchServiceListDeprecated(Long productId){};
     public void fetchRealData(String deviceId){};
     public void fetchHistory(String deviceId, String serviceFlag, Long beginTime, Long endTime){};
     public void queryCurveData(String productId, String deviceId, Integer ch, String commandId, String serverFlag, Long begin, Long end){};
     /**
      * The overloads differ in argument order as well as count: here flag comes first, while in
      * the seven-argument form commandId and serverFlag follow ch.
      */
     public void queryCurveData(String flag, String productId, String deviceId, Integer ch, Long begin){};
     /**
      * The plural form adds an end bound to the single-begin overload above.
      */
     public void queryCurveDatas(String flag, String productId, String deviceId, Integer ch, Long begin, Long end){};

    public void addGroupBean(GroupBean groupBean){}
    public void updateGroupBean(GroupBean groupBean){}
    /**
     * Each delete in this block takes two ids, for example breakId with groupId, while the add and
     * update methods take a bean.
     */
    public void delGroupBean(Integer breakId, Integer groupId){}
    public void addChannelBean(ChannelBean channelBean){}
    public void updateChannelBean(ChannelBean channelBean){}
    public void delChannelBean(Integer groupId, Integer channelId){}
    /**
     * Only the sub-route add takes channelId separately from the bean; the group and channel adds
     * take the bean alone.
     */
    public void addSubRouteBean(SubRouteBean subRouteBean, Integer channelId){}
    public void updateSubRouteBean(SubRouteBean subRouteBean){}
    public void delSubRouteBean(Integer breakId, Integer channelId, Integer nodeId, String phase){}
    public void queryDataReport(String tenantId, String productId, String imei, String deviceId){}
    public void queryDataReportList(String tenantId, String productId, List deviceIds){}
    public void saveFamily(Family family){}
    public void deleteFamily(Integer familyId){}
    /**
     * The lookup takes four keys at once, and any of them can be passed as null because all are
     * boxed types.
     */
    public void findFamily(Integer userId, String telephone, String tenantId, Long productId){}
    /**
     * saveRoom and delRoom take the same arguments as RoomModel's methods but have no callback
     * parameter.
     */
    public void saveRoom(Room room){}
    public void delRoom(Integer roomId){}

    public void familyInviter_family_v2(Integer familyId, Integer inviterId, Integer invitedId){}
    public void familyInviter_family(Integer inviterId, Integer invitedId){}
    /**
     * sms and vms are Boolean objects, here and in the sharing methods below, so null is a third
     * possible value besides true and false.
     */
    public void familyInviter_user(Integer familyId, Integer userId, Boolean sms, Boolean vms){}
    public void familyInviter_user_invoke(Integer familyId, Integer userId){}
    public void familyInviter_getShareUser(Integer inviterId){}
    public void userInvited_family(Integer userId){}
    public void familyInvited_family(List familyIds){}
    public void acceptFamily_user(Integer familyId, Integer userId){}
    public void acceptFamily_sub(Integer familyId, Integer inviterId, Integer invitedId){}
    /**
     * The same arguments as acceptFamily_sub plus a status value.
     */
    public void acceptFamily_sub_status(Integer familyId, Integer inviterId, Integer invitedId, Integer status){}
    public void familyMember_remove(Integer familyId, Integer memberId){}
    public void subFamily_remove_v2(Integer familyId, Integer inviterId, Integer invitedId){}
    public void subFamily_remove(Family family, Integer subFamilyId){}
    public void shareDevice_cancel(Integer qrInfoId, Integer shareByUserId, Integer share2UserId){}
    /**
     * The request carries the family and room that the share targets, and shareDevice_accept
     * repeats them without the notification flags.
     */
    public void shareDevice_request(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Integer familyId,
                                    Integer roomId, Boolean sms, Boolean vms){}
    public void shareDevice_accept(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Integer familyId,
                                   Integer roomId){}
    public void shareDevice_query(Integer qrInfoId, Integer shareByUserId){}
    public void shareDevice_queryByUserId(Integer share2UserId){}
    public void shareDeviceInfoUpdate(Integer qrInfoId, Integer userId, Integer familyId, Integer roomId){}
    public void shareDevice_smsService(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Boolean sms, Boolean vms){}
    public void shareFamily_smsService(Integer familyId, Integer memberId, Boolean sms, Boolean vms){}
    /**
     * qrIdList is an array, so the override receives the caller's array object as it is, whether
     * empty or null.
     */
    public void familyAddDeviceList(Integer userId, Integer familyId, Integer roomId, Integer[] qrIdList){}

     public void queryDeviceParam(String productId, List<String> paramNames){}

     public void queryDeviceList(String productId){}

     public void queryProductList(){}


    /**
     * Both deprecated methods remain empty no-ops, and code compiled against them gets a
     * deprecation warning.
     */
    @Deprecated
    public void unbindNBHousehold(String productId, String deviceId){};
    @Deprecated
    public void bindNBHousehold(String productId, String deviceId, Integer householdId){};
    /**
     * shareDeviceToUser and unShareDeviceToUser take the same arguments, a device plus a list of
     * user ids.
     */
    public void shareDeviceToUser(String productId, String deviceId, List<Integer> userIds) {};

    /**
     * queryUserByPhone and updateMember take the same arguments as UserModel's methods, without
     * the callback.
     */
    public void queryUserByPhone(String phone){};
    public void updateMember(User2 user){};
    public void unShareDeviceToUser(String productId, String deviceId, List<Integer> userIds) {};
    public void unbindClosingPlateByQRScan(QRInfo_circuitBreaker circuitBreaker){};
    /**
     * Unbinding by scan takes one circuit-breaker record, while manual unbinding takes a list of
     * closing-plate records.
     */
    public void unbindClosingPlateByManual(List<QRInfo_closingPlate> closingPlateList){};
    public void addQRInfo(QRInfo_circuitBreaker circuitBreakerInfo, Integer familyId, Integer roomId){}
    public void queryQRInfoList(String productId, Long pageNow){};
    public void queryCircuitBreakerByID(String id){};
    public void queryCircuitBreakerByKey(Integer id, String circuitBreakId, String imei){};
    /**
     * A raw Map body means keys and values are not type-checked.
     */
    public void deleteQRInfo(Map body){};
    /**
     * params is declared as Object, so any payload compiles and only the override decides what it
     * accepts.
     */
    public void createCommand(String type, ServiceInfo serviceInfo, String deviceId, Long expiredTime, Object params){};
    /**
     * Here the time bounds are Strings while paging uses Long, unlike the numeric ranges of the
     * statistic queries.
     */
    public void queryCommandList(String productId, String deviceId, String startTime, String endTime, Long pageNow, Long pageSize) {};
    public void queryCommand(String productId, String deviceId, String commandId){};
    /**
     * This is the only method that declares a checked exception, so every caller must catch or
     * rethrow IOException even though this body never throws it.
     */
    public void testDownload() throws IOException {}



    /**
     * Each configuration fetch is keyed only by productId.
     */
    public void getPrivacyCodeConfiguration(String productId){}
    public void getAlarmConfiguration(String productId){}
    public void getErrCodeConfiguration(String productId){}
    public void getLoadTypeMapConfiguration(String productId){}
    public void getAppInfo(String appType, String appFlag){}
    /**
     * The package lookup needs versionNumber as well as appType, and the download takes the
     * DownloadPackageInfo object.
     */
    public void getAppPackageInfo(String appType, String versionNumber){}
    public void downloadAppPackage(String appType, DownloadPackageInfo packageInfo){}


}
