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
 * Base implementation of IModel in which every request method has an empty body, so a subclass
 * overrides only the calls it needs. A call that is not overridden returns at once and never
 * invokes its callback, so a caller waiting on that callback gets no reply.
 */
public class ModelAdapter implements IModel  {
     /**
      * Run flag: init sets it true and release sets it false. It is written inside release while
      * holding the monitor of thread, so any loop that checks it should read it under the same
      * lock.
      */
     boolean                   bRunning;
    Thread                    thread;
   /**
    * Returns whatever init loaded. It is null until init has run.
    */
   public Properties getProperties() {
       return properties;
   }

    Properties properties;

    /**
     * Loads the properties from the application context and marks the adapter as running. Call
     * this before getProperties or any subclass logic that depends on either field.
     */
    @Override
    public void init(Context applicationContext) {
         properties = ProperTies.getProperties(applicationContext);
        bRunning =true;
    }

    /**
     * Clears the run flag and notifies under the monitor of thread, so a thread waiting on that
     * monitor wakes up and sees bRunning as false. The flag must be cleared before notify,
     * otherwise the woken thread could read the old value and wait again. Any exception, including
     * one from locking or notifying, is caught and printed here, so release never throws to its
     * caller.
     */
    @Override
    public void release() {
        try {
            synchronized (thread) {
                bRunning =false;
                thread.notify();
                if ( thread!= null ){
                    thread.isAlive();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each method from here down does nothing and never calls its callback. Override it to give it
     * behaviour.
     */
    @Override
    public void getAppPackageInfo(String appFile, String deviceId, FileModel.FileModelCallback callback) {
    }

    @Override
    public void downloadAppPackage(String deviceId, DownloadPackageInfo pkgInfo, FileModel.FileModelCallback callback) {
    }

    /**
     * Declared to throw IOException only because IModel does. This body never throws it.
     */
    @Override
    public void down1(FileModel.FileModelCallback callback) throws IOException {
    }

    @Override
    public void getLoadTypeMapConfiguration(String groupId, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getAlarmConfiguration(String configName, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getErrCodeConfiguration(String configName, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getAppInfo(String appTag, String appVersion, ParamModel.ParamModelCallback callback) {
    }

    @Override
    public void getPrivacyCodeConfiguration(String groupId, ParamModel.ParamModelCallback callback) {
    }

    /**
     * Raw Map parameters are taken as IModel declares them. No keys are read here, so any
     * contents, including null, are accepted.
     */
    @Override
    public void getEventReport(Map mapProperties, EventModel.LoadEventReportCallback callback) {
    }

    @Override
    public void updateEventReport(Map mapProperties, EventModel.LoadEventReportCallback callback) {
    }

    @Override
    public void getEventReportById_rcd(Integer lReportId, EventModel.LoadEventReportCallback callback) {
    }

    @Override
    public void getEventReport_rcd(Map mapProperties, EventModel.LoadEventReportCallback callback) {
    }



    @Override
    public void getEventData(Map mapProperties, EventModel.LoadEventDataCallback callback) {
    }

    @Override
    public void queryDeviceEventTotal(Map mapProperties, EventModel.LoadEventCallback callback) {
    }

    @Override
    public void queryDeviceEventList(Map mapProperties, EventModel.LoadEventCallback callback) {
    }


    @Override
    public void getRealData(Map mapProperties, RealDataModel.realDataCallback callback) {
    }

    @Override
    public void updateRealDataRCD(RealData_rcd data_rcd, RealDataModel.realDataCallback callback) {
    }

    @Override
    public void getHistoryData(Map mapProperties, HistoryDataModel.LoadHistoryDataCallback callback) {
    }

    @Override
    public void queryProductList(HttpModel.productListCallback callback) {
    }

    @Override
    public void queryCurrentStatDayFreeze(String identifier, String deviceId, Integer channelId, Long dayKey, FreezeModel.CurrentStatFreezeCallback callback) {
    }

    @Override
    public void queryCurrentStatDaysFreeze(String identifier, String deviceId, Integer channelId, Long dayKeyFrom, Long dayKeyTo, FreezeModel.CurrentStatFreezeCallback callback) {
    }

    @Override
    public void queryLeakageCurrentDayFreeze(String identifier, String deviceId, Integer channelId, Long dayKey, FreezeModel.LeakageCurrentFreezeCallback callback) {
    }

    @Override
    public void queryLeakageCurrentDaysFreeze(String identifier, String deviceId, Integer channelId, Long dayKeyFrom, Long dayKeyTo, FreezeModel.LeakageCurrentFreezeCallback callback) {
    }
    @Override
    public void queryResetStatDayFreeze(String identifier, String deviceId, Integer channelId, Long dayKey, FreezeModel.ResetStatFreezeCallback callback) {
    }

    @Override
    public void queryResetStatDaysFreeze(String identifier, String deviceId, Integer channelId, Long dayKeyFrom, Long dayKeyTo, FreezeModel.ResetStatFreezeCallback callback) {
    }

    @Override
    public void queryElectricEnergyDayFreeze(String identifier, String deviceId, Integer channelId, Long dayKey, FreezeModel.ElectricEnergyFreezeCallback callback) {
    }

    @Override
    public void queryElectricEnergyDaysFreeze(String identifier, String deviceId, Integer channelId, Long dayKeyFrom, Long dayKeyTo, FreezeModel.ElectricEnergyFreezeCallback callback) {
    }

    @Override
    public void queryVoltageStatDayFreeze(String identifier, String deviceId, Integer channelId, Long dayKey, FreezeModel.VoltageStatFreezeCallback callback) {
    }

    @Override
    public void queryVoltageStatDaysFreeze(String identifier, String deviceId, Integer channelId, Long dayKeyFrom, Long dayKeyTo, FreezeModel.VoltageStatFreezeCallback callback) {
    }

    /**
     * One of three curve queries that differ only in their parameters: a property map, a day
     * range, or a single timestamp.
     */
    @Override
    public void queryCurveData(String deviceId, String modelId, Integer channelId, Map mapProperties, CurveModel.CurveDataCallback callback) {
    }

    @Override
    public void queryCurveDatas(String deviceId, String modelId, String identifier, Integer channelId, Long dayKeyFrom, Long dayKeyTo, CurveModel.CurveDataCallback callback) {
    }

    @Override
    public void queryCurveData(String deviceId, String modelId, String identifier, Integer channelId, Long timestamp, CurveModel.CurveDataCallback callback) {
    }

    @Override
    public void getRealDataRCD(String deviceId, List listDeviceIdScopeCircuitId, RealDataModel.realDataCallback callback) {
    }

    @Override
    public void getRabbitData(String Queue, RabbitModel.LoadNBDataCallback callback) {
    }

    @Override
    public void reCreateRabbitmq(String deviceId, RabbitModel.LoadNBDataCallback callback) {
    }

    @Override
    public void queryDataReport(String productKey, String deviceId, String identifier, String dayKey, DataReportModel.dataReportCallback callback) {
    }

    @Override
    public void queryDataReportList(String productKey, String deviceId, List listKeys, DataReportModel.dataReportCallback callback) {
    }

    @Override
    public void queryCommand(Map mapProperties, CommandModel.commandCallback callback) {
    }

    @Override
    public void createCommand(String deviceId, Map mapProperties, CommandModel.commandCallback callback) {
    }

    @Override
    public void queryCommandList(Map mapProperties, CommandModel.commandCallback callback) {
    }

    @Override
    public void cancelCommand(Map mapProperties, CommandModel.commandCallback callback) {
    }

    @Override
    public void queryServiceList(Map queryServiceParams, HttpModel.serverListCallback callback) {
    }

    @Override
    public void queryServiceListDeprecated(Long memberId, HttpModel.serverListCallback callback) {
    }

    @Override
    public void queryPropertyList(Map mapProperties, HttpModel.propertyListCallback callback) {
    }
    @Override
    public void queryDeviceParams(String device, List users, HttpModel.deviceParamCallback callback){}

    @Override
    public void addQRInfo(QRInfo_circuitBreaker qrInfo_circuitBreaker, Integer houseHoldId, Integer roomId, HttpModel.qrInfoCallback callback) {
    }

    /**
     * The two unbindHousehold overloads report to different callback types (NBDeviceModel and
     * HttpModel), so a subclass must override the one its caller actually uses.
     */
    @Override
    public void unbindHousehold(String departUuid, String accountTag, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void unbindHousehold(Integer houseHoldId, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void bindHousehold(Integer houseHoldId, Integer closingPlateId, HttpModel.qrInfoCallback callback) {
    }
    @Override
    public void bindHousehold(String departUuid, String accountTag, Integer closingPlateId, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void unbindClosingPlateByManual(List data, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void unbindClosingPlateByQRScan(QRInfo_circuitBreaker qrInfo_circuitBreaker, HttpModel.qrInfoCallback callback){}

    @Override
    public void deleteQRInfo(Map mapProperties, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void queryCircuitBreakerByID(String ID, HttpModel.qrInfoCallback callback) {
    }

    @Override
    public void queryCircuitBreakerByKey(Integer houseHoldId, String departUuid, String accountTag, HttpModel.qrInfoCallback callback) {
    }


    @Override
    public void CreateDevice(Map mapProperties, NBDeviceModel.NBDeviceCallback callback) {
    }
    @Override
    public void UpdateDevice(Map mapProperties, NBDeviceModel.NBDeviceCallback callback) {
    }

    /**
     * The varargs names array may be empty. Nothing reads it here.
     */
    @Override
    public void DeleteDevice(Map mapProperties, NBDeviceModel.NBDeviceCallback callback, String... names) {
    }

    @Override
    public void QueryDeviceList(Map mapProperties, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void QueryDevice(Map mapProperties, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void QueryQRInfoList(Map mapProperties, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void QueryGroupRelationDeviceList(Long groupId, List deviceList, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void QueryGroupUnRelationDeviceList(Long groupId, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void updateChannelBean(ChannelBean bean, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void addGroupBean(GroupBean bean, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void addChannelBean(ChannelBean bean, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void updateGroupBean(GroupBean bean, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void addSubRouteBean(SubRouteBean bean, Integer subRouteId, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void updateSubRouteBean(SubRouteBean bean, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void delChannelBean(Integer houseHoldId, Integer id, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void delGroupBean(Integer houseHoldId, Integer id, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void delSubRouteBean(Integer die, Integer houseHoldId, Integer subRouteID, String id, CollectorModel.CollectorCallback callback) {
    }

    @Override
    public void updateSubHouse2(HouseHold2 houseHold, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void updateMembers2(HouseHold2 houseHold, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void updateShareUsers2(HouseHold2 houseHold, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void addHouseHold(HouseHold houseHold, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void addHouseHold2(HouseHold2 houseHold, HouseHoldModel.HouseHoldCallback callback) {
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
    public void getAllHouseHoldsByUserId(Integer id, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void getAllHouseHoldsByMemberId(Integer id, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void saveRoom(Room room, RoomModel.RoomCallback callback) {
    }

    @Override
    public void saveFamily(Family family, FamilyModel.FamilyCallback callback) {
    }

    @Override
    public void findFamily(Integer userId, String familyName, String familyAddress, Long familyId, FamilyModel.FamilyCallback callback) {
    }

    /**
     * Takes several list and Boolean pairs. Nothing reads them here, so null lists and null
     * Booleans pass without error.
     */
    @Override
    public void updateHouseHold(HouseHold houseHold, List users, Boolean added, List lUserIdToUpdate, Boolean updated, List deleted, Boolean del, List lUids, Boolean bAdded, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void updateMember(User2 user, UserModel.UserCallback callback) {
    }

    @Override
    public void delRoom(Integer id, RoomModel.RoomCallback callback) {
    }

    @Override
    public void familyMember_remove(Integer lId_who_remove, Integer lId_being_removed, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareFamily_smsService(Integer family_id, Integer lRequestUserId, Boolean bSendSms, Boolean bSendPush, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_request(Integer lRequestUserId, Integer family_id, Integer member_id, Integer distinctType, Integer lDeviceId, Boolean bSendSms, Boolean bSendPush, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_smsService(Integer user_id, Integer home_id, Integer device_id, Boolean bSendSms, Boolean bSendPush, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_queryByUserId(Integer lUserId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_query(Integer lDeviceId, Integer lUserId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_cancel(Integer lRequestUserId, Integer user_id, Integer lDeviceId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDevice_accept(Integer lRequestUserId, Integer user_id, Integer lDeviceId, Integer bAccept, Integer distinctType, InviteModel.InviteCallback callback) {
    }

    @Override
    public void shareDeviceInfoUpdate(Integer user_id, Integer lDeviceId, Integer selectedHouses, Integer selectedUsers, InviteModel.InviteCallback callback) {
    }

    @Override
    public void queryUserByPhone(String phone, UserModel.UserCallback callback) {
    }

    @Override
    public void familyInvited_family(List invited, InviteModel.InviteCallback callback) {
    }

    /**
     * createDeviceGroup2 is overloaded on HouseHold and User. A call with a null first argument is
     * ambiguous unless it is cast to one of those types.
     */
    @Override
    public void createDeviceGroup2(HouseHold houseHold, Long groupId, String groupName, String groupType, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void updateDeviceGroup2(HouseHold houseHold, Long houseHoldId, Long groupId, String groupName, String groupType, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void updateDeviceGroupRelation(UpdateDeviceGroupRelationReqBody updateDeviceGroupRelationReqBody, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void createDeviceGroup2(User user, Long groupId, String groupName, String groupType, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void deleteDeviceGroup2(Long groupId, Long parentGroupId, GroupInfoModel.GroupInfoCallback callback) {
    }
    @Override
    public void findGroupByUserId(Long userId, Integer type, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void queryDeviceGroupList(String productKey, String deviceId, Integer pageNow, Integer pageSize, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void familyInviter_family(Integer user_id, Integer family_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void unShareDeviceToUser(String productKey, String deviceId, List userList, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void shareDeviceToUser(String productKey, String deviceId, List userList, NBDeviceModel.NBDeviceCallback callback) {
    }

    @Override
    public void userInvited_family(Integer userId, InviteModel.InviteCallback callback) {
    }

    @Override
    public void deleteFamily(Integer family_id, FamilyModel.FamilyCallback callback) {
    }

    @Override
    public void getGroupDetailByDeviceId(String productKey, String deviceId, GroupInfoModel.GroupInfoCallback callback) {
    }

    @Override
    public void getHouseholdGroups(Integer lId, HouseHoldModel.HouseHoldCallback callback) {
    }

    @Override
    public void familyAddDeviceList(Integer addWho, Integer familyId, Integer roomId, Integer[] deviceList, InviteModel.InviteCallback callback) {
    }

    @Override
    public void acceptFamily_sub(Integer family_id, Integer decision, Integer user_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_user(Integer getParamters, Integer inviter, Boolean bSmsService, Boolean bPushService, InviteModel.InviteCallback callback) {
    }

    @Override
    public void acceptFamily_sub_status(Integer family_id, Integer decision, Integer status, Integer user_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void acceptFamily_user(Integer lAccept, Integer user_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void subFamily_remove_v2(Integer user_id, Integer family_id, Integer member_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void subFamily_remove(Family family, Integer apply_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_getShareUser(Integer user_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_family_v2(Integer user_id, Integer loadSharedFamily, Integer family_id, InviteModel.InviteCallback callback) {
    }

    @Override
    public void familyInviter_user_invoke(Integer getAcceptedFamilyAccounts, Integer user_id, InviteModel.InviteCallback callback) {
    }

}
