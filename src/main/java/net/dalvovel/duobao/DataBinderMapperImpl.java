/*
 * Binds views to data-binding objects for 75 layouts and answers the reverse lookups that the
 * androidx DataBinderMapper contract asks for. A call to getDataBinder first turns the R.layout
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. That number picks one
 * of two helper switches, which compares the root view's tag with the one string the layout
 * expects and then constructs the matching binding class. getLayoutId and convertBrIdToString read
 * two nested tables: one maps tag strings to resource ids, the other maps binding-variable numbers
 * to names. All three tables are static, filled once by static initialisers and only read
 * afterwards, so the methods need no call order.
 */
package net.dalvovel.duobao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dalvovel.duobao.databinding.AcceptDeviceListLayoutBindingImpl;
import net.dalvovel.duobao.databinding.ActivityAddFamilyBindingImpl;
import net.dalvovel.duobao.databinding.ActivityCommandHistoryBindingImpl;
import net.dalvovel.duobao.databinding.ActivityCommandIssue2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityDeviceRealDataBindingImpl;
import net.dalvovel.duobao.databinding.ActivityDeviceTerminalBindingImpl;
import net.dalvovel.duobao.databinding.ActivityEventReport2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityEventReport3BindingImpl;
import net.dalvovel.duobao.databinding.ActivityEventReportDetail3BindingImpl;
import net.dalvovel.duobao.databinding.ActivityEventReportDetailBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailCurveBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailEnergyBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailEventlogBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailHeadBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryDetailStatisticBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHistoryEventBindingImpl;
import net.dalvovel.duobao.databinding.ActivityHouseholdTerminalBindingImpl;
import net.dalvovel.duobao.databinding.ActivityLeakAChartBindingImpl;
import net.dalvovel.duobao.databinding.ActivityManageDeviceBindingImpl;
import net.dalvovel.duobao.databinding.ActivityManageGroupBindingImpl;
import net.dalvovel.duobao.databinding.ActivityManageHouseholdBindingImpl;
import net.dalvovel.duobao.databinding.ActivityManagerFamilyBindingImpl;
import net.dalvovel.duobao.databinding.ActivityManagerRoomBindingImpl;
import net.dalvovel.duobao.databinding.ActivityMemberDetailBindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSetting2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingBindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingItem2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingItemBindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingList2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingList3BindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingList4BindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingListBindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingSubList2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityParamSettingSubListBindingImpl;
import net.dalvovel.duobao.databinding.ActivityQrResultBindingImpl;
import net.dalvovel.duobao.databinding.ActivityRealInfo2BindingImpl;
import net.dalvovel.duobao.databinding.ActivityRealInfo3BindingImpl;
import net.dalvovel.duobao.databinding.ActivityRemoteControlBindingImpl;
import net.dalvovel.duobao.databinding.ActivityStatusInfoBindingImpl;
import net.dalvovel.duobao.databinding.ActivityVoltageChartBindingImpl;
import net.dalvovel.duobao.databinding.CurveItemBindingImpl;
import net.dalvovel.duobao.databinding.DeviceItem3BindingImpl;
import net.dalvovel.duobao.databinding.DeviceItem3CollectorBindingImpl;
import net.dalvovel.duobao.databinding.DeviceItem3DataTitleBindingImpl;
import net.dalvovel.duobao.databinding.DeviceItem3DataValueBindingImpl;
import net.dalvovel.duobao.databinding.DeviceItem3DataValueChannelBindingImpl;
import net.dalvovel.duobao.databinding.DeviceItem3GroupBindingImpl;
import net.dalvovel.duobao.databinding.DeviceItemBindingImpl;
import net.dalvovel.duobao.databinding.DeviceStatusItemBindingImpl;
import net.dalvovel.duobao.databinding.EnergyItemBindingImpl;
import net.dalvovel.duobao.databinding.EventReport3ItemBindingImpl;
import net.dalvovel.duobao.databinding.EventReportItemBindingImpl;
import net.dalvovel.duobao.databinding.FamilyDeviceListLayoutBindingImpl;
import net.dalvovel.duobao.databinding.FamilyDevicelistAddLayoutBindingImpl;
import net.dalvovel.duobao.databinding.FamilyItemLayoutBindingImpl;
import net.dalvovel.duobao.databinding.FamilyMemberLayoutBindingImpl;
import net.dalvovel.duobao.databinding.FragmentRealInfo2BindingImpl;
import net.dalvovel.duobao.databinding.FragmentRealInfoBindingImpl;
import net.dalvovel.duobao.databinding.FunctionOptionItemBindingImpl;
import net.dalvovel.duobao.databinding.FunctionOptionItemEnableBindingImpl;
import net.dalvovel.duobao.databinding.FunctionOptionItemSwitchBindingImpl;
import net.dalvovel.duobao.databinding.FunctionOptionLoadLimitBindingImpl;
import net.dalvovel.duobao.databinding.FunctionOptionMinPowerBindingImpl;
import net.dalvovel.duobao.databinding.HistoryEventItemBindingImpl;
import net.dalvovel.duobao.databinding.InviterItemLayoutBindingImpl;
import net.dalvovel.duobao.databinding.ParamSettingItemBindingImpl;
import net.dalvovel.duobao.databinding.RecordCommandItemBindingImpl;
import net.dalvovel.duobao.databinding.ReqSubItemLayoutBindingImpl;
import net.dalvovel.duobao.databinding.RequestItemLayoutBindingImpl;
import net.dalvovel.duobao.databinding.RoomItemLayoutBindingImpl;
import net.dalvovel.duobao.databinding.SettingDeviceListItemBindingImpl;
import net.dalvovel.duobao.databinding.ShareDevicelistLayoutBindingImpl;
import net.dalvovel.duobao.databinding.ShareUserListLayoutBindingImpl;

