/*
 * Gives the request methods of IModel empty bodies, so an instance satisfies the whole model
 * interface but does no network, file or data work of its own. The only state is a Properties
 * object, which init loads and getProperties hands out, and a run flag that init raises and
 * release lowers. When release lowers the flag it also wakes every thread blocked on this object's
 * monitor. init must run before getProperties returns anything but null. No request method here
 * reads its arguments or invokes its callback, so results can arrive only through methods that a
 * subclass overrides.
 */
package net.dalvovel.nb.model;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.dalvovel.nb.Utils.ProperTies;
import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.group.UpdateDeviceGroupRelationReqBody;
import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.file.DownloadPackageInfo;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.HouseHold;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;
import net.dalvovel.nb.bean.userAuth2.HouseHold2;
import net.dalvovel.nb.bean.userAuth2.User2;

/**
 * The class is not abstract, so it can be constructed directly. The instance itself is the monitor
 * that release locks and notifies, so outside code that synchronizes or waits on the same instance
 * shares that lock.
 */
public class ModelAdapter implements IModel  {
     /**
      * Run flag: init sets it true and release sets it false. It is written inside release while
      * holding the model's monitor, so any loop that checks it should read it under the same
      * lock.
      */
     boolean                   bRunning;
    /**
     * The field is package-private and nothing in this class assigns it, so it stays null unless a
     * subclass or code in this package sets it. release touches it only after a null check.
     */
    Thread                    thread;
   /**
    * Returns the field itself rather than a copy, so a caller that puts or removes keys changes
    * what every later caller sees. It returns null until init has run.
    */
   public Properties getProperties() {
       return properties;
   }

    /**
     * Holds whatever ProperTies.getProperties produced for the Context given to init, and each
     * init call replaces it.
     */
    Properties properties;

    @Override
    public void init(Context context) {
         // Calling init again after release reloads the properties and sets the flag back to true,
         // so the same instance can be started again.
         properties = ProperTies.getProperties(context);
        bRunning =true;
    }

    /**
     * Clears the run flag and notifies under the model's monitor, so every thread waiting on that
     * monitor (a loop for each queue) wakes up and sees bRunning as false. The flag must be
     * cleared before notify, otherwise a woken thread could read the old value and wait again.
     * Any exception, including one from locking or notifying, is caught and printed here, so
     * release never throws to its caller.
     */
    @Override
    public void release() {
        try {
            // The block is required because Object.notifyAll may only be called by the thread that
            // owns the monitor of this. Without it the call would throw
            // IllegalMonitorStateException, which the catch below would print, and no waiting
            // thread would be woken.
            synchronized (this) {
                bRunning =false;
                notifyAll();
                if ( thread!= null ){
                    thread.isAlive();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty stub: the callback is never called, so a caller that relies on it gets no answer,
     * neither success nor failure. The same holds for every empty method below.
     */
    @Override
    public void getAppPackageInfo(String appType, String versionNumber, FileModel.FileModelCallback callback) {
    }

    @Override
    public void downloadAppPackage(String appType, DownloadPackageInfo downloadInfo, FileModel.FileModelCallback callback) {
    }

    /**
     * Declares IOException, but the empty body can never throw it. Callers still have to catch or
     * declare it, because the checked exception is part of the signature.
     */
    @Override
    public void testDownload(FileModel.FileModelCallback callback) throws IOException {
    }

    /**
     * productId is not checked, so a null or unknown id ends the same way as a valid one, with no
     * callback at all.
     */
    @Override
    public void getLoadTypeMapConfiguration(String productId, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getAlarmConfiguration(String productId, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getErrCodeConfiguration(String productId, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getAppInfo(String appType, String appFlag, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getPrivacyCodeConfiguration(String productId, ParamModel.ParamModelCallback callback) {
    }

    /**
     * The Map parameter is a raw type, so any keys and values compile and are ignored here.
     */
    @Override
    public void getEventReport(Map eventReportParams, EventModel.LoadEventReportCallback callback) {
    }

    @Override
    public void updateEventReport(Map eventReportParams, EventModel.LoadEventReportCallback callback) {
    }

    @Override
    public void getEventReportById_rcd(Integer eventId, EventModel.LoadEventReportCallback callback) {
    }

    @Override
    public void getEventReport_rcd(Map parms, EventModel.LoadEventReportCallback callback) {
    }



    @Override
    public void getEventData(Map eventDataParams, EventModel.LoadEventDataCallback callback) {
    }

    @Override
    public void queryDeviceEventTotal(Map queryParams, EventModel.LoadEventCallback callback) {
    }

    @Override
    public void queryDeviceEventList(Map queryParams, EventModel.LoadEventCallback callback) {
    }


    @Override
    public void getRealData(Map params, RealDataModel.realDataCallback callback) {
    }

    @Override
    public void updateRealDataRCD(RealData_rcd realData_rcd, RealDataModel.realDataCallback callback) {
    }

    @Override
    public void getHistoryData(Map params, HistoryDataModel.LoadHistoryDataCallback callback) {
    }

    @Override
    public void queryProductList(HttpModel.productListCallback callback) {
    }

    /**
     * Takes one timestamp, while queryCurrentStatDaysFreeze below takes a beginTime and endTime
     * pair. Neither body reads them, so a pair with beginTime after endTime passes without error.
     */
    @Override
    public void queryCurrentStatDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, FreezeModel.CurrentStatFreezeCallback callback) {
    }

    @Override
    public void queryCurrentStatDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, FreezeModel.CurrentStatFreezeCallback callback) {
    }

    @Override
    public void queryLeakageCurrentDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, FreezeModel.LeakageCurrentFreezeCallback callback) {
    }

    @Override
    public void queryLeakageCurrentDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, FreezeModel.LeakageCurrentFreezeCallback callback) {
    }
    @Override
    public void queryResetStatDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, FreezeModel.ResetStatFreezeCallback callback) {
    }

    @Override
    public void queryResetStatDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, FreezeModel.ResetStatFreezeCallback callback) {
    }

    @Override
    public void queryElectricEnergyDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, FreezeModel.ElectricEnergyFreezeCallback callback) {
    }

    @Override
    public void queryElectricEnergyDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, FreezeModel.ElectricEnergyFreezeCallback callback) {
    }

