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
     * @param params   查询条件
     * @param callback 回调
     */
    void QueryDevice(final Map params, NBDeviceModel.NBDeviceCallback callback);

    /**
     * 查询设备列表
     *
     * @param params   查询条件
     * @param callback 回调
     */
    void QueryDeviceList(final Map params, final NBDeviceModel.NBDeviceCallback callback);

    void QueryQRInfoList(final Map params, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * 添加设备
     *
     * @param params   设备信息
     * @param callback 回调
     */
    void CreateDevice(final Map params, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * 删除设备
     *
     * @param params
     */
    void DeleteDevice(final Map params, final NBDeviceModel.NBDeviceCallback callback, String... deviceId);

    /**
     * 更新设备
     *
     * @param params NB更新设备信息
     */
    void UpdateDevice(final Map params, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 分享设备短信服务
     */
    void shareDevice_smsService(final Integer qrInfoId, final Integer shareByUserId, final Integer share2UserId, final Boolean sms,
                                final Boolean vms, final InviteModel.InviteCallback callback);

    void shareFamily_smsService(Integer familyId, Integer memberId, Boolean sms, Boolean vms, InviteModel.InviteCallback callback);

    /**
     * @description: 查询设备分享列表
     */
    void shareDevice_query(final Integer qrInfoId, final Integer shareByUserId, final InviteModel.InviteCallback callback);

    /**
     * @description: 按用户查询设备分享列表
     */
    void shareDevice_queryByUserId(final Integer share2UserId, final InviteModel.InviteCallback callback);

    /**
     * @description: 更新设备分享信息
     */
    void shareDeviceInfoUpdate(final Integer qrInfoId, final Integer userId, final Integer familyId, final Integer roomId, final InviteModel.InviteCallback callback);

    /**
     * @description: 接受设备分享
     */
    void shareDevice_accept(final Integer qrInfoId, final Integer shareByUserId, final Integer share2UserId,
                            final Integer familyId, final Integer roomId, final InviteModel.InviteCallback callback);

    /**
     * @description: 请求分享设备
     */
    void shareDevice_request(final Integer qrInfoId, final Integer shareByUserId, final Integer share2UserId,
                             final Integer familyId, final Integer roomId, final Boolean sms,
                             final Boolean vms, final InviteModel.InviteCallback callback);

    /**
     * @description: 取消共享
     */
    void shareDevice_cancel(final Integer id, final Integer operatorFromId,
                            final Integer status, final InviteModel.InviteCallback callback);


    /**
     * @description: 分享设备给用户
     */
    void shareDeviceToUser(final String productId, final String deviceId,
                           final List<Integer> userIds, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * This takes the same arguments as shareDeviceToUser and reverses it for the listed user ids.
     */
    void unShareDeviceToUser(final String productId, final String deviceId,
                             final List<Integer> userIds, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 分享设备到家属
     */
    void familyAddDeviceList(Integer userId, Integer familyId, Integer roomId, Integer[] qrIdList, final InviteModel.InviteCallback callback);


    /**
     * 更新一个成员
     */
    void updateMember(User2 user, UserModel.UserCallback callback);


    /**
     * 创建一个房户
     */

    void addHouseHold(HouseHold houseHold, HouseHoldModel.HouseHoldCallback callback);

    /**
     * This does the same as addHouseHold but takes the HouseHold2 type, so pick the overload that
     * matches the bean you hold.
     */
    void addHouseHold2(HouseHold2 houseHold2, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 添加一个房间
     */
    void saveRoom(Room room, RoomModel.RoomCallback callback);

    /**
     * 删除一个房间
     */
    void delRoom(Integer roomId, RoomModel.RoomCallback callback);


    /**
     * 获取家庭成员
     */
    void getAllHouseHoldsByUserId(Integer userId, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 获取切换的家庭成员
     */
    void getAllHouseHoldsByMemberId(Integer memberId, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 获取一个家庭
     */
    void getSpecialHoseHoldById(Integer houseHoldId, HouseHoldModel.HouseHoldCallback callback);

    /**
     * 删除一个家庭 就是删除用户
     */
    void delHouseHoldByHolder(User holder, HouseHoldModel.HouseHoldCallback callback);

    /**
     * This deletes by integer id, unlike delHouseHoldByHolder, which takes the whole User.
     */
    void delHouseHoldById(Integer houseHoldId, HouseHoldModel.HouseHoldCallback callback);


    /**
     * Found the family from user id, phone and tenant.
     */
    void findFamily(Integer userId, String telephone, String tenantId, Long productId, FamilyModel.FamilyCallback callback);

    /**
     * 添加一个家属
     */
    void saveFamily(Family family, FamilyModel.FamilyCallback callback);

    /**
     * delete the family-member by memberid
     */
    void deleteFamily(Integer familyId, FamilyModel.FamilyCallback callback);


    /**
     * @description: 邀请家属第一步：当前用户邀请家属确认
     */
    void familyInviter_family(final Integer inviterId, final Integer invitedId,
                              final InviteModel.InviteCallback callback);


    /**
     * @description: 邀请家属第一步：当前用户邀请家属确认
     */
    void familyInviter_family_v2(final Integer familyId, final Integer inviterId, final Integer invitedId,
                                 final InviteModel.InviteCallback callback);


    /**
     * @description: 邀请家属第二步：家属手机确认(同意/拒绝)
     */
    void familyInvited_family(final List<Integer> familyIds,
                              final InviteModel.InviteCallback callback);


    /**
     * @description: 管理家庭成员，完成邀请或接受邀请后
     */
    void familyInviter_getShareUser(final Integer inviterId, final InviteModel.InviteCallback callback);

    /**
     * @description: 管理家庭成员, 删除成员
     */
    void subFamily_remove(final Family family, final Integer subFamilyId,
                          final InviteModel.InviteCallback callback);

    /**
     * @description: 管理家庭成员，删除自己
     */
    void subFamily_remove_v2(final Integer familyId, final Integer inviterId,
                             final Integer invitedId, final InviteModel.InviteCallback callback);


    /**
     * @description: 查询用户被邀请的家属信息
     */
    void userInvited_family(final Integer userId,
                            final InviteModel.InviteCallback callback);

    /**
     * @description: 管理家庭成员, 用User Id
     */
    void acceptFamily_user(final Integer familyId, final Integer userId,
                           final InviteModel.InviteCallback callback);

    /**
     * Compared with acceptFamily_user, this names the inviter and the invited instead of a user
     * id.
     */
    void acceptFamily_sub(final Integer familyId, final Integer inviterId, final Integer invitedId,
                          final InviteModel.InviteCallback callback);

    /**
     * This is the same as acceptFamily_sub with an extra status value, which the caller supplies.
     */
    void acceptFamily_sub_status(final Integer familyId, final Integer inviterId, final Integer invitedId, final Integer status,
                                 final InviteModel.InviteCallback callback);

    /**
     * The two Boolean flags are passed straight through. They are boxed, so null is a possible
     * value and implementations must handle it.
     */
    void familyInviter_user(final Integer familyId, final Integer userId,
                            final Boolean sms, final Boolean vms,
                            final InviteModel.InviteCallback callback);

    /**
     * This takes the same family and user id pair as familyInviter_user, but without the sms and
     * vms flags.
     */
    void familyInviter_user_invoke(final Integer familyId, final Integer userId,
                                   final InviteModel.InviteCallback callback);

    /**
     * Removes memberId from the family familyId.
     */
    void familyMember_remove(final Integer familyId, final Integer memberId,
                             final InviteModel.InviteCallback callback);


    /**
     * @description: 绑定房户
     */
    void bindHousehold(final Integer circuitBreakId, final Integer householdId,
                       final HttpModel.qrInfoCallback callback);

    /**
     * @description: 绑定房户
     */
    @Deprecated
    void bindHousehold(final String productId, final String deviceId, final Integer householdId,
                       final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 解绑
     */
    void unbindHousehold(final Integer circuitBreakId, final HttpModel.qrInfoCallback callback);

    /**
     * @description: 解绑
     */
    @Deprecated
    void unbindHousehold(final String productId, final String deviceId, final NBDeviceModel.NBDeviceCallback callback);

    /**
     * @description: 查询断路器
     */
    void queryCircuitBreakerByKey(final Integer id, final String circuitBreakId,
                                  final String imei, final HttpModel.qrInfoCallback callback);

    /**
     * This looks a breaker up by id alone, while queryCircuitBreakerByKey also takes a breaker id
     * and an IMEI.
     */
    void queryCircuitBreakerByID(final String id, final HttpModel.qrInfoCallback callback);

    /**
     * The family and room ids are separate arguments next to the QR bean. Keep them in this order,
     * because both are Integer and swapping them still compiles.
     */
    void addQRInfo(final QRInfo_circuitBreaker qRInfo_circuitBreaker, Integer family_id, Integer room_id,
                   final HttpModel.qrInfoCallback callback);

    /**
     * The Map is a raw type, so its keys and values are not checked at compile time. The same
     * holds for every raw Map parameter in this interface.
     */
    void deleteQRInfo(final Map params, final HttpModel.qrInfoCallback callback);

    /**
     * 解绑开合器
     */
    void unbindClosingPlateByManual(List closingPlates, HttpModel.qrInfoCallback callback);

    /**
     * This unbinds from a scanned QR bean. unbindClosingPlateByManual takes a raw List instead.
     */
    void unbindClosingPlateByQRScan(QRInfo_circuitBreaker qRInfo_circuitBreaker, final HttpModel.qrInfoCallback callback);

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
    void queryServiceList(final Map params, final HttpModel.serverListCallback callback);

    /**
     * The device is described by a raw Map, so the caller is responsible for the right keys.
     */
    void queryPropertyList(final Map params, final HttpModel.propertyListCallback callback);

    /**
     * @description: 开关指令
     */
    void queryCommand(final Map map, final CommandModel.commandCallback callback);

    /**
     * This is the list form of queryCommand and uses the same callback type.
     */
    void queryCommandList(final Map map, final CommandModel.commandCallback callback);

    /**
     * Of the command methods, only this one takes type in addition to the map.
     */
    void createCommand(final String type, final Map map, final CommandModel.commandCallback callback);

    /**
     * This shares CommandModel.commandCallback with the create and query methods.
     */
    void cancelCommand(final Map map, final CommandModel.commandCallback callback);

    /**
     * @description: 查询历史数据
     */
    void getHistoryData(final Map params, final HistoryDataModel.LoadHistoryDataCallback callback);

    /**
     * getEventReport and getEventReport_rcd take the same arguments and report to the same
     * callback type.
     */
    void getEventReport(final Map eventReportParams, final EventModel.LoadEventReportCallback callback);

    /**
     * The _rcd variants share EventModel.LoadEventReportCallback with the plain event methods.
     */
    void getEventReport_rcd(final Map parms, final EventModel.LoadEventReportCallback callback);

    /**
     * This looks up a single report by Integer id instead of by a map.
     */
    void getEventReportById_rcd(final Integer eventId, final EventModel.LoadEventReportCallback callback);

    /**
     * This reports through LoadEventDataCallback, not LoadEventReportCallback.
     */
    void getEventData(final Map eventDataParams, final EventModel.LoadEventDataCallback callback);

    /**
     * This updates through the same callback type used by the report queries.
     */
    void updateEventReport(final Map eventReportParams, final EventModel.LoadEventReportCallback callback);

    /**
     * This takes a RealData_rcd bean, while getRealData takes a raw map.
     */
    void updateRealDataRCD(final RealData_rcd realData_rcd, final RealDataModel.realDataCallback callback);

    /**
     * @description: 查询实时数据
     */
    void getRealData(final Map params, final RealDataModel.realDataCallback callback);

    /**
     * The device id list selects which devices are read, together with productId.
     */
    void getRealDataRCD(final String productId, final List<String> deviceIds, final RealDataModel.realDataCallback callback);

    /**
     * @description: 查询设备参数
     */
    void queryDeviceParams(String productId, List<String> paramNames, final HttpModel.deviceParamCallback callback);

    /**
     * This takes the app type and the app flag as plain strings.
     */
    void getAppInfo(String appType, String appFlag, ParamModel.ParamModelCallback callback);

    // 获取告警、故障告警、错误码配置
    void getAlarmConfiguration(String productId, ParamModel.ParamModelCallback callback);

    /**
     * Like getAlarmConfiguration, this is keyed by productId and answers through
     * ParamModelCallback.
     */
    void getErrCodeConfiguration(String productId, ParamModel.ParamModelCallback callback);

    /**
     * This is keyed by productId, like the other configuration getters.
     */
    void getPrivacyCodeConfiguration(String productId, ParamModel.ParamModelCallback callback);

    /**
     * This is keyed by productId, like the other configuration getters.
     */
    void getLoadTypeMapConfiguration(String productId, ParamModel.ParamModelCallback callback);

    //多家庭成员管理

    /**
     * @description: 更新房户成员
     */
    void updateMembers2(final HouseHold2 houseHold2, final HouseHoldModel.HouseHoldCallback callback);

    /**
     * This takes the same HouseHold2 argument and callback as updateMembers2.
     */
    void updateSubHouse2(final HouseHold2 houseHold2, final HouseHoldModel.HouseHoldCallback callback);

    /**
     * The HouseHold2 passed here carries the share data.
     */
    void updateShareUsers2(final HouseHold2 houseHold2, final HouseHoldModel.HouseHoldCallback callback);

    /**
     * The queue name is passed to the Rabbit model, whose callback receives the result.
     */
    void getRabbitData(final String queueName, final RabbitModel.LoadNBDataCallback callback);

    /**
     * This takes the same queue name argument as getRabbitData.
     */
    void reCreateRabbitmq(final String queueName, final RabbitModel.LoadNBDataCallback callback);

    //Collector model method

    void updateHouseHold(final HouseHold houseHold, List<User> memberList, Boolean bModifyMember,
                         List<HouseHold> hierarchyList, Boolean bModifyHierarchy,
                         List<User> shareList, Boolean bModifyShareUsers,
                         List<GroupInfo_Local> houseGroupList, Boolean bModifyHouseGroup,
                         final HouseHoldModel.HouseHoldCallback callback);

    /**
     * This uses the same CollectorCallback as the other group, channel and sub-route methods.
     */
    void addGroupBean(final GroupBean group, final CollectorModel.CollectorCallback callback);

    /**
     * This takes the same GroupBean type as addGroupBean.
     */
    void updateGroupBean(final GroupBean group, final CollectorModel.CollectorCallback callback);

    /**
     * This takes two Integer ids. Keep their order, because swapping them still compiles.
     */
    void delGroupBean(final Integer breakId, final Integer groupId, final CollectorModel.CollectorCallback callback);

    /**
     * This adds a ChannelBean and reports through CollectorCallback.
     */
    void addChannelBean(final ChannelBean channel, final CollectorModel.CollectorCallback callback);

    /**
     * Only this parameter carries Retrofit's Body annotation. Keep the parameter order as it is,
     * because implementations and callers match it by position.
     */
    void updateChannelBean(@Body final ChannelBean channel, final CollectorModel.CollectorCallback callback);

    /**
     * The second Integer is the channel id. Order matters, since both parameters are Integer.
     */
    void delChannelBean(final Integer groupId, final Integer channelId, final CollectorModel.CollectorCallback callback);

    /**
     * The channel id is passed separately from the SubRouteBean.
     */
    void addSubRouteBean(final SubRouteBean subRoute, final Integer channelId, final CollectorModel.CollectorCallback callback);

    /**
     * This takes the same SubRouteBean type as addSubRouteBean.
     */
    void updateSubRouteBean(final SubRouteBean subRoute, final CollectorModel.CollectorCallback callback);

    /**
     * Three Integer parameters come before the phase string, so their order must be kept exactly.
     */
    void delSubRouteBean(final Integer breakId, final Integer channelId, final Integer nodeId, final String phase, final CollectorModel.CollectorCallback callback);

    /**
     * @description: 查询设备组
     */
    void queryDeviceGroupList(final String productId, final String searchValue, final Integer pageNow, final Integer pageSize, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 创建分组
     */
    void createDeviceGroup2(final HouseHold houseHold, final Long productId, final String groupName, final String description, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * This overload differs from the HouseHold version only in its first parameter type, so a call
     * that passes a bare null literal there is ambiguous and will not compile. Cast the null to
     * pick one.
     */
    void createDeviceGroup2(final User user, final Long productId, final String groupName, final String description, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 编辑分组
     */
    void updateDeviceGroup2(final HouseHold houseHold, final Long productId, final Long deviceGroupId, final String groupName, final String description, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 删除分组
     */
    void deleteDeviceGroup2(final Long productId, final Long deviceGroupId, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * The whole relation update is carried in the request body object.
     */
    void updateDeviceGroupRelation(final UpdateDeviceGroupRelationReqBody updateDeviceGroupRelationReqBody, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 查询当前分组关联设备
     */
    void QueryGroupRelationDeviceList(final Long productId, final List<String> groupIdList, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * Unlike QueryGroupRelationDeviceList, this takes no group id list.
     */
    void QueryGroupUnRelationDeviceList(final Long productId, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 查询指定用户创建的分组
     */
    void findGroupByUserId(final Long productId, final Integer userId, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * @description: 根据设备查询已属于的分组
     */
    void getGroupDetailByDeviceId(final String productId, final String deviceId, final GroupInfoModel.GroupInfoCallback callback);

    /**
     * This uses HouseHoldCallback, not GroupInfoCallback, even though it returns groups.
     */
    void getHouseholdGroups(final Integer userId, final HouseHoldModel.HouseHoldCallback callback);

    //查询用户->断路器
    void queryUserByPhone(final String telephone, final UserModel.UserCallback callback);

    //查询告警/故障总数
    void queryDeviceEventTotal(final Map queryParams, final EventModel.LoadEventCallback callback);

    //查询时间段历史记录
    void queryDeviceEventList(final Map queryParams, final EventModel.LoadEventCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryCurrentStatDaysFreeze(String productId, String deviceId,
                                    Integer ch, Long beginTime,
                                    Long endTime, FreezeModel.CurrentStatFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryCurrentStatDayFreeze(String productId, String deviceId, Integer ch,
                                   Long timestamp, FreezeModel.CurrentStatFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryResetStatDaysFreeze(String productId, String deviceId,
                                  Integer ch, Long beginTime,
                                  Long endTime, FreezeModel.ResetStatFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryResetStatDayFreeze(String productId, String deviceId,
                                 Integer ch, Long timestamp,
                                 FreezeModel.ResetStatFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryElectricEnergyDaysFreeze(String productId, String deviceId,
                                       Integer ch, Long beginTime,
                                       Long endTime, FreezeModel.ElectricEnergyFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryElectricEnergyDayFreeze(String productId, String deviceId,
                                      Integer ch, Long timestamp,
                                      FreezeModel.ElectricEnergyFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryLeakageCurrentDaysFreeze(String productId, String deviceId,
                                       Integer ch, Long beginTime,
                                       Long endTime, FreezeModel.LeakageCurrentFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryLeakageCurrentDayFreeze(String productId, String deviceId,
                                      Integer ch, Long timestamp,
                                      FreezeModel.LeakageCurrentFreezeCallback callback);

    //查询模块所属时间段每天的冻结数据
    void queryVoltageStatDaysFreeze(String productId, String deviceId,
                                    Integer ch, Long beginTime,
                                    Long endTime, FreezeModel.VoltageStatFreezeCallback callback);

    //查询模块所属某天的冻结数据
    void queryVoltageStatDayFreeze(String productId, String deviceId,
                                   Integer ch, Long timestamp,
                                   FreezeModel.VoltageStatFreezeCallback callback);


    //查询模块所属时间段每天的曲线数据
    void queryCurveData(String productId, String deviceId,
                        Integer ch, Map<String, String> map,
                        final CurveModel.CurveDataCallback callback);

    //查询模块所属时间段每天的曲线数据
    void queryCurveData(String flag, String productId, String
            deviceId, Integer ch, Long time, CurveModel.CurveDataCallback callback);

    //查询模块所属时间段每天的曲线数据
    void queryCurveDatas(String flag, String productId, String
            deviceId, Integer ch, Long beginTime, Long endTime, CurveModel.CurveDataCallback callback);

    //查询报告
    void queryDataReport(String tenantId, String productId,
                         String imei, String deviceId,
                         DataReportModel.dataReportCallback callback);

    /**
     * This takes a device id list instead of the IMEI and device id used by queryDataReport.
     */
    void queryDataReportList(String tenantId, String productId, List<String> deviceIds, DataReportModel.dataReportCallback callback);

    /**
     * This is the only method here that declares a checked IOException, so every caller must catch
     * it or declare it, even though the result still arrives through the callback.
     */
    void testDownload(FileModel.FileModelCallback callback) throws IOException;

    /**
     * Both arguments are strings and share one callback with the download methods.
     */
    void getAppPackageInfo(String appType, String versionNumber, FileModel.FileModelCallback callback);

    /**
     * The app type is passed separately from the DownloadPackageInfo bean.
     */
    void downloadAppPackage(String appType, DownloadPackageInfo downloadInfo, FileModel.FileModelCallback callback);
}