/**
 * Only this class uses the local numbers 1 to 75 below. They link the resource-id table to the
 * case labels of the two helper switches, so a constant, its table entry and its case must always
 * change together. The numbers follow the order of the layout file names by character code, not
 * the order in which the constants are declared.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "unknown layout", so no layout may ever be given the value 0.
   */
  private static final int LAYOUT_ACCEPTDEVICELISTLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYADDFAMILY = 2;

  private static final int LAYOUT_ACTIVITYCOMMANDHISTORY = 3;

  private static final int LAYOUT_ACTIVITYCOMMANDISSUE2 = 4;

  private static final int LAYOUT_ACTIVITYDEVICEREALDATA = 5;

  private static final int LAYOUT_ACTIVITYDEVICETERMINAL = 6;

  private static final int LAYOUT_ACTIVITYEVENTREPORT2 = 7;

  private static final int LAYOUT_ACTIVITYEVENTREPORT3 = 8;

  /**
   * Numbers follow the file names: activity_event_report2 (7) and activity_event_report3 (8) come
   * before activity_event_report_detail (9), because '2' and '3' sort before '_'.
   * activity_event_report_detail_3 then takes 10.
   */
  private static final int LAYOUT_ACTIVITYEVENTREPORTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYEVENTREPORTDETAIL3 = 10;

  private static final int LAYOUT_ACTIVITYHISTORY = 11;

  private static final int LAYOUT_ACTIVITYHISTORYDETAIL = 12;

  private static final int LAYOUT_ACTIVITYHISTORYDETAILCURVE = 13;

  private static final int LAYOUT_ACTIVITYHISTORYDETAILENERGY = 14;

  private static final int LAYOUT_ACTIVITYHISTORYDETAILEVENTLOG = 15;

  private static final int LAYOUT_ACTIVITYHISTORYDETAILHEAD = 16;

  private static final int LAYOUT_ACTIVITYHISTORYDETAILSTATISTIC = 17;

  private static final int LAYOUT_ACTIVITYHISTORYEVENT = 18;

  private static final int LAYOUT_ACTIVITYHOUSEHOLDTERMINAL = 19;

  private static final int LAYOUT_ACTIVITYLEAKACHART = 20;

  private static final int LAYOUT_ACTIVITYMANAGEDEVICE = 21;

  private static final int LAYOUT_ACTIVITYMANAGEGROUP = 22;

  private static final int LAYOUT_ACTIVITYMANAGEHOUSEHOLD = 23;

  /**
   * MANAGEHOUSEHOLD is 23 and MANAGERFAMILY is 24 because "activity_manage_" sorts before
   * "activity_manager": '_' has a lower character code than 'r'.
   */
  private static final int LAYOUT_ACTIVITYMANAGERFAMILY = 24;

  private static final int LAYOUT_ACTIVITYMANAGERROOM = 25;

  private static final int LAYOUT_ACTIVITYMEMBERDETAIL = 26;

  private static final int LAYOUT_ACTIVITYPARAMSETTING = 27;

  /**
   * activity_param_setting (27), activity_param_setting_2 (28) and activity_param_setting_item
   * (29) are three separate layouts. "_2" sorts before "_i" because '2' precedes 'i', which fixes
   * their order.
   */
  private static final int LAYOUT_ACTIVITYPARAMSETTING2 = 28;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGITEM = 29;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGITEM2 = 30;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGLIST = 31;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGLIST2 = 32;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGLIST3 = 33;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGLIST4 = 34;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGSUBLIST = 35;

  private static final int LAYOUT_ACTIVITYPARAMSETTINGSUBLIST2 = 36;

  private static final int LAYOUT_ACTIVITYQRRESULT = 37;

  private static final int LAYOUT_ACTIVITYREALINFO2 = 38;

  private static final int LAYOUT_ACTIVITYREALINFO3 = 39;

  private static final int LAYOUT_ACTIVITYREMOTECONTROL = 40;

  private static final int LAYOUT_ACTIVITYSTATUSINFO = 41;

  private static final int LAYOUT_ACTIVITYVOLTAGECHART = 42;

  private static final int LAYOUT_CURVEITEM = 43;

  /**
   * device_item takes 44 and device_item_3 takes 45 because the shorter name is a prefix of the
   * longer one and so sorts first. All five device_item_3 variants that follow stay contiguous.
   */
  private static final int LAYOUT_DEVICEITEM = 44;

  private static final int LAYOUT_DEVICEITEM3 = 45;

  private static final int LAYOUT_DEVICEITEM3COLLECTOR = 46;

  private static final int LAYOUT_DEVICEITEM3DATATITLE = 47;

  private static final int LAYOUT_DEVICEITEM3DATAVALUE = 48;

  private static final int LAYOUT_DEVICEITEM3DATAVALUECHANNEL = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DEVICEITEM3GROUP = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_DEVICESTATUSITEM = 51;

  private static final int LAYOUT_ENERGYITEM = 52;

  private static final int LAYOUT_EVENTREPORT3ITEM = 53;

  private static final int LAYOUT_EVENTREPORTITEM = 54;

  /**
   * This constant is declared before the 55 entry because its name sorts with "ADD" ahead of the
   * shorter name. The value still follows the file names, where family_device_list_layout comes
   * first because '_' sorts before 'l'. The numbers, not the declaration order, must match the
   * case labels and table entries.
   */
  private static final int LAYOUT_FAMILYDEVICELISTADDLAYOUT = 56;

  private static final int LAYOUT_FAMILYDEVICELISTLAYOUT = 55;

  private static final int LAYOUT_FAMILYITEMLAYOUT = 57;

  private static final int LAYOUT_FAMILYMEMBERLAYOUT = 58;

  private static final int LAYOUT_FRAGMENTREALINFO = 59;

  private static final int LAYOUT_FRAGMENTREALINFO2 = 60;

  private static final int LAYOUT_FUNCTIONOPTIONITEM = 61;

  private static final int LAYOUT_FUNCTIONOPTIONITEMENABLE = 62;

  private static final int LAYOUT_FUNCTIONOPTIONITEMSWITCH = 63;

  private static final int LAYOUT_FUNCTIONOPTIONLOADLIMIT = 64;

  private static final int LAYOUT_FUNCTIONOPTIONMINPOWER = 65;

  private static final int LAYOUT_HISTORYEVENTITEM = 66;

  private static final int LAYOUT_INVITERITEMLAYOUT = 67;

  private static final int LAYOUT_PARAMSETTINGITEM = 68;

  private static final int LAYOUT_RECORDCOMMANDITEM = 69;

  private static final int LAYOUT_REQSUBITEMLAYOUT = 70;

  private static final int LAYOUT_REQUESTITEMLAYOUT = 71;

  private static final int LAYOUT_ROOMITEMLAYOUT = 72;

  private static final int LAYOUT_SETTINGDEVICELISTITEM = 73;

  private static final int LAYOUT_SHAREDEVICELISTLAYOUT = 74;

  /**
   * 75 is the highest local number and falls in block (75 - 1) / 50 = 1. A layout numbered 101 or
   * above would yield index 2, which has neither a case in getDataBinder nor a helper.
   */
  private static final int LAYOUT_SHAREUSERLISTLAYOUT = 75;

  /**
   * Maps R.layout resource ids to the local numbers above. The capacity of 75 matches the entries
   * put in the static block, so filling it needs no growth. A resource id missing here reads back
   * as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Each of the 75 layouts is registered exactly once. A layout left out of this block is never
    // bound by getDataBinder even if a helper has a case for it, because the lookup yields 0 and
    // the method returns null before dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.accept_device_list_layout, LAYOUT_ACCEPTDEVICELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_add_family, LAYOUT_ACTIVITYADDFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_command_history, LAYOUT_ACTIVITYCOMMANDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_command_issue2, LAYOUT_ACTIVITYCOMMANDISSUE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_device_real_data, LAYOUT_ACTIVITYDEVICEREALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_device_terminal, LAYOUT_ACTIVITYDEVICETERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_event_report2, LAYOUT_ACTIVITYEVENTREPORT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_event_report3, LAYOUT_ACTIVITYEVENTREPORT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_event_report_detail, LAYOUT_ACTIVITYEVENTREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_event_report_detail_3, LAYOUT_ACTIVITYEVENTREPORTDETAIL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_detail, LAYOUT_ACTIVITYHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_detail_curve, LAYOUT_ACTIVITYHISTORYDETAILCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_detail_energy, LAYOUT_ACTIVITYHISTORYDETAILENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_detail_eventlog, LAYOUT_ACTIVITYHISTORYDETAILEVENTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_detail_head, LAYOUT_ACTIVITYHISTORYDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_detail_statistic, LAYOUT_ACTIVITYHISTORYDETAILSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_history_event, LAYOUT_ACTIVITYHISTORYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_household_terminal, LAYOUT_ACTIVITYHOUSEHOLDTERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_leak_a_chart, LAYOUT_ACTIVITYLEAKACHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_manage_device, LAYOUT_ACTIVITYMANAGEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_manage_group, LAYOUT_ACTIVITYMANAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_manage_household, LAYOUT_ACTIVITYMANAGEHOUSEHOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_manager_family, LAYOUT_ACTIVITYMANAGERFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_manager_room, LAYOUT_ACTIVITYMANAGERROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_member_detail, LAYOUT_ACTIVITYMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting, LAYOUT_ACTIVITYPARAMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_2, LAYOUT_ACTIVITYPARAMSETTING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_item, LAYOUT_ACTIVITYPARAMSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_item_2, LAYOUT_ACTIVITYPARAMSETTINGITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_list, LAYOUT_ACTIVITYPARAMSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_list2, LAYOUT_ACTIVITYPARAMSETTINGLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_list3, LAYOUT_ACTIVITYPARAMSETTINGLIST3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_list4, LAYOUT_ACTIVITYPARAMSETTINGLIST4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_sub_list, LAYOUT_ACTIVITYPARAMSETTINGSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_param_setting_sub_list2, LAYOUT_ACTIVITYPARAMSETTINGSUBLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_qr_result, LAYOUT_ACTIVITYQRRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_real_info_2, LAYOUT_ACTIVITYREALINFO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_real_info_3, LAYOUT_ACTIVITYREALINFO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_remote_control, LAYOUT_ACTIVITYREMOTECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_status_info, LAYOUT_ACTIVITYSTATUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.activity_voltage_chart, LAYOUT_ACTIVITYVOLTAGECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.curve_item, LAYOUT_CURVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item, LAYOUT_DEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item_3, LAYOUT_DEVICEITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item_3_collector, LAYOUT_DEVICEITEM3COLLECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item_3_data_title, LAYOUT_DEVICEITEM3DATATITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item_3_data_value, LAYOUT_DEVICEITEM3DATAVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item_3_data_value_channel, LAYOUT_DEVICEITEM3DATAVALUECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_item_3_group, LAYOUT_DEVICEITEM3GROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.device_status_item, LAYOUT_DEVICESTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.energy_item, LAYOUT_ENERGYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.event_report3_item, LAYOUT_EVENTREPORT3ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.event_report_item, LAYOUT_EVENTREPORTITEM);
    // The family list layouts are put in number order, 55 then 56, even though their constants are
    // declared the other way round. SparseIntArray keeps its keys sorted, so insertion order has
    // no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.family_device_list_layout, LAYOUT_FAMILYDEVICELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.family_devicelist_add_layout, LAYOUT_FAMILYDEVICELISTADDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.family_item_layout, LAYOUT_FAMILYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.family_member_layout, LAYOUT_FAMILYMEMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.fragment_real_info, LAYOUT_FRAGMENTREALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.fragment_real_info_2, LAYOUT_FRAGMENTREALINFO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.function_option_item, LAYOUT_FUNCTIONOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.function_option_item_enable, LAYOUT_FUNCTIONOPTIONITEMENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.function_option_item_switch, LAYOUT_FUNCTIONOPTIONITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.function_option_load_limit, LAYOUT_FUNCTIONOPTIONLOADLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.function_option_min_power, LAYOUT_FUNCTIONOPTIONMINPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.history_event_item, LAYOUT_HISTORYEVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.inviter_item_layout, LAYOUT_INVITERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.param_setting_item, LAYOUT_PARAMSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.record_command_item, LAYOUT_RECORDCOMMANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.req_sub_item_layout, LAYOUT_REQSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.request_item_layout, LAYOUT_REQUESTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.room_item_layout, LAYOUT_ROOMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.setting_device_list_item, LAYOUT_SETTINGDEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.share_devicelist_layout, LAYOUT_SHAREDEVICELISTLAYOUT);
    // This is the last registration. This block, the LAYOUT constants, the helper cases and
    // InnerLayoutIdLookup each hold their own copy of the layout list, so adding or removing a
    // layout means touching all four.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.dalvovel.duobao.R.layout.share_user_list_layout, LAYOUT_SHAREUSERLISTLAYOUT);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.device_status_item maps to 51,
   * (51 - 1) / 50 = 1 selects internalGetViewDataBinding1, and the tag
   * "layout/device_status_item_0" yields a new DeviceStatusItemBindingImpl. An id missing from the
   * table returns null without reading the view. A known id with a missing or wrong tag throws
   * instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id is not one of this class's 75 layouts. Every registered layout
    // yields a value from 1 to 75.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each helper case only compares it. A view
      // without a tag fails before any switch is entered.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as a plain RuntimeException. A tag that is present but
        // different is reported by the helpers as IllegalArgumentException, so callers can tell
        // the two failures apart by type.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per helper method
      int index = (localizedLayoutId - 1) / 50;
      // Numbers 1 to 50 give index 0 and 51 to 75 give index 1. Any other index would drop out of
      // this switch and reach the final return null, but the table holds no value that produces
      // one.
      switch(index) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a resource id this class does not register, and for any number that neither
    // helper has a case for.
    return null;
  }

  /**
   * For a registered layout, this overload only checks that the first view carries a tag. It
   * builds no binding, so whenever no exception is thrown the result is null. A null or empty
   * array returns null before the lookup, which also keeps views[0] from throwing
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is examined. The tags of any further views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in the helpers. Example: "layout/curve_item_0" returns
   * R.layout.curve_item. A null tag, or a tag for a layout this class does not list, returns 0,
   * which is the not-found value callers must test for.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup.sKeys, so the nested class and its 75-entry
    // map are initialised on the first call rather than when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores Integer objects, so the null check must come before unboxing. Returning
    // tmpVal unchecked on a miss would throw NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a binding variable's name from its number. Example: 0 gives "_all", 10 gives "bean"
   * and 86 gives "warnFlag". A number outside 0 to 86 gives null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills all 87 of its entries. Later calls are
    // plain binary-search reads of that sorted array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of three other modules: the androidx base adapters library and the
   * net.dalvovel customdialog and nb modules. The data-binding runtime can then consult those
   * mappers for layouts this class does not register. Each call builds a new list holding new
   * mapper instances, and the capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.dalvovel.customdialog.DataBinderMapperImpl());
    result.add(new net.dalvovel.nb.DataBinderMapperImpl());
    return result;
  }

  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every tag is compared as "...".equals(tag), with the literal on the left. A tag that is not
    // a String therefore just fails the comparison and leads to the exception, instead of causing
    // a ClassCastException.
    switch(localizedLayoutId) {
      case  LAYOUT_ACCEPTDEVICELISTLAYOUT: {
        // A root view for accept_device_list_layout must carry exactly
        // "layout/accept_device_list_layout_0". The same string is the key that
        // InnerLayoutIdLookup maps back to this layout's resource id, so the two must stay
        // identical.
        if ("layout/accept_device_list_layout_0".equals(tag)) {
          return new AcceptDeviceListLayoutBindingImpl(component, view);
        }
        // The exception signals that the resource id and the view disagree. Null is reserved for
        // ids this class does not know, so a caller can distinguish "not mine" from "mismatched
        // view".
        throw new IllegalArgumentException("The tag for accept_device_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDFAMILY: {
        if ("layout/activity_add_family_0".equals(tag)) {
          return new ActivityAddFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_family is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMANDHISTORY: {
        if ("layout/activity_command_history_0".equals(tag)) {
          return new ActivityCommandHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_command_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMANDISSUE2: {
        if ("layout/activity_command_issue2_0".equals(tag)) {
          return new ActivityCommandIssue2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_command_issue2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEREALDATA: {
        if ("layout/activity_device_real_data_0".equals(tag)) {
          return new ActivityDeviceRealDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_real_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICETERMINAL: {
        if ("layout/activity_device_terminal_0".equals(tag)) {
          return new ActivityDeviceTerminalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_terminal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTREPORT2: {
        if ("layout/activity_event_report2_0".equals(tag)) {
          return new ActivityEventReport2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_report2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTREPORT3: {
        if ("layout/activity_event_report3_0".equals(tag)) {
          return new ActivityEventReport3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_report3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTREPORTDETAIL: {
        if ("layout/activity_event_report_detail_0".equals(tag)) {
          return new ActivityEventReportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_report_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTREPORTDETAIL3: {
        // The layout's own "_3" comes before the trailing "_0", so the expected string is
        // "layout/activity_event_report_detail_3_0". By contrast, activity_event_report3 has no
        // underscore before its digit.
        if ("layout/activity_event_report_detail_3_0".equals(tag)) {
          return new ActivityEventReportDetail3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_report_detail_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYDETAIL: {
        if ("layout/activity_history_detail_0".equals(tag)) {
          return new ActivityHistoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYDETAILCURVE: {
        if ("layout/activity_history_detail_curve_0".equals(tag)) {
          return new ActivityHistoryDetailCurveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail_curve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYDETAILENERGY: {
        if ("layout/activity_history_detail_energy_0".equals(tag)) {
          return new ActivityHistoryDetailEnergyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail_energy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYDETAILEVENTLOG: {
        if ("layout/activity_history_detail_eventlog_0".equals(tag)) {
          return new ActivityHistoryDetailEventlogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail_eventlog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYDETAILHEAD: {
        if ("layout/activity_history_detail_head_0".equals(tag)) {
          return new ActivityHistoryDetailHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYDETAILSTATISTIC: {
        if ("layout/activity_history_detail_statistic_0".equals(tag)) {
          return new ActivityHistoryDetailStatisticBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_detail_statistic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYEVENT: {
        if ("layout/activity_history_event_0".equals(tag)) {
          return new ActivityHistoryEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOUSEHOLDTERMINAL: {
        if ("layout/activity_household_terminal_0".equals(tag)) {
          return new ActivityHouseholdTerminalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_household_terminal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEAKACHART: {
        if ("layout/activity_leak_a_chart_0".equals(tag)) {
          return new ActivityLeakAChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leak_a_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEDEVICE: {
        if ("layout/activity_manage_device_0".equals(tag)) {
          return new ActivityManageDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEGROUP: {
        if ("layout/activity_manage_group_0".equals(tag)) {
          return new ActivityManageGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEHOUSEHOLD: {
        if ("layout/activity_manage_household_0".equals(tag)) {
          return new ActivityManageHouseholdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_household is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGERFAMILY: {
        if ("layout/activity_manager_family_0".equals(tag)) {
          return new ActivityManagerFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_family is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGERROOM: {
        if ("layout/activity_manager_room_0".equals(tag)) {
          return new ActivityManagerRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manager_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERDETAIL: {
        if ("layout/activity_member_detail_0".equals(tag)) {
          return new ActivityMemberDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTING: {
        // activity_param_setting (27) and activity_param_setting_2 (28) have distinct binding
        // classes. Their tags differ only by the "_2" before the final "_0", so one wrong
        // character selects the other layout's case and throws.
        if ("layout/activity_param_setting_0".equals(tag)) {
          return new ActivityParamSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTING2: {
        if ("layout/activity_param_setting_2_0".equals(tag)) {
          return new ActivityParamSetting2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGITEM: {
        if ("layout/activity_param_setting_item_0".equals(tag)) {
          return new ActivityParamSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGITEM2: {
        if ("layout/activity_param_setting_item_2_0".equals(tag)) {
          return new ActivityParamSettingItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_item_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGLIST: {
        if ("layout/activity_param_setting_list_0".equals(tag)) {
          return new ActivityParamSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGLIST2: {
        // activity_param_setting_list2 has no underscore before its digit, unlike
        // activity_param_setting_2 and activity_param_setting_item_2. Each expected string copies
        // its file name character for character.
        if ("layout/activity_param_setting_list2_0".equals(tag)) {
          return new ActivityParamSettingList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_list2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGLIST3: {
        if ("layout/activity_param_setting_list3_0".equals(tag)) {
          return new ActivityParamSettingList3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_list3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGLIST4: {
        if ("layout/activity_param_setting_list4_0".equals(tag)) {
          return new ActivityParamSettingList4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_list4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGSUBLIST: {
        if ("layout/activity_param_setting_sub_list_0".equals(tag)) {
          return new ActivityParamSettingSubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_sub_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSETTINGSUBLIST2: {
        if ("layout/activity_param_setting_sub_list2_0".equals(tag)) {
          return new ActivityParamSettingSubList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_param_setting_sub_list2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRRESULT: {
        if ("layout/activity_qr_result_0".equals(tag)) {
          return new ActivityQrResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALINFO2: {
        if ("layout/activity_real_info_2_0".equals(tag)) {
          return new ActivityRealInfo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_info_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALINFO3: {
        if ("layout/activity_real_info_3_0".equals(tag)) {
          return new ActivityRealInfo3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_info_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOTECONTROL: {
        if ("layout/activity_remote_control_0".equals(tag)) {
          return new ActivityRemoteControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remote_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATUSINFO: {
        if ("layout/activity_status_info_0".equals(tag)) {
          return new ActivityStatusInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_status_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOLTAGECHART: {
        if ("layout/activity_voltage_chart_0".equals(tag)) {
          return new ActivityVoltageChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voltage_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_CURVEITEM: {
        if ("layout/curve_item_0".equals(tag)) {
          return new CurveItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for curve_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM: {
        // device_item (44) and device_item_3 (45) are both handled by this helper. Only the full
        // tags "layout/device_item_0" and "layout/device_item_3_0" keep them apart.
        if ("layout/device_item_0".equals(tag)) {
          return new DeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM3: {
        if ("layout/device_item_3_0".equals(tag)) {
          return new DeviceItem3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM3COLLECTOR: {
        if ("layout/device_item_3_collector_0".equals(tag)) {
          return new DeviceItem3CollectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_3_collector is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM3DATATITLE: {
        if ("layout/device_item_3_data_title_0".equals(tag)) {
          return new DeviceItem3DataTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_3_data_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM3DATAVALUE: {
        if ("layout/device_item_3_data_value_0".equals(tag)) {
          return new DeviceItem3DataValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_3_data_value is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM3DATAVALUECHANNEL: {
        if ("layout/device_item_3_data_value_channel_0".equals(tag)) {
          return new DeviceItem3DataValueChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_3_data_value_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM3GROUP: {
        // This is case 50, the last in this helper. The next layout, device_status_item at 51, is
        // handled by internalGetViewDataBinding1.
        if ("layout/device_item_3_group_0".equals(tag)) {
          return new DeviceItem3GroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item_3_group is invalid. Received: " + tag);
      }
    }
    // Reached only for a number that has no case here. getDataBinder never sends one from the
    // registered range 1 to 50.
    return null;
  }

  /**
   * Handles local numbers 51 to 75 with the same rule as internalGetViewDataBinding0: one expected
   * tag per case, a new binding on a match, and IllegalArgumentException naming the layout
   * otherwise.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_DEVICESTATUSITEM: {
        if ("layout/device_status_item_0".equals(tag)) {
          return new DeviceStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ENERGYITEM: {
        if ("layout/energy_item_0".equals(tag)) {
          return new EnergyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for energy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTREPORT3ITEM: {
        if ("layout/event_report3_item_0".equals(tag)) {
          return new EventReport3ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_report3_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTREPORTITEM: {
        if ("layout/event_report_item_0".equals(tag)) {
          return new EventReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_report_item is invalid. Received: " + tag);
      }
      // Case 55 is listed before case 56 so the cases read in number order. A switch matches by
      // value, so the order of the cases does not change which one runs.
      case  LAYOUT_FAMILYDEVICELISTLAYOUT: {
        if ("layout/family_device_list_layout_0".equals(tag)) {
          return new FamilyDeviceListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_device_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FAMILYDEVICELISTADDLAYOUT: {
        // This tag keeps the file's spelling "devicelist" with no underscore, while the layout at
        // 55 uses "device_list". Swapping the two strings would make each layout reject its own
        // views.
        if ("layout/family_devicelist_add_layout_0".equals(tag)) {
          return new FamilyDevicelistAddLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_devicelist_add_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FAMILYITEMLAYOUT: {
        if ("layout/family_item_layout_0".equals(tag)) {
          return new FamilyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FAMILYMEMBERLAYOUT: {
        if ("layout/family_member_layout_0".equals(tag)) {
          return new FamilyMemberLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_member_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREALINFO: {
        if ("layout/fragment_real_info_0".equals(tag)) {
          return new FragmentRealInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_real_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREALINFO2: {
        if ("layout/fragment_real_info_2_0".equals(tag)) {
          return new FragmentRealInfo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_real_info_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNCTIONOPTIONITEM: {
        if ("layout/function_option_item_0".equals(tag)) {
          return new FunctionOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for function_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNCTIONOPTIONITEMENABLE: {
        if ("layout/function_option_item_enable_0".equals(tag)) {
          return new FunctionOptionItemEnableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for function_option_item_enable is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNCTIONOPTIONITEMSWITCH: {
        if ("layout/function_option_item_switch_0".equals(tag)) {
          return new FunctionOptionItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for function_option_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNCTIONOPTIONLOADLIMIT: {
        if ("layout/function_option_load_limit_0".equals(tag)) {
          return new FunctionOptionLoadLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for function_option_load_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_FUNCTIONOPTIONMINPOWER: {
        if ("layout/function_option_min_power_0".equals(tag)) {
          return new FunctionOptionMinPowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for function_option_min_power is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYEVENTITEM: {
        if ("layout/history_event_item_0".equals(tag)) {
          return new HistoryEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for history_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITERITEMLAYOUT: {
        if ("layout/inviter_item_layout_0".equals(tag)) {
          return new InviterItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inviter_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PARAMSETTINGITEM: {
        if ("layout/param_setting_item_0".equals(tag)) {
          return new ParamSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for param_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECORDCOMMANDITEM: {
        if ("layout/record_command_item_0".equals(tag)) {
          return new RecordCommandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for record_command_item is invalid. Received: " + tag);
      }
      // req_sub_item_layout (70) and request_item_layout (71) are separate layouts with separate
      // binding classes. Only the exact tag string selects one.
      case  LAYOUT_REQSUBITEMLAYOUT: {
        if ("layout/req_sub_item_layout_0".equals(tag)) {
          return new ReqSubItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for req_sub_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTITEMLAYOUT: {
        if ("layout/request_item_layout_0".equals(tag)) {
          return new RequestItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMITEMLAYOUT: {
        if ("layout/room_item_layout_0".equals(tag)) {
          return new RoomItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGDEVICELISTITEM: {
        if ("layout/setting_device_list_item_0".equals(tag)) {
          return new SettingDeviceListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_device_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREDEVICELISTLAYOUT: {
        if ("layout/share_devicelist_layout_0".equals(tag)) {
          return new ShareDevicelistLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_devicelist_layout is invalid. Received: " + tag);
      }
      // This is case 75, the highest number. Adding a layout after it needs a new constant,
      // entries in both lookup tables and a case here. A number past 100 would also need a third
      // helper.
      case  LAYOUT_SHAREUSERLISTLAYOUT: {
        if ("layout/share_user_list_layout_0".equals(tag)) {
          return new ShareUserListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_user_list_layout is invalid. Received: " + tag);
      }
    }
    // Returned for a number without a case here, such as a value from 76 to 100, which still
    // divides to index 1.
    return null;
  }

  /**
   * Holds the names of the binding variables, keyed by their numbers 0 to 86, for
   * convertBrIdToString. Like any nested class, it is initialised only on first use, so the table
   * is not built until a name is first requested.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 87 matches the 87 keys 0 to 86, so the static block fills the array without
     * it growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(87);

    static {
      // The entries are put in order of name, so 1 goes in before 0. SparseArray keeps its keys
      // sorted on every put, so lookups do not depend on this order.
      sKeys.put(1, "PRIVACY_OPEN");
      // 0 maps to "_all". Every other number from 1 to 86 names a single variable.
      sKeys.put(0, "_all");
      sKeys.put(2, "bLock");
      sKeys.put(3, "bShowCheckbox");
      sKeys.put(4, "bShowNicesPinner");
      sKeys.put(5, "bShowRadiobutton");
      sKeys.put(6, "bShowTextView");
      sKeys.put(7, "bSwitching");
      sKeys.put(8, "bTrialJump");
      sKeys.put(9, "bUnlock");
      sKeys.put(10, "bean");
      sKeys.put(11, "breakerFlag");
      sKeys.put(12, "breakerSwitch");
      sKeys.put(13, "channel");
      sKeys.put(14, "channelBean");
      sKeys.put(15, "circuitBreakerViewModel");
      sKeys.put(16, "clickEvent");
      sKeys.put(17, "clickEvent2");
      // clickEvent2 (17) and clickEvent_2 (18) are separate variables with separate numbers. A
      // lookup returns exactly the spelling stored under the number.
      sKeys.put(18, "clickEvent_2");
      sKeys.put(19, "clickView");
      sKeys.put(20, "curveDayViewModel");
      sKeys.put(21, "curveItemData");
      sKeys.put(22, "dataType");
      sKeys.put(23, "dateMap");
      sKeys.put(24, "dateReport");
      sKeys.put(25, "dateTypeMap");
      sKeys.put(26, "delFlag");
      sKeys.put(27, "deviceInfo");
      sKeys.put(28, "deviceName");
      sKeys.put(29, "deviceNum");
      sKeys.put(30, "deviceNumber");
      sKeys.put(31, "editFlag");
      sKeys.put(32, "energyData");
      sKeys.put(33, "eventHanlerListener");
      sKeys.put(34, "eventItem");
      sKeys.put(35, "eventLogVieModel");
      sKeys.put(36, "eventReport");
      sKeys.put(37, "eventReports");
      sKeys.put(38, "eventType");
      sKeys.put(39, "family");
      sKeys.put(40, "groupBean");
      sKeys.put(41, "handleEvent");
      sKeys.put(42, "httpPresenter");
      sKeys.put(43, "imei");
      sKeys.put(44, "invite");
      sKeys.put(45, "inviterList");
      sKeys.put(46, "masterId");
      sKeys.put(47, "member");
      sKeys.put(48, "nbDevice");
      sKeys.put(49, "newStatus");
      sKeys.put(50, "offSwitch");
      sKeys.put(51, "onOff");
      sKeys.put(52, "onSwitch");
      sKeys.put(53, "paramConfig");
      sKeys.put(54, "paramName");
      sKeys.put(55, "product_collect_sd");
      sKeys.put(56, "progress");
      sKeys.put(57, "progressInfoMap");
      sKeys.put(58, "qrInfo");
      sKeys.put(59, "qrInfoViewModel");
      sKeys.put(60, "rateCurrent");
      sKeys.put(61, "realData");
      sKeys.put(62, "recordCommand");
      sKeys.put(63, "reqFamily");
      sKeys.put(64, "resImgId");
      sKeys.put(65, "role");
      sKeys.put(66, "room");
      sKeys.put(67, "roomAlias");
      sKeys.put(68, "serverList");
      sKeys.put(69, "serviceInfo");
      sKeys.put(70, "shareFamily");
      sKeys.put(71, "shareUser");
      sKeys.put(72, "show_bwAvMrd");
      sKeys.put(73, "show_bwRvMrd");
      sKeys.put(74, "show_fwAvMrd");
      sKeys.put(75, "show_fwRvMrd");
      sKeys.put(76, "statisticDayBean");
      sKeys.put(77, "subRouteBean");
      sKeys.put(78, "timerPickerBuild");
      sKeys.put(79, "tip");
      sKeys.put(80, "totalEnergy");
      sKeys.put(81, "totalEnergyName");
      sKeys.put(82, "type");
      sKeys.put(83, "user");
      sKeys.put(84, "userId");
      sKeys.put(85, "visible");
      // 86 is the highest key, so convertBrIdToString returns null for 87 and above and for any
      // negative number.
      sKeys.put(86, "warnFlag");
    }
  }

  /**
   * Maps each tag string back to its R.layout id for getLayoutId. It mirrors
   * INTERNAL_LAYOUT_ID_LOOKUP but is keyed by tag instead of resource id, so the two must list the
   * same 75 layouts. It is initialised on first use, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 75 becomes a 128-bucket table with a resize threshold of 96 under
     * HashMap's default load factor of 0.75. The 75 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      sKeys.put("layout/accept_device_list_layout_0", net.dalvovel.duobao.R.layout.accept_device_list_layout);
      sKeys.put("layout/activity_add_family_0", net.dalvovel.duobao.R.layout.activity_add_family);
      sKeys.put("layout/activity_command_history_0", net.dalvovel.duobao.R.layout.activity_command_history);
      sKeys.put("layout/activity_command_issue2_0", net.dalvovel.duobao.R.layout.activity_command_issue2);
      sKeys.put("layout/activity_device_real_data_0", net.dalvovel.duobao.R.layout.activity_device_real_data);
      sKeys.put("layout/activity_device_terminal_0", net.dalvovel.duobao.R.layout.activity_device_terminal);
      sKeys.put("layout/activity_event_report2_0", net.dalvovel.duobao.R.layout.activity_event_report2);
      sKeys.put("layout/activity_event_report3_0", net.dalvovel.duobao.R.layout.activity_event_report3);
      sKeys.put("layout/activity_event_report_detail_0", net.dalvovel.duobao.R.layout.activity_event_report_detail);
      sKeys.put("layout/activity_event_report_detail_3_0", net.dalvovel.duobao.R.layout.activity_event_report_detail_3);
      sKeys.put("layout/activity_history_0", net.dalvovel.duobao.R.layout.activity_history);
      sKeys.put("layout/activity_history_detail_0", net.dalvovel.duobao.R.layout.activity_history_detail);
      sKeys.put("layout/activity_history_detail_curve_0", net.dalvovel.duobao.R.layout.activity_history_detail_curve);
      sKeys.put("layout/activity_history_detail_energy_0", net.dalvovel.duobao.R.layout.activity_history_detail_energy);
      sKeys.put("layout/activity_history_detail_eventlog_0", net.dalvovel.duobao.R.layout.activity_history_detail_eventlog);
      sKeys.put("layout/activity_history_detail_head_0", net.dalvovel.duobao.R.layout.activity_history_detail_head);
      sKeys.put("layout/activity_history_detail_statistic_0", net.dalvovel.duobao.R.layout.activity_history_detail_statistic);
      sKeys.put("layout/activity_history_event_0", net.dalvovel.duobao.R.layout.activity_history_event);
      sKeys.put("layout/activity_household_terminal_0", net.dalvovel.duobao.R.layout.activity_household_terminal);
      sKeys.put("layout/activity_leak_a_chart_0", net.dalvovel.duobao.R.layout.activity_leak_a_chart);
      sKeys.put("layout/activity_manage_device_0", net.dalvovel.duobao.R.layout.activity_manage_device);
      sKeys.put("layout/activity_manage_group_0", net.dalvovel.duobao.R.layout.activity_manage_group);
      sKeys.put("layout/activity_manage_household_0", net.dalvovel.duobao.R.layout.activity_manage_household);
      sKeys.put("layout/activity_manager_family_0", net.dalvovel.duobao.R.layout.activity_manager_family);
      sKeys.put("layout/activity_manager_room_0", net.dalvovel.duobao.R.layout.activity_manager_room);
      sKeys.put("layout/activity_member_detail_0", net.dalvovel.duobao.R.layout.activity_member_detail);
      sKeys.put("layout/activity_param_setting_0", net.dalvovel.duobao.R.layout.activity_param_setting);
      sKeys.put("layout/activity_param_setting_2_0", net.dalvovel.duobao.R.layout.activity_param_setting_2);
      sKeys.put("layout/activity_param_setting_item_0", net.dalvovel.duobao.R.layout.activity_param_setting_item);
      sKeys.put("layout/activity_param_setting_item_2_0", net.dalvovel.duobao.R.layout.activity_param_setting_item_2);
      sKeys.put("layout/activity_param_setting_list_0", net.dalvovel.duobao.R.layout.activity_param_setting_list);
      sKeys.put("layout/activity_param_setting_list2_0", net.dalvovel.duobao.R.layout.activity_param_setting_list2);
      sKeys.put("layout/activity_param_setting_list3_0", net.dalvovel.duobao.R.layout.activity_param_setting_list3);
      sKeys.put("layout/activity_param_setting_list4_0", net.dalvovel.duobao.R.layout.activity_param_setting_list4);
      sKeys.put("layout/activity_param_setting_sub_list_0", net.dalvovel.duobao.R.layout.activity_param_setting_sub_list);
      sKeys.put("layout/activity_param_setting_sub_list2_0", net.dalvovel.duobao.R.layout.activity_param_setting_sub_list2);
      sKeys.put("layout/activity_qr_result_0", net.dalvovel.duobao.R.layout.activity_qr_result);
      sKeys.put("layout/activity_real_info_2_0", net.dalvovel.duobao.R.layout.activity_real_info_2);
      sKeys.put("layout/activity_real_info_3_0", net.dalvovel.duobao.R.layout.activity_real_info_3);
      sKeys.put("layout/activity_remote_control_0", net.dalvovel.duobao.R.layout.activity_remote_control);
      sKeys.put("layout/activity_status_info_0", net.dalvovel.duobao.R.layout.activity_status_info);
      sKeys.put("layout/activity_voltage_chart_0", net.dalvovel.duobao.R.layout.activity_voltage_chart);
      sKeys.put("layout/curve_item_0", net.dalvovel.duobao.R.layout.curve_item);
      sKeys.put("layout/device_item_0", net.dalvovel.duobao.R.layout.device_item);
      sKeys.put("layout/device_item_3_0", net.dalvovel.duobao.R.layout.device_item_3);
      sKeys.put("layout/device_item_3_collector_0", net.dalvovel.duobao.R.layout.device_item_3_collector);
      sKeys.put("layout/device_item_3_data_title_0", net.dalvovel.duobao.R.layout.device_item_3_data_title);
      sKeys.put("layout/device_item_3_data_value_0", net.dalvovel.duobao.R.layout.device_item_3_data_value);
      sKeys.put("layout/device_item_3_data_value_channel_0", net.dalvovel.duobao.R.layout.device_item_3_data_value_channel);
      sKeys.put("layout/device_item_3_group_0", net.dalvovel.duobao.R.layout.device_item_3_group);
      sKeys.put("layout/device_status_item_0", net.dalvovel.duobao.R.layout.device_status_item);
      sKeys.put("layout/energy_item_0", net.dalvovel.duobao.R.layout.energy_item);
      sKeys.put("layout/event_report3_item_0", net.dalvovel.duobao.R.layout.event_report3_item);
      sKeys.put("layout/event_report_item_0", net.dalvovel.duobao.R.layout.event_report_item);
      sKeys.put("layout/family_device_list_layout_0", net.dalvovel.duobao.R.layout.family_device_list_layout);
      // The key keeps the "devicelist" spelling of the file name, matching the string that the
      // helper case for 56 compares against.
      sKeys.put("layout/family_devicelist_add_layout_0", net.dalvovel.duobao.R.layout.family_devicelist_add_layout);
      sKeys.put("layout/family_item_layout_0", net.dalvovel.duobao.R.layout.family_item_layout);
      sKeys.put("layout/family_member_layout_0", net.dalvovel.duobao.R.layout.family_member_layout);
      sKeys.put("layout/fragment_real_info_0", net.dalvovel.duobao.R.layout.fragment_real_info);
      sKeys.put("layout/fragment_real_info_2_0", net.dalvovel.duobao.R.layout.fragment_real_info_2);
      sKeys.put("layout/function_option_item_0", net.dalvovel.duobao.R.layout.function_option_item);
      sKeys.put("layout/function_option_item_enable_0", net.dalvovel.duobao.R.layout.function_option_item_enable);
      sKeys.put("layout/function_option_item_switch_0", net.dalvovel.duobao.R.layout.function_option_item_switch);
      sKeys.put("layout/function_option_load_limit_0", net.dalvovel.duobao.R.layout.function_option_load_limit);
      sKeys.put("layout/function_option_min_power_0", net.dalvovel.duobao.R.layout.function_option_min_power);
      sKeys.put("layout/history_event_item_0", net.dalvovel.duobao.R.layout.history_event_item);
      sKeys.put("layout/inviter_item_layout_0", net.dalvovel.duobao.R.layout.inviter_item_layout);
      sKeys.put("layout/param_setting_item_0", net.dalvovel.duobao.R.layout.param_setting_item);
      sKeys.put("layout/record_command_item_0", net.dalvovel.duobao.R.layout.record_command_item);
      sKeys.put("layout/req_sub_item_layout_0", net.dalvovel.duobao.R.layout.req_sub_item_layout);
      sKeys.put("layout/request_item_layout_0", net.dalvovel.duobao.R.layout.request_item_layout);
      sKeys.put("layout/room_item_layout_0", net.dalvovel.duobao.R.layout.room_item_layout);
      sKeys.put("layout/setting_device_list_item_0", net.dalvovel.duobao.R.layout.setting_device_list_item);
      sKeys.put("layout/share_devicelist_layout_0", net.dalvovel.duobao.R.layout.share_devicelist_layout);
      // This is the last of the 75 entries. A tag that is not listed here, including one for
      // another module's layout, makes getLayoutId return 0.
      sKeys.put("layout/share_user_list_layout_0", net.dalvovel.duobao.R.layout.share_user_list_layout);
    }
  }
}