    @Override
    public void queryVoltageStatDayFreeze(String productId, String deviceId, Integer ch, Long timestamp, FreezeModel.VoltageStatFreezeCallback callback) {
    }

    @Override
    public void queryVoltageStatDaysFreeze(String productId, String deviceId, Integer ch, Long beginTime, Long endTime, FreezeModel.VoltageStatFreezeCallback callback) {
    }

    /**
     * The two queryCurveData overloads differ in parameter count. Five arguments ending in a Map
     * and a callback select this one; six, with a flag first and a Long time, select the one
     * further below. For example, queryCurveData("p", "d", 1, null, cb) binds here, because the
     * six-parameter form cannot match five arguments.
     */
    @Override
    public void queryCurveData(String productId, String deviceId, Integer ch, Map map, CurveModel.CurveDataCallback callback) {
    }

    /**
     * beginTime and endTime are boxed Longs, so null is accepted, and because neither is read, no
     * unboxing error can occur in this body.
     */
    @Override
    public void queryCurveDatas(String flag, String productId, String deviceId, Integer ch, Long beginTime, Long endTime, CurveModel.CurveDataCallback callback) {
    }

    @Override
    public void queryCurveData(String flag, String productId, String deviceId, Integer ch, Long time, CurveModel.CurveDataCallback callback) {
    }

    @Override
    public void getRealDataRCD(String productId, List deviceIds, RealDataModel.realDataCallback callback) {
    }

    /**
     * queueName is not used, so an empty or null name is accepted without error, and nothing is
     * created or subscribed here.
     */
    @Override
    public void getRabbitData(String queueName, RabbitModel.LoadNBDataCallback callback) {
    }

    @Override
    public void reCreateRabbitmq(String queueName, RabbitModel.LoadNBDataCallback callback) {
    }

    @Override
    public void queryDataReport(String tenantId, String productId, String imei, String deviceId, DataReportModel.dataReportCallback callback) {
    }

    @Override
    public void queryDataReportList(String tenantId, String productId, List deviceIds, DataReportModel.dataReportCallback callback) {
    }

    @Override
    public void queryCommand(Map map, CommandModel.commandCallback callback) {
    }

    /**
     * type is a free String with no validation here, so any value, including null, behaves the
     * same.
     */
    @Override
    public void createCommand(String type, Map map, CommandModel.commandCallback callback) {
    }

    @Override
    public void queryCommandList(Map map, CommandModel.commandCallback callback) {
    }

    @Override
    public void cancelCommand(Map map, CommandModel.commandCallback callback) {
    }

    @Override
    public void queryServiceList(Map params, HttpModel.serverListCallback callback) {
    }

    @Override
    public void queryServiceListDeprecated(Long productId, HttpModel.serverListCallback callback) {
    }

