package net.dalvovel.nb.model;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.RealData_rcd;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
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

import retrofit2.http.Body;

/**
 * 模型层接口
 */
public interface IModel<T> {
    /**
     * Call this before the request methods, with the Context the model should use.
     */
    void init(Context context);

    /**
     * This pairs with init. After release, call init again before issuing further requests.
     */
    void release();

    /**
     * 查询设备
     *
     * @param id       查询条件
     * @param callback 回调
     */
    void QueryDevice(final Map id, NBDeviceModel.NBDeviceCallback callback);

    /**
     * 查询设备列表
     *
     * @param id       查询条件
     * @param callback 回调
     */
    void QueryDeviceList(final Map id, final NBDeviceModel.NBDeviceCallback callback);

    void QueryQRInfoList(final Map map, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * 添加设备
     *
     * @param qrInfo   设备信息
     * @param callback 回调
     */
    void CreateDevice(final Map qrInfo, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * 删除设备
     *
     * @param DevNum
     */
    void DeleteDevice(final Map DevNum, final NBDeviceModel.NBDeviceCallback callback, String... deviceData);

    /**
     * 更新设备
     *
     * @param qrInfo NB更新设备信息
     */
    void UpdateDevice(final Map qrInfo, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 分享设备短信服务
     */
    void shareDevice_smsService(final Integer familyId, final Integer operatorFromId, final Integer deviceID, final Boolean isAdmin,
                                final Boolean isConfirmed, final InviteModel.InviteCallback callback);

    void shareFamily_smsService(Integer familyId, Integer memberId, Boolean sms, Boolean vms, InviteModel.InviteCallback callback);

    /**
     * @description: 查询设备分享列表
     */
    void shareDevice_query(final Integer id, final Integer status, final InviteModel.InviteCallback callback);

    /**
     * @description: 按用户查询设备分享列表
     */
    void shareDevice_queryByUserId(final Integer id, final InviteModel.InviteCallback callback);

    /**
     * @description: 更新设备分享信息
     */
    void shareDeviceInfoUpdate(final Integer shareID, final Integer familyId, final Integer operatorFromId, final Integer shareUserId, final InviteModel.InviteCallback callback);

    /**
     * @description: 接受设备分享
     */
    void shareDevice_accept(final Integer shareID, final Integer familyId, final Integer operatorFromId,
                            final Integer shareUserId, final Integer status, final InviteModel.InviteCallback callback);

    /**
     * @description: 请求分享设备
     */
    void shareDevice_request(final Integer familyId, final Integer operatorFromId, final Integer shareUserId,
                             final Integer deviceType, final Integer deviceSN, final Boolean isAdmin,
                             final Boolean isConfirmed, final InviteModel.InviteCallback callback);

    /**
     * @description: 取消共享
     */
    void shareDevice_cancel(final Integer id, final Integer operatorFromId,
                            final Integer status, final InviteModel.InviteCallback callback);


    /**
     * @description: 分享设备给用户
     */
    void shareDeviceToUser(final String productKey, final String deviceName,
                           final List<Integer> userIdList, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * This takes the same arguments as shareDeviceToUser and reverses it for the listed user ids.
     */
    void unShareDeviceToUser(final String productKey, final String deviceName,
                             final List<Integer> userIdList, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 分享设备到家属
     */
    void familyAddDeviceList(Integer deviceType, Integer familyId, Integer operatorFromId, Integer[] arrayeDeviceSN, final InviteModel.InviteCallback callback);


    /**
     * 更新一个成员
     */
    void updateMember(User2 member, UserModel.UserCallback callback);


    /**
     * 创建一个房户
     */

    void addHouseHold(HouseHold houseHold, HouseHoldModel.HouseHoldCallback callback);

    /**
     * This does the same as addHouseHold but takes the HouseHold2 type, so pick the overload that
     * matches the bean you hold.
     */
    void addHouseHold2(HouseHold2 houseHold, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 添加一个房间
     */
    void saveRoom(Room room, RoomModel.RoomCallback callback);

    /**
     * 删除一个房间
     */
    void delRoom(Integer id, RoomModel.RoomCallback callback);


    /**
     * 获取家庭成员
     */
    void getAllHouseHoldsByUserId(Integer userID, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 获取切换的家庭成员
     */
    void getAllHouseHoldsByMemberId(Integer userID, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 获取一个家庭
     */
    void getSpecialHoseHoldById(Integer roomID, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 删除一个家庭 就是删除用户
     */
    void delHouseHoldByHolder(User holder, HouseHoldModel.HouseHoldCallback callback);

    /**
     * This deletes by integer id, unlike delHouseHoldByHolder, which takes the whole User.
     */
    void delHouseHoldById(Integer holder, HouseHoldModel.HouseHoldCallback callback);


    /**
     * Found the family from family id, phone and name.
     */
    void findFamily(Integer id, String phone, String name, Long callerId, FamilyModel.FamilyCallback callback);

    /**
     * 添加一个家属
     */
    void saveFamily(Family family, FamilyModel.FamilyCallback callback);

    /**
     * delete the family-member by memberid
     */
    void deleteFamily(Integer id, FamilyModel.FamilyCallback callback);


    /**
     * @description: 邀请家属第一步：当前用户邀请家属确认
     */
    void familyInviter_family(final Integer userId, final Integer familyId,
                              final InviteModel.InviteCallback callback);


    /**
     * @description: 邀请家属第一步：当前用户邀请家属确认
     */
    void familyInviter_family_v2(final Integer familyId, final Integer userId, final Integer isConfirmed,
                                 final InviteModel.InviteCallback callback);


    /**
     * @description: 邀请家属第二步：家属手机确认(同意/拒绝)
     */
    void familyInvited_family(final List<Integer> familyAccountList,
                              final InviteModel.InviteCallback callback);


    /**
     * @description: 管理家庭成员，完成邀请或接受邀请后
     */
    void familyInviter_getShareUser(final Integer userId, final InviteModel.InviteCallback callback);

    /**
     * @description: 管理家庭成员, 删除成员
     */
    void subFamily_remove(final Family family, final Integer operatorToId,
                          final InviteModel.InviteCallback callback);

    /**
     * @description: 管理家庭成员，删除自己
     */
    void subFamily_remove_v2(final Integer familyId, final Integer operatorToId,
                             final Integer operatorFromId, final InviteModel.InviteCallback callback);


    /**
     * @description: 查询用户被邀请的家属信息
     */
    void userInvited_family(final Integer uid,
                            final InviteModel.InviteCallback callback);

    /**
     * @description: 管理家庭成员, 用User Id
     */
    void acceptFamily_user(final Integer id, final Integer uid,
                           final InviteModel.InviteCallback callback);

    /**
     * Compared with acceptFamily_user, this names the family and the target operator instead of a
     * user id.
     */
    void acceptFamily_sub(final Integer id, final Integer familyId, final Integer operatorToId,
                          final InviteModel.InviteCallback callback);

    /**
     * This is the same as acceptFamily_sub with an extra status value, which the caller supplies.
     */
    void acceptFamily_sub_status(final Integer id, final Integer familyId, final Integer operatorToId, final Integer status,
                                 final InviteModel.InviteCallback callback);

    /**
     * The two Boolean flags are passed straight through. They are boxed, so null is a possible
     * value and implementations must handle it.
     */
    void familyInviter_user(final Integer familyId, final Integer id,
                            final Boolean isAdmin, final Boolean isConfirmed,
                            final InviteModel.InviteCallback callback);

    /**
     * This takes the same family and id pair as familyInviter_user, but without the admin and
     * confirmation flags.
     */
    void familyInviter_user_invoke(final Integer familyId, final Integer id,
                                   final InviteModel.InviteCallback callback);

    /**
     * Despite its name, this parameter is a single Integer and not an array.
     */
    void familyMember_remove(final Integer arrayeDeviceSN, final Integer familyId,
                             final InviteModel.InviteCallback callback);


    /**
     * @description: 绑定房户
     */
    void bindHousehold(final Integer familyID, final Integer householdNo,
                       final HttpModel.qrInfoCallback callback);

    /**
     * @description: 绑定房户
     */
    @Deprecated
    void bindHousehold(final String familyID, final String householdNo, final Integer type,
                       final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 解绑
     */
    void unbindHousehold(final Integer householdNo, final HttpModel.qrInfoCallback callback);

    /**
     * @description: 解绑
     */
    @Deprecated
    void unbindHousehold(final String familyID, final String householdNo, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 查询断路器
     */
    void queryCircuitBreakerByKey(final Integer userId, final String keyWord,
                                  final String id, final HttpModel.qrInfoCallback callback);

    /**
     * This looks a breaker up by id alone, while queryCircuitBreakerByKey also takes a user and a
     * keyword.
     */
    void queryCircuitBreakerByID(final String id, final HttpModel.qrInfoCallback callback);

    /**
     * The two user ids are separate arguments next to the QR bean. Keep them in this order,
     * because both are Integer and swapping them still compiles.
     */
    void addQRInfo(final QRInfo_circuitBreaker qrInfo, Integer userId, Integer accessUserId,
                   final HttpModel.qrInfoCallback callback);

    /**
     * The Map is a raw type, so its keys and values are not checked at compile time. The same
     * holds for every raw Map parameter in this interface.
     */
    void deleteQRInfo(final Map qrInfo, final HttpModel.qrInfoCallback callback);

    /**
     * 解绑开合器
     */
    void unbindClosingPlateByManual(List closingPlates, HttpModel.qrInfoCallback callback);

    /**
     * This unbinds from a scanned QR bean. unbindClosingPlateByManual takes a raw List instead.
     */
    void unbindClosingPlateByQRScan(QRInfo_circuitBreaker qrInfocb, final HttpModel.qrInfoCallback callback);

    /**
     * @description:iot网关产品
     */
    void queryProductList(final HttpModel.productListCallback callback);

    /**
     * This takes a productId of type Long, while queryServiceList takes a raw Map describing the
     * product.
     */
    void queryServiceListDeprecated(final Long productId, final HttpModel.serverListCallback callback);

    /**
     * Results are delivered through the same serverListCallback as queryServiceListDeprecated.
     */
    void queryServiceList(final Map product, final HttpModel.serverListCallback callback);

    /**
     * The device is described by a raw Map, so the caller is responsible for the right keys.
     */
    void queryPropertyList(final Map device, final HttpModel.propertyListCallback callback);

    /**
     * @description: 开关指令
     */
    void queryCommand(final Map cmdMap, final CommandModel.commandCallback callback);

    /**
     * This is the list form of queryCommand and uses the same callback type.
     */
    void queryCommandList(final Map cmdMap, final CommandModel.commandCallback callback);

    /**
     * Of the command methods, only this one takes cthMsg in addition to the map.
     */
    void createCommand(final String cthMsg, final Map cmdMap, final CommandModel.commandCallback callback);

    /**
     * This shares CommandModel.commandCallback with the create and query methods.
     */
    void cancelCommand(final Map cmdMap, final CommandModel.commandCallback callback);

    /**
     * @description: 查询历史数据
     */
    void getHistoryData(final Map data, final HistoryDataModel.LoadHistoryDataCallback callback);

    /**
     * getEventReport and getEventReport_rcd take the same arguments and report to the same
     * callback type.
     */
    void getEventReport(final Map data, final EventModel.LoadEventReportCallback callback);

    /**
     * The _rcd variants share EventModel.LoadEventReportCallback with the plain event methods.
     */
    void getEventReport_rcd(final Map data, final EventModel.LoadEventReportCallback callback);

    /**
     * This looks up a single report by Integer id instead of by a map.
     */
    void getEventReportById_rcd(final Integer id, final EventModel.LoadEventReportCallback callback);

    /**
     * This reports through LoadEventDataCallback, not LoadEventReportCallback.
     */
    void getEventData(final Map data, final EventModel.LoadEventDataCallback callback);

    /**
     * This updates through the same callback type used by the report queries.
     */
    void updateEventReport(final Map data, final EventModel.LoadEventReportCallback callback);

    /**
     * This takes a RealData_rcd bean, while getRealData takes a raw map.
     */
    void updateRealDataRCD(final RealData_rcd realData, final RealDataModel.realDataCallback callback);

    /**
     * @description: 查询实时数据
     */
    void getRealData(final Map map, final RealDataModel.realDataCallback callback);

    /**
     * The tag list selects which values are requested, together with cthMsg.
     */
    void getRealDataRCD(final String cthMsg, final List<String> tagList, final RealDataModel.realDataCallback callback);

    /**
     * @description: 查询设备参数
     */
    void queryDeviceParams(String identifier, List<String> params, final HttpModel.deviceParamCallback callback);

    /**
     * This takes the package name and the version as plain strings.
     */
    void getAppInfo(String pkg, String version, ParamModel.ParamModelCallback callback);

    // 获取告警、故障告警、错误码配置
    void getAlarmConfiguration(String productKey, ParamModel.ParamModelCallback callback);

    /**
     * Like getAlarmConfiguration, this is keyed by productKey and answers through
     * ParamModelCallback.
     */
    void getErrCodeConfiguration(String productKey, ParamModel.ParamModelCallback callback);

    /**
     * This is keyed by productKey, like the other configuration getters.
     */
    void getPrivacyCodeConfiguration(String productKey, ParamModel.ParamModelCallback callback);

    /**
     * This is keyed by productKey, like the other configuration getters.
     */
    void getLoadTypeMapConfiguration(String productKey, ParamModel.ParamModelCallback callback);

    //多家庭成员管理

    /**
     * @description: 更新房户成员
     */
    void updateMembers2(final HouseHold2 household, final HouseHoldModel.HouseHoldCallback callback);

    /**
     * This takes the same HouseHold2 argument and callback as updateMembers2.
     */
    void updateSubHouse2(final HouseHold2 household, final HouseHoldModel.HouseHoldCallback callback);

    /**
     * The HouseHold2 passed here carries the share data.
     */
    void updateShareUsers2(final HouseHold2 shareData, final HouseHoldModel.HouseHoldCallback callback);

    /**
     * The addr string is passed to the Rabbit model, whose callback receives the result.
     */
    void getRabbitData(final String addr, final RabbitModel.LoadNBDataCallback callback);

    /**
     * This takes the same address argument as getRabbitData.
     */
    void reCreateRabbitmq(final String addr, final RabbitModel.LoadNBDataCallback callback);

    //Collector model method

    void updateHouseHold(final HouseHold hd, List<User> m, Boolean isM,
                         List<HouseHold> sh, Boolean isS,
                         List<User> u, Boolean isU,
                         List<GroupInfo_Local> g, Boolean isG,
                         final HouseHoldModel.HouseHoldCallback callback);

    /**
     * This uses the same CollectorCallback as the other group, channel and sub-route methods.
     */
    void addGroupBean(final GroupBean cb, final CollectorModel.CollectorCallback callback);

    /**
     * This takes the same GroupBean type as addGroupBean.
     */
    void updateGroupBean(final GroupBean cb, final CollectorModel.CollectorCallback callback);

    /**
     * This takes two Integer ids. Keep their order, because swapping them still compiles.
     */
    void delGroupBean(final Integer id, final Integer gid, final CollectorModel.CollectorCallback callback);

    /**
     * This adds a ChannelBean and reports through CollectorCallback.
     */
    void addChannelBean(final ChannelBean cb, final CollectorModel.CollectorCallback callback);

    /**
     * Only this parameter carries Retrofit's Body annotation. Keep the parameter order as it is,
     * because implementations and callers match it by position.
     */
    void updateChannelBean(@Body final ChannelBean cb, final CollectorModel.CollectorCallback callback);

    /**
     * The second Integer is named s. Order matters, since both parameters are Integer.
     */
    void delChannelBean(final Integer id, final Integer s, final CollectorModel.CollectorCallback callback);

    /**
     * The group id is passed separately from the SubRouteBean.
     */
    void addSubRouteBean(final SubRouteBean cb, final Integer gid, final CollectorModel.CollectorCallback callback);

    /**
     * This takes the same SubRouteBean type as addSubRouteBean.
     */
    void updateSubRouteBean(final SubRouteBean cb, final CollectorModel.CollectorCallback callback);

    /**
     * Three Integer parameters come before the mac string, so their order must be kept exactly.
     */
    void delSubRouteBean(final Integer id, final Integer t, final Integer sid, final String mac, final CollectorModel.CollectorCallback callback);

    /**
     * @description: 查询设备组
     */
    void queryDeviceGroupList(final String keyWord, final String identifier, final Integer vmod, final Integer isAdmin, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 创建分组
     */
    void createDeviceGroup2(final HouseHold hd, final Long uid, final String uName, final String uRemark, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * This overload differs from the HouseHold version only in its first parameter type, so a call
     * that passes a bare null literal there is ambiguous and will not compile. Cast the null to
     * pick one.
     */
    void createDeviceGroup2(final User user, final Long uid, final String uName, final String uRemark, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 编辑分组
     */
    void updateDeviceGroup2(final HouseHold hd, final Long gid, final Long uid, final String uName, final String uRemark, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 删除分组
     */
    void deleteDeviceGroup2(final Long uid, final Long gid, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * The whole relation update is carried in the request body object.
     */
    void updateDeviceGroupRelation(final UpdateDeviceGroupRelationReqBody body, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 查询当前分组关联设备
     */
    void QueryGroupRelationDeviceList(final Long gid, final List<String> attrs, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * Unlike QueryGroupRelationDeviceList, this takes no attribute list.
     */
    void QueryGroupUnRelationDeviceList(final Long gid, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 查询指定用户创建的分组
     */
    void findGroupByUserId(final Long uid, final Integer code, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 根据设备查询已属于的分组
     */
    void getGroupDetailByDeviceId(final String keyWord, final String identifier, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * This uses HouseHoldCallback, not GroupInfoCallback, even though it returns groups.
     */
    void getHouseholdGroups(final Integer uid, final HouseHoldModel.HouseHoldCallback callback);

    //查询用户->断路器
    void queryUserByPhone(final String phone, final UserModel.UserCallback callback);

    //查询告警/故障总数
    void queryDeviceEventTotal(final Map device, final EventModel.LoadEventCallback callback);

    //查询时间段历史记录
    void queryDeviceEventList(final Map device, final EventModel.LoadEventCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryCurrentStatDaysFreeze(String pk, String dn,
                                    Integer type, Long beginTime,
                                    Long endTime, FreezeModel.CurrentStatFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryCurrentStatDayFreeze(String pk, String dn, Integer type,
                                   Long time, FreezeModel.CurrentStatFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryResetStatDaysFreeze(String pk, String dn,
                                  Integer type, Long beginTime,
                                  Long endTime, FreezeModel.ResetStatFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryResetStatDayFreeze(String pk, String dn,
                                 Integer type, Long time,
                                 FreezeModel.ResetStatFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryElectricEnergyDaysFreeze(String pk, String dn,
                                       Integer type, Long beginTime,
                                       Long endTime, FreezeModel.ElectricEnergyFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryElectricEnergyDayFreeze(String pk, String dn,
                                      Integer type, Long time,
                                      FreezeModel.ElectricEnergyFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryLeakageCurrentDaysFreeze(String pk, String dn,
                                       Integer type, Long beginTime,
                                       Long endTime, FreezeModel.LeakageCurrentFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryLeakageCurrentDayFreeze(String pk, String dn,
                                      Integer type, Long time,
                                      FreezeModel.LeakageCurrentFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryVoltageStatDaysFreeze(String pk, String dn,
                                    Integer type, Long beginTime,
                                    Long endTime, FreezeModel.VoltageStatFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryVoltageStatDayFreeze(String pk, String dn,
                                   Integer type, Long time,
                                   FreezeModel.VoltageStatFreezeCallback callback);


    //查询模块所属时间段每天的曲线数据
    void queryCurveData(String pk, String dn,
                        Integer type, Map<String, String> keys,
                        final CurveModel.CurveDataCallback callback);

    //查询模块所属时间段每天的曲线数据
    void queryCurveData(String pk, String dn, String
            startDate, Integer type, Long endDate, CurveModel.CurveDataCallback callback);

    //查询模块所属时间段每天的曲线数据
    void queryCurveDatas(String pk, String dn, String
            key, Integer type, Long beginTime, Long endTime, CurveModel.CurveDataCallback callback);

    //查询报告
    void queryDataReport(String pk, String dn,
                         String beginTime, String endTime,
                         DataReportModel.dataReportCallback callback);

    /**
     * This takes a property list instead of the begin and end strings used by queryDataReport.
     */
    void queryDataReportList(String pk, String dn, List<String> property, DataReportModel.dataReportCallback callback);

    /**
     * This is the only method here that declares a checked IOException, so every caller must catch
     * it or declare it, even though the result still arrives through the callback.
     */
    void down1(FileModel.FileModelCallback callback) throws IOException;

    /**
     * Both ids are strings and share one callback with the download methods.
     */
    void getAppPackageInfo(String financeid, String solutionid, FileModel.FileModelCallback callback);

    /**
     * The download URL is passed separately from the DownloadPackageInfo bean.
     */
    void downloadAppPackage(String downloadUrl, DownloadPackageInfo packageInfo, FileModel.FileModelCallback callback);
}