    @Override
    public void queryPropertyList(Map params, HttpModel.propertyListCallback callback) {
    }
    /**
     * paramNames is a raw List whose elements are never read, so an empty list, a list with
     * duplicates or a list of any element type all behave alike.
     */
    @Override
    public void queryDeviceParams(String productId, List paramNames, HttpModel.deviceParamCallback callback){}

    @Override
    public void addQRInfo(QRInfo_circuitBreaker qRInfo_circuitBreaker, Integer family_id, Integer room_id, HttpModel.qrInfoCallback callback) {
    }

    /**
     * Overloaded with unbindHousehold(Integer, callback) below. The two take different numbers of
     * parameters, so the compiler picks one by argument count, with no ambiguity even when the
     * arguments are null.
     */
    @Override
    public void unbindHousehold(String productId, String deviceId, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void unbindHousehold(Integer circuitBreakId, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void bindHousehold(Integer circuitBreakId, Integer householdId, HttpModel.qrInfoCallback callback) {
    }
    /**
     * This overload takes productId and deviceId and reports through an NBDeviceCallback. The
     * three-parameter one above takes circuitBreakId and a qrInfoCallback.
     */
    @Override
    public void bindHousehold(String productId, String deviceId, Integer householdId, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void unbindClosingPlateByManual(List closingPlates, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void unbindClosingPlateByQRScan(QRInfo_circuitBreaker qRInfo_circuitBreaker, HttpModel.qrInfoCallback callback){}

    @Override
    public void deleteQRInfo(Map params, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void queryCircuitBreakerByID(String id, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void queryCircuitBreakerByKey(Integer id, String circuitBreakId, String imei, HttpModel.qrInfoCallback callback) {
    }


    @Override
    public void CreateDevice(Map params, NBDeviceModel.NBDeviceCallback callback) {
    }
    @Override
    public void UpdateDevice(Map params, NBDeviceModel.NBDeviceCallback callback) {
    }

    /**
     * The varargs deviceId array may be empty. Nothing reads it here.
     */
    @Override
    public void DeleteDevice(Map params, NBDeviceModel.NBDeviceCallback callback, String... deviceId) {
    }

    @Override
    public void QueryDeviceList(Map params, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void QueryDevice(Map params, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void QueryQRInfoList(Map params, NBDeviceModel.NBDeviceCallback callback) {
    }

    /**
     * groupIdList may be null or empty, since nothing iterates it here.
     */
    @Override
    public void QueryGroupRelationDeviceList(Long productId, List groupIdList, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void QueryGroupUnRelationDeviceList(Long productId, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void updateChannelBean(ChannelBean channel, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void addGroupBean(GroupBean group, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void addChannelBean(ChannelBean channel, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void updateGroupBean(GroupBean group, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void addSubRouteBean(SubRouteBean subRoute, Integer channelId, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void updateSubRouteBean(SubRouteBean subRoute, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void delChannelBean(Integer groupId, Integer channelId, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void delGroupBean(Integer breakId, Integer groupId, CollectorModel.CollectorCallback callback) {
    }

    /**
     * phase is accepted as any String, with no check of its value.
     */
    @Override
    public void delSubRouteBean(Integer breakId, Integer channelId, Integer nodeId, String phase, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void updateSubHouse2(HouseHold2 houseHold2, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void updateMembers2(HouseHold2 houseHold2, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void updateShareUsers2(HouseHold2 houseHold2, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void addHouseHold(HouseHold houseHold, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void addHouseHold2(HouseHold2 houseHold2, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void delHouseHoldById(Integer houseHoldId, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void delHouseHoldByHolder(User holder, HouseHoldModel.HouseHoldCallback callback) {
    }



    @Override
    public void getSpecialHoseHoldById(Integer houseHoldId, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void getAllHouseHoldsByUserId(Integer userId, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void getAllHouseHoldsByMemberId(Integer memberId, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void saveRoom(Room room, RoomModel.RoomCallback callback) {
    }

    @Override
    public void saveFamily(Family family, FamilyModel.FamilyCallback callback) {
    }

    @Override
    public void findFamily(Integer userId, String telephone, String tenantId, Long productId, FamilyModel.FamilyCallback callback) {
    }

    /**
     * Each Boolean flag follows the list it pairs with: memberList then bModifyMember, and
     * likewise for the hierarchy, share and house group lists. None is read here, and boxed flags
     * are never unboxed, so a null flag raises no NullPointerException in this body.
     */
    @Override
    public void updateHouseHold(HouseHold houseHold, List memberList, Boolean bModifyMember, List hierarchyList, Boolean bModifyHierarchy, List shareList, Boolean bModifyShareUsers, List houseGroupList, Boolean bModifyHouseGroup, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void updateMember(User2 user, UserModel.UserCallback callback) {
    }

    @Override
    public void delRoom(Integer roomId, RoomModel.RoomCallback callback) {
    }

    @Override
    public void familyMember_remove(Integer familyId, Integer memberId, InviteModel.InviteCallback callback) {
    }

    /**
     * The sms and push flags are boxed and never unboxed here, so passing null does not fail.
     */
    @Override
    public void shareFamily_smsService(Integer family_id, Integer lRequestUserId, Boolean bSendSms, Boolean bSendPush, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_request(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Integer familyId, Integer roomId, Boolean sms, Boolean vms, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_smsService(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Boolean sms, Boolean vms, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_queryByUserId(Integer share2UserId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_query(Integer qrInfoId, Integer shareByUserId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_cancel(Integer lRequestUserId, Integer user_id, Integer lDeviceId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_accept(Integer qrInfoId, Integer shareByUserId, Integer share2UserId, Integer familyId, Integer roomId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDeviceInfoUpdate(Integer qrInfoId, Integer userId, Integer familyId, Integer roomId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void queryUserByPhone(String telephone, UserModel.UserCallback callback) {
    }

    @Override
    public void familyInvited_family(List familyIds, InviteModel.InviteCallback callback) {
    }

    /**
     * Overloaded with the createDeviceGroup2 that takes a User first. The compiler chooses between
     * them by the static type of the first argument at the call site, not by the runtime class of
     * the object passed.
     */
    @Override
    public void createDeviceGroup2(HouseHold houseHold, Long productId, String groupName, String description, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void updateDeviceGroup2(HouseHold houseHold, Long productId, Long deviceGroupId, String groupName, String description, GroupInfoModel.GroupInfoCallback callback) {
    }
    /**
     * The request body object is neither read nor checked for null.
     */
    @Override
    public void updateDeviceGroupRelation(UpdateDeviceGroupRelationReqBody updateDeviceGroupRelationReqBody, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void createDeviceGroup2(User user, Long productId, String groupName, String description, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void deleteDeviceGroup2(Long productId, Long deviceGroupId, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void findGroupByUserId(Long productId, Integer userId, GroupInfoModel.GroupInfoCallback callback) {
    }

    /**
     * pageNow and pageSize are not range-checked, so zero, negative or null values reach this body
     * without error.
     */
    @Override
    public void queryDeviceGroupList(String productId, String searchValue, Integer pageNow, Integer pageSize, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void familyInviter_family(Integer inviterId, Integer invitedId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void unShareDeviceToUser(String productId, String deviceId, List userIds, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void shareDeviceToUser(String productId, String deviceId, List userIds, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void userInvited_family(Integer userId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void deleteFamily(Integer familyId, FamilyModel.FamilyCallback callback) {
    }

    @Override
    public void getGroupDetailByDeviceId(String productId, String deviceId, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void getHouseholdGroups(Integer userId, HouseHoldModel.HouseHoldCallback callback) {
    }

    /**
     * qrIdList is an Integer array whose elements may themselves be null. It is never read, so a
     * null or empty array is accepted.
     */
    @Override
    public void familyAddDeviceList(Integer userId, Integer familyId, Integer roomId, Integer[] qrIdList, InviteModel.InviteCallback callback) {
    }

    @Override
    public void acceptFamily_sub(Integer familyId, Integer inviterId, Integer invitedId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_user(Integer familyId, Integer userId, Boolean sms, Boolean vms, InviteModel.InviteCallback callback) {
    }

    @Override
    public void acceptFamily_sub_status(Integer familyId, Integer inviterId, Integer invitedId, Integer status, InviteModel.InviteCallback callback) {
    }

    @Override
    public void acceptFamily_user(Integer familyId, Integer userId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void subFamily_remove_v2(Integer familyId, Integer inviterId, Integer invitedId, InviteModel.InviteCallback callback) {
    }

    /**
     * Takes a whole Family plus a sub-family id, while subFamily_remove_v2 above takes three ids.
     * They are separate methods rather than overloads because their names differ.
     */
    @Override
    public void subFamily_remove(Family family, Integer subFamilyId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_getShareUser(Integer inviterId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_family_v2(Integer familyId, Integer inviterId, Integer invitedId, InviteModel.InviteCallback callback) {
    }

    /**
     * Like the other stubs, it returns at once on the calling thread without a callback, so it
     * never blocks.
     */
    @Override
    public void familyInviter_user_invoke(Integer familyId, Integer userId, InviteModel.InviteCallback callback) {
    }

}
