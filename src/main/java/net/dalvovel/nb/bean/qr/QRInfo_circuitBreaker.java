/*
 * Holds one device's identity, channel details and protection settings, and can build itself from
 * the free text read from a QR code. The parsing constructor takes label text for each key from
 * QRInfoProperties, finds where each label occurs in the text, and sorts the hits by position. It
 * then cuts each value from the end of its label to the next label found further on, and routes
 * the values into fields and a closing-plate record. Protection settings live as scaled integers
 * and bit masks; paired _r getters and setters turn them into display text with units and back,
 * reading mask bit positions from app resources through DataCollect. equals and hashCode compare
 * and hash the fields one by one.
 */
package net.dalvovel.nb.bean.qr;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.dalvovel.nb.R;
import net.dalvovel.nb.Utils.DataCollect;
import net.dalvovel.nb.Utils.QRInfoProperties;
import net.dalvovel.nb.Utils.Tools;
import net.dalvovel.nb.bean.channel.BLEDevice;
import net.dalvovel.nb.bean.channel.NBCard;
import net.dalvovel.nb.bean.channel.NBCardPK;
import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.channel.WifiDevice;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.bean.invite.InviteStatusEnum;
import net.dalvovel.nb.bean.sms.SmsNotifyPhone;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.bean.userAuth.User;

public class QRInfo_circuitBreaker {
	/**
	 * Set only by setId or the Integer constructor. The QR-parsing constructor leaves it null, so
	 * two instances parsed from the same text are compared by their other fields, with a null id
	 * on both sides.
	 */
	@Expose Integer id;
	/**
	 * The QR constructor fills this from the DeviceModel value: the text before its first '(' when
	 * both brackets are present, otherwise the whole value. getProductType_r maps two known codes
	 * to display names.
	 */
	@Expose String productType;//设备类型
	/**
	 * Filled alongside productType: the text between the first '(' and the last ')' of the
	 * DeviceModel value, or the whole value when either bracket is absent, so a value without
	 * brackets ends up in both fields.
	 */
	@Expose String modelType;//型号
	@Expose String deviceName;
	@Expose String chver;
	/**
	 * The QR constructor stores a one-element list made by Arrays.asList, which is fixed-size: a
	 * caller that adds to or removes from that list gets UnsupportedOperationException, while
	 * setBleDeviceList can replace the list outright.
	 */
	@Expose List<BLEDevice> bleDeviceList;//蓝牙信息
	/**
	 * Taken from the BreakerID value after the parser has stripped everything but letters, digits
	 * and CJK characters.
	 */
	@Expose String circuitBreaker;//断路器码
	/**
	 * The QR constructor creates this list only when at least one of ClosingID, WIFIName, NB-IMEI
	 * or NB-CCID was found, and then it holds exactly one plate carrying all of them; otherwise it
	 * stays null.
	 */
	@Expose List<QRInfo_closingPlate> closingPlateList;//合闸板信息,可有多个
	/**
	 * Set from the CARRIER value by the QR constructor; it stays null when that label was not
	 * found in the text.
	 */
	@Expose String carrierID;//运营商代码
	@Expose List<GroupBean> groupBeans;
	/**
	 * Not exposed and has no derived text; it only travels through setBShowGroup, isBShowGroup,
	 * equals and hashCode, where it adds 79 or 97.
	 */
	boolean bShowGroup;
	boolean bFlush;
	@Expose Set<SubRouteBean> subRouteBeans;
	@Expose Family family;
	@Expose Room room;
	@Expose List<User> userAsShare;
	@Expose User user;
	@Expose User shareByUser;
	@Expose InviteStatusEnum statusEnum;
	@Expose Set<SmsNotifyPhone> smsnotifyphones;
	@Expose Set<SmsNotifyPhone> vmsnotifyphones;

	/**
	 * Not exposed and not used by any _r method, yet it is compared in equals and hashed, so two
	 * objects that differ only here are unequal.
	 */
	Integer software_version;

	//额定值设置
	@Expose Integer rated_check_enable;
	/**
	 * Stored in thousandths of the unit that getCur_rated_r labels A, so 32000 is shown as 32A.
	 * setCur_rated_r multiplies the parsed input by 1000 before storing it.
	 */
	@Expose Integer cur_rated;//额定电流
	/**
	 * Stored in tenths of the unit labelled V: 2200 is shown as 220V, and setVol_rated_r stores
	 * ten times the parsed input.
	 */
	@Expose Integer vol_rated;//额定电压
	/**
	 * The per-phase current ratings use the same thousandths scale as cur_rated, and each has its
	 * own _r getter and setter pair.
	 */
	@Expose Integer cur_rated_a;
	@Expose Integer cur_rated_b;
	@Expose Integer cur_rated_c;
	/**
	 * The per-phase voltage ratings use the same tenths scale as vol_rated, each with its own _r
	 * pair.
	 */
	@Expose Integer vol_rated_a;
	@Expose Integer vol_rated_b;
	@Expose Integer vol_rated_c;
	/**
	 * Has no _r conversion, so callers handle it as a raw integer.
	 */
	@Expose Integer rated_check_tm;
	//整定值设置
	@Expose Integer ct_ratio;
	/**
	 * getPrivatemode_r returns this value and copies it into privatemode_r as a side effect.
	 */
	@Expose Integer privatemode;
	/**
	 * A shadow of privatemode. Every getPrivatemode_r call, including those made inside equals and
	 * hashCode, overwrites it with privatemode, so a value written by setPrivatemode_r lasts only
	 * until the next such call. It is not exposed.
	 */
	Integer privatemode_r;
	@Expose String hour_point_cnt;
	//过压
	@Expose Integer overvoltage_check_enable;
	/**
	 * The per-phase enable values have plain accessors only; the text conversion in
	 * getOverVoltage_enable_r and its setter works on the combined overvoltage_check_enable mask
	 * alone.
	 */
	@Expose Integer overvoltage_check_enable_a;
	@Expose Integer overvoltage_check_enable_b;
	@Expose Integer overvoltage_check_enable_c;

	/**
	 * Warn and act thresholds share the tenths scale of vol_rated, so 2530 shows as 253V.
	 */
	@Expose Integer overvoltage_warn_value;
	@Expose Integer overvoltage_check_value;
	/**
	 * A duration with no scaling; its _r text is the raw number followed by ms, so 500 gives
	 * 500ms.
	 */
	@Expose Integer overvoltage_check_tm;
	//欠压
	@Expose Integer undervoltage_check_enable;
	@Expose Integer undervoltage_check_enable_a;
	@Expose Integer undervoltage_check_enable_b;
	@Expose Integer undervoltage_check_enable_c;

	/**
	 * Same tenths scale as the overvoltage thresholds: 1870 shows as 187V.
	 */
	@Expose Integer undervoltage_warn_value;
	@Expose Integer undervoltage_check_value;
	@Expose Integer undervoltage_check_tm;
	//过流
	@Expose Integer overcurrent_check_enable;
	/**
	 * Per-phase overcurrent enables, like the voltage ones, have plain accessors only and do not
	 * feed getOverCurrent_enable_r.
	 */
	@Expose Integer overcurrent_check_enable_a;
	@Expose Integer overcurrent_check_enable_b;
	@Expose Integer overcurrent_check_enable_c;

	/**
	 * Overcurrent thresholds use the thousandths scale of cur_rated, so 40000 shows as 40A. The
	 * per-phase warn and act values that follow have no _r methods.
	 */
	@Expose Integer overcurrent_warn_value;
	@Expose Integer overcurrent_warn_value_a;
	@Expose Integer overcurrent_warn_value_b;
	@Expose Integer overcurrent_warn_value_c;

	@Expose Integer overcurrent_check_value_a;
	@Expose Integer overcurrent_check_value_b;
	@Expose Integer overcurrent_check_value_c;

	/**
	 * Combined act threshold, converted by getOverCurrent_actValue_r and setOverCurrent_actValue_r
	 * at the same thousandths scale.
	 */
	@Expose Integer overcurrent_check_value;
	@Expose Integer overcurrent_check_tm;
	//漏电
	Integer leakagecurrent_check_enable_r_0;
	/**
	 * Together with leakagecurrent_check_enable_r_0, this is a working copy of
	 * leakagecurrent_check_enable. getLeakageCurProtect_0 and _2 reload their copy from that field
	 * on each call, while setLeakageCurProtect_0 and _2 flip bits only in the copy. Neither copy
	 * is exposed.
	 */
	Integer leakagecurrent_check_enable_r_2;


	/**
	 * A bit mask that the leakage _r methods read and write as text, and that the _r_0 and _r_2
	 * copies read bit by bit, by index.
	 */
	@Expose Integer leakagecurrent_check_enable;

	/**
	 * Leakage thresholds are unscaled: their _r text is the raw number plus mA, so 30 gives 30mA.
	 */
	@Expose Integer leakagecurrent_warn_value;
	@Expose Integer leakagecurrent_check_value;
	@Expose Integer leakagecurrent_check_tm;
	//温度
	@Expose Integer temperature_check_enable;
	/**
	 * Temperature thresholds are in tenths of a degree: 855 shows as 85℃ because the integer
	 * division drops the remainder.
	 */
	@Expose Integer temperature_warn_value;
	@Expose Integer temperature_check_value;
	@Expose Integer temperature_check_tm;
	//功率负荷
	@Expose Integer overload_check_enable;
	/**
	 * Overload thresholds are in ten-thousandths of the unit labelled kw, so 35000 shows as 3kw
	 * after integer division. The per-phase warn values have plain accessors only.
	 */
	@Expose Integer overload_warn_value;
	@Expose Integer overload_warn_value_a;
	@Expose Integer overload_warn_value_b;
	@Expose Integer overload_warn_value_c;

	@Expose Integer overload_check_value;
	/**
	 * Duration shown as the raw number plus ms, with no scaling in either direction.
	 */
	@Expose Integer overload_check_tm;

	//电量
	@Expose String ccoid;
	/**
	 * Both ccoid and meterid show as - when null or only whitespace, and setting - through their
	 * _r setters stores null.
	 */
	@Expose String meterid;

	//子设备列表
	@Expose List<Object> subDevices;


	/**
	 * Plain field write; the flag has no other effect within this class beyond equals and
	 * hashCode.
	 */
	public void setBFlush(boolean bFlush) {
		this.bFlush = bFlush;
	}

	public void setBShowGroup(boolean bShowGroup) {
		this.bShowGroup = bShowGroup;
	}

	/**
	 * Replaces the list reference outright, including the fixed-size list the QR constructor may
	 * have stored.
	 */
	public void setBleDeviceList(List<BLEDevice> bleDeviceList) {
		this.bleDeviceList = bleDeviceList;
	}

	public void setCarrierID(String carrierID) {
		this.carrierID = carrierID;
	}


	public void setCcoid(String ccoid) {
		this.ccoid = ccoid;
	}


	public void setChver(String chver) {
		this.chver = chver;
	}

	public void setCircuitBreaker(String circuitBreaker) {
		this.circuitBreaker = circuitBreaker;
	}

	public void setClosingPlateList(List<QRInfo_closingPlate> closingPlateList) {
		this.closingPlateList = closingPlateList;
	}

	public void setCt_ratio(Integer ct_ratio) {
		this.ct_ratio = ct_ratio;
	}

	public void setCur_rated(Integer cur_rated) {
		this.cur_rated = cur_rated;
	}

	public void setCur_rated_a(Integer cur_rated_a) {
		this.cur_rated_a = cur_rated_a;
	}

	public void setCur_rated_b(Integer cur_rated_b) {
		this.cur_rated_b = cur_rated_b;
	}

	public void setCur_rated_c(Integer cur_rated_c) {
		this.cur_rated_c = cur_rated_c;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setFamily(Family family) {
		this.family = family;
	}

	public void setGroupBeans(List<GroupBean> groupBeans) {
		this.groupBeans = groupBeans;
	}

	public void setHour_point_cnt(String hour_point_cnt) {
		this.hour_point_cnt = hour_point_cnt;
	}


	public void setId(Integer id) {
		this.id = id;
	}

	public void setLeakagecurrent_check_enable(Integer leakagecurrent_check_enable) {
		this.leakagecurrent_check_enable = leakagecurrent_check_enable;
	}

	/**
	 * Overwritten by the next getLeakageCurProtect_0 call, which reloads this copy from
	 * leakagecurrent_check_enable.
	 */
	public void setLeakagecurrent_check_enable_r_0(Integer leakagecurrent_check_enable_r_0) {
		this.leakagecurrent_check_enable_r_0 = leakagecurrent_check_enable_r_0;
	}

	/**
	 * Overwritten by the next getLeakageCurProtect_2 call, which reloads this copy from
	 * leakagecurrent_check_enable.
	 */
	public void setLeakagecurrent_check_enable_r_2(Integer leakagecurrent_check_enable_r_2) {
		this.leakagecurrent_check_enable_r_2 = leakagecurrent_check_enable_r_2;
	}

	public void setLeakagecurrent_check_tm(Integer leakagecurrent_check_tm) {
		this.leakagecurrent_check_tm = leakagecurrent_check_tm;
	}

	public void setLeakagecurrent_check_value(Integer leakagecurrent_check_value) {
		this.leakagecurrent_check_value = leakagecurrent_check_value;
	}

	public void setLeakagecurrent_warn_value(Integer leakagecurrent_warn_value) {
		this.leakagecurrent_warn_value = leakagecurrent_warn_value;
	}

	public void setMeterid(String meterid) {
		this.meterid = meterid;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}


	public void setOvercurrent_check_enable(Integer overcurrent_check_enable) {
		this.overcurrent_check_enable = overcurrent_check_enable;
	}

	public void setOvercurrent_check_enable_a(Integer overcurrent_check_enable_a) {
		this.overcurrent_check_enable_a = overcurrent_check_enable_a;
	}

	public void setOvercurrent_check_enable_b(Integer overcurrent_check_enable_b) {
		this.overcurrent_check_enable_b = overcurrent_check_enable_b;
	}

	public void setOvercurrent_check_enable_c(Integer overcurrent_check_enable_c) {
		this.overcurrent_check_enable_c = overcurrent_check_enable_c;
	}

	public void setOvercurrent_check_tm(Integer overcurrent_check_tm) {
		this.overcurrent_check_tm = overcurrent_check_tm;
	}

	public void setOvercurrent_check_value(Integer overcurrent_check_value) {
		this.overcurrent_check_value = overcurrent_check_value;
	}

	public void setOvercurrent_check_value_a(Integer overcurrent_check_value_a) {
		this.overcurrent_check_value_a = overcurrent_check_value_a;
	}

	public void setOvercurrent_check_value_b(Integer overcurrent_check_value_b) {
		this.overcurrent_check_value_b = overcurrent_check_value_b;
	}

	public void setOvercurrent_check_value_c(Integer overcurrent_check_value_c) {
		this.overcurrent_check_value_c = overcurrent_check_value_c;
	}

	public void setOvercurrent_warn_value(Integer overcurrent_warn_value) {
		this.overcurrent_warn_value = overcurrent_warn_value;
	}

	public void setOvercurrent_warn_value_a(Integer overcurrent_warn_value_a) {
		this.overcurrent_warn_value_a = overcurrent_warn_value_a;
	}

	public void setOvercurrent_warn_value_b(Integer overcurrent_warn_value_b) {
		this.overcurrent_warn_value_b = overcurrent_warn_value_b;
	}

	public void setOvercurrent_warn_value_c(Integer overcurrent_warn_value_c) {
		this.overcurrent_warn_value_c = overcurrent_warn_value_c;
	}

	public void setOverload_check_enable(Integer overload_check_enable) {
		this.overload_check_enable = overload_check_enable;
	}



	public void setOverload_check_tm(Integer overload_check_tm) {
		this.overload_check_tm = overload_check_tm;
	}

	public void setOverload_check_value(Integer overload_check_value) {
		this.overload_check_value = overload_check_value;
	}

	public void setOverload_warn_value(Integer overload_warn_value) {
		this.overload_warn_value = overload_warn_value;
	}

	public void setOverload_warn_value_a(Integer overload_warn_value_a) {
		this.overload_warn_value_a = overload_warn_value_a;
	}

	public void setOverload_warn_value_b(Integer overload_warn_value_b) {
		this.overload_warn_value_b = overload_warn_value_b;
	}

	public void setOverload_warn_value_c(Integer overload_warn_value_c) {
		this.overload_warn_value_c = overload_warn_value_c;
	}

	public void setOvervoltage_check_enable(Integer overvoltage_check_enable) {
		this.overvoltage_check_enable = overvoltage_check_enable;
	}

	public void setOvervoltage_check_enable_a(Integer overvoltage_check_enable_a) {
		this.overvoltage_check_enable_a = overvoltage_check_enable_a;
	}

	public void setOvervoltage_check_enable_b(Integer overvoltage_check_enable_b) {
		this.overvoltage_check_enable_b = overvoltage_check_enable_b;
	}

	public void setOvervoltage_check_enable_c(Integer overvoltage_check_enable_c) {
		this.overvoltage_check_enable_c = overvoltage_check_enable_c;
	}

	public void setOvervoltage_check_tm(Integer overvoltage_check_tm) {
		this.overvoltage_check_tm = overvoltage_check_tm;
	}

	public void setOvervoltage_check_value(Integer overvoltage_check_value) {
		this.overvoltage_check_value = overvoltage_check_value;
	}

	public void setOvervoltage_warn_value(Integer overvoltage_warn_value) {
		this.overvoltage_warn_value = overvoltage_warn_value;
	}

	/**
	 * privatemode_r follows this new value only after the next getPrivatemode_r call.
	 */
	public void setPrivatemode(Integer privatemode) {
		this.privatemode = privatemode;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setRated_check_enable(Integer rated_check_enable) {
		this.rated_check_enable = rated_check_enable;
	}

	public void setRated_check_tm(Integer rated_check_tm) {
		this.rated_check_tm = rated_check_tm;
	}

	public void setRoom(Room room) {
		this.room = room;
	}

	public void setShareByUser(User shareByUser) {
		this.shareByUser = shareByUser;
	}

	public void setSmsnotifyphones(Set<SmsNotifyPhone> smsnotifyphones) {
		this.smsnotifyphones = smsnotifyphones;
	}

	public void setSoftware_version(Integer software_version) {
		this.software_version = software_version;
	}

	public void setStatusEnum(InviteStatusEnum statusEnum) {
		this.statusEnum = statusEnum;
	}




	public void setSubDevices(List<Object> subDevices) {
		this.subDevices = subDevices;
	}

	public void setSubRouteBeans(Set<SubRouteBean> subRouteBeans) {
		this.subRouteBeans = subRouteBeans;
	}

	public void setTemperature_check_enable(Integer temperature_check_enable) {
		this.temperature_check_enable = temperature_check_enable;
	}

	public void setTemperature_check_tm(Integer temperature_check_tm) {
		this.temperature_check_tm = temperature_check_tm;
	}

	public void setTemperature_check_value(Integer temperature_check_value) {
		this.temperature_check_value = temperature_check_value;
	}

	public void setTemperature_warn_value(Integer temperature_warn_value) {
		this.temperature_warn_value = temperature_warn_value;
	}

	public void setUndervoltage_check_enable(Integer undervoltage_check_enable) {
		this.undervoltage_check_enable = undervoltage_check_enable;
	}

	public void setUndervoltage_check_enable_a(Integer undervoltage_check_enable_a) {
		this.undervoltage_check_enable_a = undervoltage_check_enable_a;
	}

	public void setUndervoltage_check_enable_b(Integer undervoltage_check_enable_b) {
		this.undervoltage_check_enable_b = undervoltage_check_enable_b;
	}

	public void setUndervoltage_check_enable_c(Integer undervoltage_check_enable_c) {
		this.undervoltage_check_enable_c = undervoltage_check_enable_c;
	}

	public void setUndervoltage_check_tm(Integer undervoltage_check_tm) {
		this.undervoltage_check_tm = undervoltage_check_tm;
	}

	public void setUndervoltage_check_value(Integer undervoltage_check_value) {
		this.undervoltage_check_value = undervoltage_check_value;
	}

	public void setUndervoltage_warn_value(Integer undervoltage_warn_value) {
		this.undervoltage_warn_value = undervoltage_warn_value;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserAsShare(List<User> userAsShare) {
		this.userAsShare = userAsShare;
	}

	public void setVmsnotifyphones(Set<SmsNotifyPhone> vmsnotifyphones) {
		this.vmsnotifyphones = vmsnotifyphones;
	}

	public void setVol_rated(Integer vol_rated) {
		this.vol_rated = vol_rated;
	}

	public void setVol_rated_a(Integer vol_rated_a) {
		this.vol_rated_a = vol_rated_a;
	}

	public void setVol_rated_b(Integer vol_rated_b) {
		this.vol_rated_b = vol_rated_b;
	}

	public void setVol_rated_c(Integer vol_rated_c) {
		this.vol_rated_c = vol_rated_c;
	}

	/**
	 * Leaves every reference field null and both flags false; nothing is parsed or given a
	 * default.
	 */
	public QRInfo_circuitBreaker(){}
	public Integer getId() {
		return id;
	}

	public String getProductType() {
		return productType;
	}

	/**
	 * Maps the code RCD to 断路器 and ZTL-30 to 网关 for display; any other value, including null, is
	 * returned unchanged. equals uses getProductType, not this method, so the display name never
	 * affects equality.
	 */
	public String getProductType_r(){
		if("RCD".equals(productType))
			return "断路器";
		if("ZTL-30".equals(productType))
			return "网关";

		return productType;
	}
	public String getModelType() {
		return modelType;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getChver() {
		return chver;
	}

	public List<BLEDevice> getBleDeviceList() {
		return bleDeviceList;
	}

	public String getCircuitBreaker() {
		return circuitBreaker;
	}

	public List<QRInfo_closingPlate> getClosingPlateList() {
		return closingPlateList;
	}

	public String getCarrierID() {
		return carrierID;
	}

	public List<GroupBean> getGroupBeans() {
		return groupBeans;
	}

	public boolean isBShowGroup() {
		return bShowGroup;
	}

	public boolean isBFlush() {
		return bFlush;
	}

	public Set<SubRouteBean> getSubRouteBeans() {
		return subRouteBeans;
	}

	public Family getFamily() {
		return family;
	}

	public Room getRoom() {
		return room;
	}

	public List<User> getUserAsShare() {
		return userAsShare;
	}

	public User getUser() {
		return user;
	}

	public User getShareByUser() {
		return shareByUser;
	}

	public InviteStatusEnum getStatusEnum() {
		return statusEnum;
	}

	public Set<SmsNotifyPhone> getSmsnotifyphones() {
		return smsnotifyphones;
	}

	public Set<SmsNotifyPhone> getVmsnotifyphones() {
		return vmsnotifyphones;
	}

	public Integer getSoftware_version() {
		return software_version;
	}


	public Integer getRated_check_enable() {
		return rated_check_enable;
	}


	public Integer getCur_rated() {
		return cur_rated;
	}
	/**
	 * Shows the rating in whole amperes by integer division, so 32000 gives 32A and 32500 also
	 * gives 32A. A null value gives -A, because the unit is appended in both cases.
	 */
	public String getCur_rated_r(){
		return new StringBuilder().append(cur_rated==null? "-": cur_rated.intValue()/1000).append("A").toString();
	}
	/**
	 * Parses the text with Tools.getFloatValueFromStr, multiplies by 1000 and rounds to the
	 * nearest int, so a parse result of 32.5 stores 32500. Math.round on a float saturates at
	 * Integer.MAX_VALUE, so every parsed value above about 2147483 stores that maximum.
	 */
	public  void setCur_rated_r(String cur_rated_r){
		this.cur_rated = Math.round(Tools.getFloatValueFromStr(cur_rated_r) * 1000);
	}

	public Integer getCur_rated_a() {
		return cur_rated_a;
	}

	/**
	 * The phase A to C pairs repeat the cur_rated conversion on their own fields; the setters
	 * share a parameter name, but each writes only its own phase.
	 */
	public String getCur_rated_a_r(){
		return new StringBuilder().append(cur_rated_a==null? "-": cur_rated_a.intValue()/1000).append("A").toString();
	}
	public  void setCur_rated_a_r(String cur_rated_r){
		this.cur_rated_a = Math.round(Tools.getFloatValueFromStr(cur_rated_r) * 1000);
	}

	public Integer getCur_rated_b() {
		return cur_rated_b;
	}

	public String getCur_rated_b_r(){
		return new StringBuilder().append(cur_rated_b==null? "-": cur_rated_b.intValue()/1000).append("A").toString();
	}
	public  void setCur_rated_b_r(String cur_rated_r){
		this.cur_rated_b = Math.round(Tools.getFloatValueFromStr(cur_rated_r) * 1000);
	}

	public Integer getCur_rated_c() {
		return cur_rated_c;
	}

	public String getCur_rated_c_r(){
		return new StringBuilder().append(cur_rated_c==null? "-": cur_rated_c.intValue()/1000).append("A").toString();
	}
	public  void setCur_rated_c_r(String cur_rated_r){
		this.cur_rated_c = Math.round(Tools.getFloatValueFromStr(cur_rated_r) * 1000);
	}


	public Integer getVol_rated() {
		return vol_rated;
	}

	/**
	 * Integer division by 10 drops the tenths, so 2205 gives 220V; a null value gives -V.
	 */
	public String getVol_rated_r(){
		return new StringBuilder().append(vol_rated==null? "-": vol_rated.intValue()/10).append("V").toString();
	}
	/**
	 * Stores ten times the parsed value, rounded, so a parse result of 220.4 becomes 2204.
	 */
	public  void setVol_rated_r(String vol_rated_r){
		this.vol_rated = Math.round(Tools.getFloatValueFromStr(vol_rated_r) * 10);
	}


	public Integer getVol_rated_a() {
		return vol_rated_a;
	}

	public String getVol_rated_a_r(){
		return new StringBuilder().append(vol_rated_a==null? "-": vol_rated_a.intValue()/10).append("V").toString();
	}
	public  void setVol_rated_a_r(String vol_rated_r){
		this.vol_rated_a = Math.round(Tools.getFloatValueFromStr(vol_rated_r) * 10);
	}


	public Integer getVol_rated_b() {
		return vol_rated_b;
	}

	public String getVol_rated_b_r(){
		return new StringBuilder().append(vol_rated_b==null? "-": vol_rated_b.intValue()/10).append("V").toString();
	}
	public  void setVol_rated_b_r(String vol_rated_r){
		this.vol_rated_b = Math.round(Tools.getFloatValueFromStr(vol_rated_r) * 10);
	}


	public Integer getVol_rated_c() {
		return vol_rated_c;
	}

	public String getVol_rated_c_r(){
		return new StringBuilder().append(vol_rated_c==null? "-": vol_rated_c.intValue()/10).append("V").toString();
	}
	public  void setVol_rated_c_r(String vol_rated_r){
		this.vol_rated_c = Math.round(Tools.getFloatValueFromStr(vol_rated_r) * 10);
	}



	public Integer getRated_check_tm() {
		return rated_check_tm;
	}

	public Integer getCt_ratio() {
		return ct_ratio;
	}

	public Integer getPrivatemode() {
		return privatemode;
	}
	/**
	 * Copies privatemode into privatemode_r before returning it, so the two match right after a
	 * call. Because equals and hashCode call this getter, comparing or hashing an instance also
	 * writes privatemode_r.
	 */
	public Integer getPrivatemode_r() {
		privatemode_r = privatemode;
		return privatemode;
	}

	/**
	 * The value set here is replaced by privatemode on the next getPrivatemode_r call.
	 */
	public void setPrivatemode_r(Integer privatemode_r) {
		this.privatemode_r = privatemode_r;
	}

	public String getHour_point_cnt() {
		return hour_point_cnt;
	}

	public Integer getOvervoltage_check_enable() {
		return overvoltage_check_enable;
	}

	public Integer getOvervoltage_check_enable_a() {
		return overvoltage_check_enable_a;
	}

	public Integer getOvervoltage_check_enable_b() {
		return overvoltage_check_enable_b;
	}

	public Integer getOvervoltage_check_enable_c() {
		return overvoltage_check_enable_c;
	}

	public Integer getOvervoltage_warn_value() {
		return overvoltage_warn_value;
	}

	public Integer getOvervoltage_check_value() {
		return overvoltage_check_value;
	}

	public Integer getOvervoltage_check_tm() {
		return overvoltage_check_tm;
	}
	/**
	 * Builds text from two bits of the mask: the warning bit adds 告警 and the breaker bit adds 跳闸,
	 * joined by + when both are set, as in 告警+跳闸. A null mask gives -, and a non-null mask with
	 * neither bit, such as 0, gives 关闭. Other bits in the mask do not appear in the text.
	 */
	public String getOverVoltage_enable_r(){
		StringBuilder sb =  new StringBuilder();
		if(overvoltage_check_enable != null) {
			// The bit position is an integer resource looked up on each call rather than a
			// constant here, so DataCollect must already hold a Context when this runs.
			if ((overvoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
				sb.append("告警");
			}
			if ((overvoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
				if(sb.length() > 0){
					sb.append("+");
				}
				sb.append("跳闸");
			}
		}
		// An empty builder means neither bit matched; the null check then separates an unset mask
		// (-) from one that is switched off (关闭).
		if(sb.length() == 0)
			return overvoltage_check_enable == null?"-":"关闭";

		return sb.toString();
	}
	/**
	 * Applies +-separated tokens to the mask in order: 告警 and 跳闸 OR in their bits, starting from
	 * that bit alone when the mask is null, and 关闭 resets it to 0. Bits already set stay set
	 * unless 关闭 appears, so applying 告警 to a mask holding the breaker bit keeps both. Null or -
	 * leaves the mask untouched, and unknown tokens are skipped.
	 */
	public void setOverVoltage_enable_r(String overVoltage_enable_r){
		if(overVoltage_enable_r != null && !"-".equals(overVoltage_enable_r)){
			// split takes a regex, so the + must be escaped; 告警+跳闸 yields the two tokens 告警 and
			// 跳闸.
			String[] items = overVoltage_enable_r.split("\\+");
			for(int i = 0; i < items.length; ++i){
				if("告警".equals(items[i])){
					if(overvoltage_check_enable == null){
						overvoltage_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}else{
						overvoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}
				}else if("跳闸".equals(items[i])){
					if(overvoltage_check_enable == null){
						overvoltage_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}else{
						overvoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}
				}else if("关闭".equals(items[i])){
					// Because tokens run left to right, 告警+关闭 ends at 0, while 关闭+告警 ends with
					// only the warning bit set.
					overvoltage_check_enable = 0;
				}

			}
		}
	}

	/**
	 * Same tenths scale as vol_rated: 2530 gives 253V, and the setter stores the rounded parse
	 * result times 10.
	 */
	public String getOverVoltage_warnValue_r(){
		return new StringBuilder().append(overvoltage_warn_value== null?"-":overvoltage_warn_value.intValue()/10).append("V").toString();
	}
	public void setOverVoltage_warnValue_r(String overVoltage_warnValue_r){
		this.overvoltage_warn_value = Math.round(Tools.getFloatValueFromStr(overVoltage_warnValue_r) * 10);
	}

	/**
	 * Act threshold at the same tenths scale; null gives -V.
	 */
	public String getOverVoltage_actValue_r(){
		return new StringBuilder().append(overvoltage_check_value == null?"-":overvoltage_check_value.intValue()/10).append("V").toString();
	}
	public void setOverVoltage_actValue_r(String overVoltage_actValue_r){
		this.overvoltage_check_value = Math.round(Tools.getFloatValueFromStr(overVoltage_actValue_r) * 10);
	}

	/**
	 * The time is not scaled in either direction: the getter appends ms to the raw number, and the
	 * setter stores whatever Tools.getIntValueFromStr returns.
	 */
	public String getOverVoltage_actTm_r(){
		return new StringBuilder().append(overvoltage_check_tm == null?"-":overvoltage_check_tm.toString()).append("ms").toString();
	}
	public void setOverVoltage_actTm_r(String overVoltage_actTm_r){
		this.overvoltage_check_tm = Tools.getIntValueFromStr(overVoltage_actTm_r);
	}

	public Integer getUndervoltage_check_enable() {
		return undervoltage_check_enable;
	}

	public Integer getUndervoltage_check_enable_a() {
		return undervoltage_check_enable_a;
	}

	public Integer getUndervoltage_check_enable_b() {
		return undervoltage_check_enable_b;
	}

	public Integer getUndervoltage_check_enable_c() {
		return undervoltage_check_enable_c;
	}

	public Integer getUndervoltage_warn_value() {
		return undervoltage_warn_value;
	}

	public Integer getUndervoltage_check_value() {
		return undervoltage_check_value;
	}

	public Integer getUndervoltage_check_tm() {
		return undervoltage_check_tm;
	}

	/**
	 * Same rules as getOverVoltage_enable_r, applied to undervoltage_check_enable: 告警, 跳闸, 告警+跳闸,
	 * 关闭 for a mask without either bit, or - for null.
	 */
	public String getUnderVoltage_enable_r(){
		StringBuilder sb =  new StringBuilder();
		if(undervoltage_check_enable != null) {
			if ((undervoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
				sb.append("告警");
			}
			if ((undervoltage_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
				if(sb.length() > 0){
					sb.append("+");
				}
				sb.append("跳闸");
			}


		}

		if(sb.length() == 0)
			return undervoltage_check_enable == null?"-":"关闭";
		return sb.toString();


	}

	/**
	 * Mirrors setOverVoltage_enable_r on undervoltage_check_enable: tokens OR in their bits, and
	 * 关闭 clears the mask to 0, in left-to-right order.
	 */
	public void setUnderVoltage_enable_r(String underVoltage_enable_r){
		if(underVoltage_enable_r != null && !"-".equals(underVoltage_enable_r)){
			String[] items = underVoltage_enable_r.split("\\+");
			for(int i = 0; i < items.length; ++i){
				if("告警".equals(items[i])){
					if(undervoltage_check_enable == null){
						undervoltage_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}else{
						undervoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}
				}else if("跳闸".equals(items[i])){
					if(undervoltage_check_enable == null){
						undervoltage_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}else{
						undervoltage_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}
				}else if("关闭".equals(items[i])){
					undervoltage_check_enable = 0;
				}

			}
		}
	}

	/**
	 * Tenths scale: 1870 gives 187V, and a null value gives -V.
	 */
	public String getUnderVoltage_warnValue_r(){
		return new StringBuilder().append(undervoltage_warn_value==null?"-":undervoltage_warn_value.intValue()/10).append("V").toString();
	}

	public void setUnderVoltage_warnValue_r(String underVoltage_warn_value_r){
		this.undervoltage_warn_value = Math.round(Tools.getFloatValueFromStr(underVoltage_warn_value_r) * 10);
	}

	/**
	 * Act threshold at the tenths scale; its setter stores ten times the parsed value.
	 */
	public String getUnderVoltage_actValue_r(){
		return new StringBuilder().append(undervoltage_check_value == null?"-":undervoltage_check_value.intValue()/10).append("V").toString();
	}
	public void setUnderVoltage_actValue_r(String underVoltage_actValue_r){
		this.undervoltage_check_value = Math.round(Tools.getFloatValueFromStr(underVoltage_actValue_r) * 10);
	}

	/**
	 * Raw millisecond text; the setter stores the parsed integer without scaling.
	 */
	public String getUnderVoltage_actTm_r(){
		return new StringBuilder().append(undervoltage_check_tm == null?"-":undervoltage_check_tm.toString()).append("ms").toString();
	}
	public void setUnderVoltage_actTm_r(String actTm_r){
		this.undervoltage_check_tm = Tools.getIntValueFromStr(actTm_r);
	}


	public Integer getOvercurrent_check_enable() {
		return overcurrent_check_enable;
	}

	public Integer getOvercurrent_check_enable_a() {
		return overcurrent_check_enable_a;
	}

	public Integer getOvercurrent_check_enable_b() {
		return overcurrent_check_enable_b;
	}

	public Integer getOvercurrent_check_enable_c() {
		return overcurrent_check_enable_c;
	}

	public Integer getOvercurrent_warn_value() {
		return overcurrent_warn_value;
	}

	public Integer getOvercurrent_warn_value_a() {
		return overcurrent_warn_value_a;
	}

	public Integer getOvercurrent_warn_value_b() {
		return overcurrent_warn_value_b;
	}

	public Integer getOvercurrent_warn_value_c() {
		return overcurrent_warn_value_c;
	}

	public Integer getOvercurrent_check_value() {
		return overcurrent_check_value;
	}

	public Integer getOvercurrent_check_value_a() {
		return overcurrent_check_value_a;
	}

	public Integer getOvercurrent_check_value_b() {
		return overcurrent_check_value_b;
	}

	public Integer getOvercurrent_check_value_c() {
		return overcurrent_check_value_c;
	}

	public Integer getOvercurrent_check_tm() {
		return overcurrent_check_tm;
	}

	/**
	 * Same bit-to-text rules as the voltage masks, here on overcurrent_check_enable; the per-phase
	 * enable fields do not feed this text.
	 */
	public String getOverCurrent_enable_r(){
		StringBuilder sb =  new StringBuilder();
		if(overcurrent_check_enable != null) {
			if ((overcurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
				sb.append("告警");
			}
			if ((overcurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
				if(sb.length() > 0){
					sb.append("+");
				}
				sb.append("跳闸");
			}

		}

		if(sb.length() == 0)
			return overcurrent_check_enable == null?"-":"关闭";
		return sb.toString();


	}

	/**
	 * Token handling matches the other enable setters; only overcurrent_check_enable is written,
	 * never the _a to _c phase enables.
	 */
	public void setOverCurrent_enable_r(String overCurrent_enable_r){
		if(overCurrent_enable_r != null && !"-".equals(overCurrent_enable_r)){
			String[] items = overCurrent_enable_r.split("\\+");
			for(int i = 0; i < items.length; ++i){
				if("告警".equals(items[i])){
					if(overcurrent_check_enable == null){
						overcurrent_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}else{
						overcurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}
				}else if("跳闸".equals(items[i])){
					if(overcurrent_check_enable == null){
						overcurrent_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}else{
						overcurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}
				}else if("关闭".equals(items[i])){
					overcurrent_check_enable = 0;
				}

			}
		}
	}

	/**
	 * Thousandths scale with the remainder dropped: 6300 gives 6A, so a value entered as 6.3
	 * through the setter below reads back as 6A.
	 */
	public String getOverCurrent_warnValue_r(){
		return new StringBuilder().append(overcurrent_warn_value==null?"-":overcurrent_warn_value.intValue()/1000).append("A").toString();
	}

	/**
	 * A parse result of 6.3 times 1000 rounds to 6300, which is stored.
	 */
	public void setOverCurrent_warnValue_r(String overCurrent_warnValue_r){
		this.overcurrent_warn_value = Math.round(Tools.getFloatValueFromStr(overCurrent_warnValue_r) * 1000);
	}

	/**
	 * Act threshold at the thousandths scale; null gives -A.
	 */
	public String getOverCurrent_actValue_r(){
		return new StringBuilder().append(overcurrent_check_value == null?"-":overcurrent_check_value.intValue()/1000).append("A").toString();
	}
	public void setOverCurrent_actValue_r(String overCurrent_actValue_r){
		this.overcurrent_check_value = Math.round(Tools.getFloatValueFromStr(overCurrent_actValue_r) * 1000);
	}

	public String getOverCurrent_actTm_r(){
		return new StringBuilder().append(overcurrent_check_tm == null?"-":overcurrent_check_tm.toString()).append("ms").toString();
	}
	public void setOverCurrent_actTm_r(String overCurrent_actTm_r){
		this.overcurrent_check_tm = Tools.getIntValueFromStr(overCurrent_actTm_r);
	}



	/**
	 * Plain getter: unlike getLeakageCurProtect_0, it returns the copy as it stands, including
	 * bits changed by setLeakageCurProtect_0 since the last reload.
	 */
	public Integer getLeakagecurrent_check_enable_r_0() {
		return leakagecurrent_check_enable_r_0;
	}
	/**
	 * Tests one bit of leakagecurrent_check_enable by index. It first reloads
	 * leakagecurrent_check_enable_r_0 from that field, which discards any bits set or cleared by
	 * setLeakageCurProtect_0 since the last reload, then returns false for a null mask. With a
	 * mask of 5, indexes 0 and 2 give true and index 1 gives false.
	 */
	public boolean getLeakageCurProtect_0(int index){
		leakagecurrent_check_enable_r_0 = leakagecurrent_check_enable;
		if(leakagecurrent_check_enable_r_0 == null) {
			return false;
		}

		// Java masks the shift count to its low five bits, so index 32 tests the same bit as index
		// 0. Useful indexes lie in 0 to 31, and index 31 tests the sign bit.
		return ((1 << index) & leakagecurrent_check_enable_r_0) != 0;


	}
	/**
	 * Sets or clears one bit in leakagecurrent_check_enable_r_0 only, starting from 0 when it is
	 * null; leakagecurrent_check_enable itself is not written. Starting from 5, setting index 1
	 * gives 7, and then clearing index 0 gives 6. The change is lost if getLeakageCurProtect_0
	 * runs before the copy is read.
	 */
	public void setLeakageCurProtect_0(boolean set, int index){
		if(leakagecurrent_check_enable_r_0 == null)
			leakagecurrent_check_enable_r_0 = 0;

		if(set){
			leakagecurrent_check_enable_r_0 |= (1 << index);
		}else{
			// ~(1 << index) has every bit set except the target, so the AND clears just that bit.
			leakagecurrent_check_enable_r_0 &= (~(1 << index));
		}
	}

	public Integer getLeakagecurrent_check_enable_r_2() {
		return leakagecurrent_check_enable_r_2;
	}
	/**
	 * Same reload-then-test steps as getLeakageCurProtect_0, but on the separate copy
	 * leakagecurrent_check_enable_r_2, so the two copies can be edited independently between
	 * reloads.
	 */
	public boolean getLeakageCurProtect_2(int index){
		leakagecurrent_check_enable_r_2 = leakagecurrent_check_enable;
		if(leakagecurrent_check_enable_r_2 == null) {
			return false;
		}

		return ((1 << index) & leakagecurrent_check_enable_r_2) != 0;


	}
	/**
	 * Edits bits of leakagecurrent_check_enable_r_2 only, with the same start from 0 for null and
	 * the same shift masking as setLeakageCurProtect_0.
	 */
	public void setLeakageCurProtect_2(boolean set, int index){
		if(leakagecurrent_check_enable_r_2 == null)
			leakagecurrent_check_enable_r_2 = 0;

		if(set){
			leakagecurrent_check_enable_r_2 |= (1 << index);
		}else{
			leakagecurrent_check_enable_r_2 &= (~(1 << index));
		}
	}
	public Integer getLeakagecurrent_check_enable() {
		return leakagecurrent_check_enable;
	}

	public Integer getLeakagecurrent_warn_value() {
		return leakagecurrent_warn_value;
	}

	public Integer getLeakagecurrent_check_value() {
		return leakagecurrent_check_value;
	}

	public Integer getLeakagecurrent_check_tm() {
		return leakagecurrent_check_tm;
	}

	/**
	 * Only the warning bit is turned into text, so the result is 告警, 关闭 for any non-null mask
	 * lacking that bit, or - for null. A mask holding only the breaker bit therefore reads as 关闭.
	 */
	public String getLeakageCurrent_enable_r(){
		StringBuilder sb =  new StringBuilder();
		if(leakagecurrent_check_enable != null) {
			if ((leakagecurrent_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
				sb.append("告警");
			}
		}
		if(sb.length() == 0)
			return leakagecurrent_check_enable == null?"-":"关闭";
		return sb.toString();


	}

	/**
	 * Accepts the same tokens as the other enable setters, 跳闸 included, which ORs in the breaker
	 * bit even though getLeakageCurrent_enable_r does not show it; 关闭 still resets the whole mask
	 * to 0.
	 */
	public void setLeakageCurrent_enable_r(String leakageCurrent_enable_r){
		if(leakageCurrent_enable_r != null && !"-".equals(leakageCurrent_enable_r)){
			String[] items = leakageCurrent_enable_r.split("\\+");
			for(int i = 0; i < items.length; ++i){
				if("告警".equals(items[i])){
					if(leakagecurrent_check_enable == null){
						leakagecurrent_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}else{
						leakagecurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}
				}else if("跳闸".equals(items[i])){
					if(leakagecurrent_check_enable == null){
						leakagecurrent_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}else{
						leakagecurrent_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}
				}else if("关闭".equals(items[i])){
					leakagecurrent_check_enable = 0;
				}

			}
		}
	}

	/**
	 * No scaling: the stored integer is printed as it is with mA, so 30 gives 30mA and null gives
	 * -mA.
	 */
	public String getLeakageCurrent_warnValue_r(){
		return new StringBuilder().append(leakagecurrent_warn_value==null?"-":leakagecurrent_warn_value).append("mA").toString();
	}

	/**
	 * Stores the integer from Tools.getIntValueFromStr directly, unlike the setters of the other
	 * groups, which parse a float and scale it.
	 */
	public void setLeakageCurrent_warnValue_r(String leakageCurrent_warnValue_r){
		this.leakagecurrent_warn_value = Tools.getIntValueFromStr(leakageCurrent_warnValue_r);
	}

	/**
	 * Act threshold, unscaled, in the same mA text form.
	 */
	public String getLeakageCurrent_actValue_r(){
		return new StringBuilder().append(leakagecurrent_check_value == null?"-":leakagecurrent_check_value).append("mA").toString();
	}
	public void setLeakageCurrent_actValue_r(String leakageCurrent_actValue_r){
		this.leakagecurrent_check_value = Tools.getIntValueFromStr(leakageCurrent_actValue_r);
	}

	public String getLeakageCurrent_actTm_r(){
		return new StringBuilder().append(leakagecurrent_check_tm == null?"-":leakagecurrent_check_tm.toString()).append("ms").toString();
	}
	public void setLeakageCurrent_actTm_r(String leakageCurrent_actTm_r){
		this.leakagecurrent_check_tm = Tools.getIntValueFromStr(leakageCurrent_actTm_r);
	}


	public Integer getTemperature_check_enable() {
		return temperature_check_enable;
	}

	public Integer getTemperature_warn_value() {
		return temperature_warn_value;
	}

	public Integer getTemperature_check_value() {
		return temperature_check_value;
	}

	public Integer getTemperature_check_tm() {
		return temperature_check_tm;
	}

	/**
	 * The temperature mask follows the two-bit rules of the voltage masks: 告警, 跳闸, both joined by
	 * +, 关闭 or -.
	 */
	public String getTemperature_enable_r(){
		StringBuilder sb =  new StringBuilder();
		if(temperature_check_enable != null) {
			if ((temperature_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
				sb.append("告警");
			}
			if ((temperature_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
				if(sb.length() > 0){
					sb.append("+");
				}
				sb.append("跳闸");
			}


		}

		if(sb.length() == 0)
			return temperature_check_enable == null?"-":"关闭";
		return sb.toString();


	}

	/**
	 * Same token rules as the other enable setters, applied to temperature_check_enable.
	 */
	public void setTemperature_enable_r(String temperature_enable_r){
		if(temperature_enable_r != null && !"-".equals(temperature_enable_r)) {
			String[] items = temperature_enable_r.split("\\+");
			for (int i = 0; i < items.length; ++i) {
				if ("告警".equals(items[i])) {
					if (temperature_check_enable == null) {
						temperature_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					} else {
						temperature_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}
				} else if ("跳闸".equals(items[i])) {
					if (temperature_check_enable == null) {
						temperature_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					} else {
						temperature_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}
				} else if ("关闭".equals(items[i])) {
					temperature_check_enable = 0;
				}

			}
		}
	}

	/**
	 * Tenths of a degree with integer division: both 855 and 850 give 85℃.
	 */
	public String getTemperature_warnValue_r(){
		return new StringBuilder().append(temperature_warn_value==null?"-":temperature_warn_value.intValue()/10).append("℃").toString();
	}

	/**
	 * Stores the rounded parse result times 10, so an input parsed as 85.5 becomes 855.
	 */
	public void setTemperature_warnValue_r(String temperature_warnValue_r){
		this.temperature_warn_value = Math.round(Tools.getFloatValueFromStr(temperature_warnValue_r) * 10);
	}

	/**
	 * Act threshold at the same tenths scale; null gives -℃.
	 */
	public String getTemperature_actValue_r(){
		return new StringBuilder().append(temperature_check_value == null?"-":temperature_check_value.intValue()/10).append("℃").toString();
	}
	public void setTemperature_actValue_r(String temperature_actValue_r){
		this.temperature_check_value = Math.round(Tools.getFloatValueFromStr(temperature_actValue_r) * 10);
	}

	public String getTemperature_actTm_r(){
		return new StringBuilder().append(temperature_check_tm == null?"-":temperature_check_tm.toString()).append("ms").toString();
	}
	public void setTemperature_actTm_r(String temperature_actTm_r){
		this.temperature_check_tm = Tools.getIntValueFromStr(temperature_actTm_r);
	}


	public Integer getOverload_check_enable() {
		return overload_check_enable;
	}



	public Integer getOverload_warn_value() {
		return overload_warn_value;
	}

	public Integer getOverload_warn_value_a() {
		return overload_warn_value_a;
	}

	public Integer getOverload_warn_value_b() {
		return overload_warn_value_b;
	}

	public Integer getOverload_warn_value_c() {
		return overload_warn_value_c;
	}

	public Integer getOverload_check_value() {
		return overload_check_value;
	}

	public Integer getOverload_check_tm() {
		return overload_check_tm;
	}

	/**
	 * The overload mask text follows the same rules; the per-phase overload warn values play no
	 * part in it.
	 */
	public String getOverload_enable_r(){
		StringBuilder sb =  new StringBuilder();
		if(overload_check_enable != null) {
			if ((overload_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING))) != 0) {
				sb.append("告警");
			}
			if ((overload_check_enable & (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER))) != 0) {
				if(sb.length() > 0){
					sb.append("+");
				}
				sb.append("跳闸");
			}


		}

		if(sb.length() == 0)
			return overload_check_enable == null?"-":"关闭";
		return sb.toString();


	}

	/**
	 * Same token rules as the other enable setters, applied to overload_check_enable.
	 */
	public void setOverload_enable_r(String overload_enable_r){
		if(overload_enable_r != null && !"-".equals(overload_enable_r)) {
			String[] items = overload_enable_r.split("\\+");
			for (int i = 0; i < items.length; ++i) {
				if ("告警".equals(items[i])) {
					if (overload_check_enable == null) {
						overload_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					} else {
						overload_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_WARNING));
					}
				} else if ("跳闸".equals(items[i])) {
					if (overload_check_enable == null) {
						overload_check_enable = (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					} else {
						overload_check_enable |= (1 << DataCollect.getInstance().getContext().getResources().getInteger(R.integer.ENABLE_CHARGE_BREAKER));
					}
				} else if ("关闭".equals(items[i])) {
					overload_check_enable = 0;
				}

			}
		}
	}

	/**
	 * Ten-thousandths scale with integer division: 35000 gives 3kw, and 9999 gives 0kw.
	 */
	public String getOverload_warnValue_r(){
		return new StringBuilder().append(overload_warn_value==null?"-":overload_warn_value.intValue()/10000).append("kw").toString();
	}

	/**
	 * Multiplies by 10000 before rounding, so a parse result of 3.5 stores 35000, which the getter
	 * above shows as 3kw. Math.round on a float saturates, so every parsed value above about
	 * 214748 stores Integer.MAX_VALUE.
	 */
	public void setOverload_warnValue_r(String overload_warnValue_r){
		this.overload_warn_value = Math.round(Tools.getFloatValueFromStr(overload_warnValue_r) *10000);
	}

	/**
	 * Act threshold at the ten-thousandths scale; null gives -kw.
	 */
	public String getOverload_actValue_r(){
		return new StringBuilder().append(overload_check_value == null?"-":overload_check_value.intValue()/10000).append("kw").toString();
	}
	public void setOverload_actValue_r(String overload_actValue_r){
		this.overload_check_value = Math.round(Tools.getFloatValueFromStr(overload_actValue_r) * 10000);
	}

	public String getOverload_actTm_r(){
		return new StringBuilder().append(overload_check_tm == null?"-":overload_check_tm.toString()).append("ms").toString();
	}
	public void setOverload_actTm_r(String overload_actTm_r){
		this.overload_check_tm = Tools.getIntValueFromStr(overload_actTm_r);
	}



	public String getCcoid() {
		return ccoid;
	}
	/**
	 * Null, empty and whitespace-only values all show as -; any other value is returned untrimmed.
	 */
	public String getCcoid_r(){
		if(ccoid == null || ccoid.trim().isEmpty())
			return "-";

		return ccoid;
	}
	/**
	 * Only the exact text - becomes null; other input, blank or padded, is stored unchanged. So a
	 * blank ccoid displays as - but becomes null only after that - is written back through this
	 * setter.
	 */
	public  void setCcoid_r(String ccoid_r){
		if("-".equals(ccoid_r))
			ccoid = null;
		else
			ccoid = ccoid_r;
	}

	public String getMeterid() {
		return meterid;
	}
	/**
	 * Same display rule as getCcoid_r: null or blank gives -, and anything else is returned
	 * untrimmed.
	 */
	public String getMeterid_r(){
		if(meterid == null || meterid.trim().isEmpty())
			return "-";

		return meterid;
	}
	/**
	 * Same inverse as setCcoid_r: - clears meterid to null, and every other string is stored as
	 * given.
	 */
	public  void setMeterid_r(String meterid_r){
		if("-".equals(meterid_r))
			meterid = null;
		else
			meterid = meterid_r;
	}
	/**
	 * Returns the stored list itself, so a caller that modifies it changes this object's state and
	 * its hashCode.
	 */
	public List<Object> getSubDevices() {
		return subDevices;
	}

	/**
	 * Sets only id; every other field keeps its default, as with the no-arg constructor.
	 */
	public QRInfo_circuitBreaker(Integer id) {
		this.id = id;

	}

	/**
	 * Working record for one QR label while parsing: the properties key, the label text, where
	 * that label first occurs in the QR text, and the value cut for it. As an inner class, each
	 * instance also holds a reference to the object being built.
	 */
	class QRInfoStruct {
		int position;
		String key;
		String name;
		String value;//null表示未检测到

		/**
		 * position is -1 when the label text does not occur in qrInfoSrc; the parsing loop skips
		 * such entries, leaving value null.
		 */
		public QRInfoStruct(Properties mappings, String qrInfoSrc, String keyName){
			this.key = keyName;
			this.name = (String) mappings.get(keyName);
			// indexOf gives only the first occurrence, so a label that appears again later in the
			// text is located by its first appearance.
			position = qrInfoSrc.indexOf(name);
		}

		@Override
		public String toString() {
			// Debug text with all four fields; value prints as null for entries the parser
			// skipped.
			return "QRInfoStruct{" +
					"position=" + position +
					", key='" + key + '\'' +
					", name='" + name + '\'' +
					", value='" + value + '\'' +
					'}';
		}
	}
	/**
	 * Parses QR text in three stages: locate every known label, cut the text between consecutive
	 * labels into values, then copy each found value into the matching field. Keys without a case
	 * in the switch are located and cut but then ignored. Fields not named in the text stay null,
	 * and id is not set.
	 */
	public QRInfo_circuitBreaker(Context context, String qrInfoSrc){
		// The properties map each key, such as DeviceModel or BreakerID, to the label text
		// expected in the QR text. DeviceModel and BLE-MAC are also read directly in the cutting
		// loop, so those two keys must be present.
		Properties properties = QRInfoProperties.getProperties(context);
		List<QRInfoStruct> qrInfoStructs = new ArrayList<QRInfoStruct>();
		// Properties iteration order is unspecified, so the list starts in arbitrary order and
		// only the sort below orders it. Entries at equal positions keep their relative iteration
		// order, because Collections.sort is stable.
		for(Object key : properties.keySet()){
			QRInfoStruct qrInfoStruct = new QRInfoStruct(properties, qrInfoSrc, key.toString());
			qrInfoStructs.add(qrInfoStruct);
		}

		//排序
		Collections.sort(qrInfoStructs, new Comparator<QRInfoStruct>() {
			// Sorting by position puts every missing label (-1) first and the found labels in text
			// order. Positions range from -1 to the text length, so the subtraction cannot
			// overflow.
			@Override
			public int compare(QRInfoStruct item1, QRInfoStruct item2) {
				return item1.position - item2.position;
			}
		});
		// Example with labels L1 and L2 in the text L1:AB(C1) L2:42: L1 sits at 0 and L2 at 10, so
		// L1 gets the raw slice :AB(C1) with a trailing space, and L2 gets :42 up to the end of
		// the text.
		int size = qrInfoStructs.size();
		for(int i = 0; i < size; ++i){
			// Missing labels keep value null, which the switch below treats as not detected.
			if(qrInfoStructs.get(i).position == -1)
				continue;
			QRInfoStruct cur = qrInfoStructs.get(i);
			QRInfoStruct next = null;
			// The last entry has no successor, so next stays null and its value runs to the end of
			// the text.
			if(i != qrInfoStructs.size() -1)
				next = qrInfoStructs.get(i + 1);
			//打过同一个位置
			int cutNum = 1;
			// A following entry with a position no greater than the current one means both labels
			// were found at the same spot. cutNum then grows past every such entry, so end is the
			// first entry at a later position, or null when the list runs out.
			while(next != null && next.position <= cur.position){
				// cutNum counts how far ahead the first entry at a later position is; it starts at
				// 1, the immediate neighbour.
				cutNum++;
				if(i + cutNum >= qrInfoStructs.size())
					break;
				next = qrInfoStructs.get(i + cutNum);
			}
			// end is the first entry whose label starts after the current one; null means the
			// value extends to the end of qrInfoSrc.
			QRInfoStruct end = null;
			if(i + cutNum < qrInfoStructs.size())
				end = qrInfoStructs.get(i + cutNum);

			// Equals cur.position, since both come from indexOf on the same text with the same
			// label.
			int cutBegin = qrInfoSrc.indexOf(cur.name);
			// For end, indexOf returns end.position, so the slice stops exactly where the next
			// label begins.
			int cutEnd = end == null? qrInfoSrc.length(): qrInfoSrc.indexOf(end.name);

			//设备型号和蓝牙MAC只去掉冒号
			if(properties.get("DeviceModel").equals(qrInfoStructs.get(i).name) || properties.get("BLE-MAC").equals(qrInfoStructs.get(i).name))
				cur.value = qrInfoSrc.substring(cutBegin + cur.name.length(), cutEnd).replaceAll("[\\:]","");
			else
				cur.value = qrInfoSrc.substring(cutBegin + cur.name.length(), cutEnd).replaceAll("[^(a-zA-Z0-9\\u4e00-\\u9fa5)]","").trim().replaceAll("[(\\:)]","");

			// The two cleanups above differ: DeviceModel and BLE-MAC lose only colons, keeping
			// spaces and brackets. Every other value keeps only letters, digits, CJK characters
			// and brackets, then loses the brackets too, so :4(2) becomes 42. Line breaks are
			// removed here in both cases; in the example L1 becomes AB(C1) with its trailing space
			// and L2 becomes 42.
			cur.value = cur.value.replaceAll("\r|\n","");
		}


		// One plate collects every closing-plate channel found; the first such key that has a
		// value creates it.
		QRInfo_closingPlate closingPlate = null;
		for(QRInfoStruct qrInfoStruct:qrInfoStructs){
			// Entries are routed by their properties key, not by their label text, and null values
			// are skipped in every case.
			switch(qrInfoStruct.key){
				case "DeviceModel":
					if(qrInfoStruct.value != null){
						// Splits on the first ( and the last ): for AB(C1) with a trailing space,
						// productType becomes AB and modelType C1, and the space is dropped
						// because it lies after the ). Without both brackets, the whole value,
						// spaces included, goes into both fields.
						int M1Position = qrInfoStruct.value.indexOf('(');
						int M2Position = qrInfoStruct.value.lastIndexOf(')');
						if(M1Position == -1 || M2Position == -1){
							productType = qrInfoStruct.value;
							modelType = qrInfoStruct.value;
						}else {
							// Prints the split parts to standard output before assigning them.
							System.out.println("m1 = " + qrInfoStruct.value.substring(0, M1Position) + ", m2 = " + qrInfoStruct.value.substring(M1Position + 1, M2Position));
							productType = qrInfoStruct.value.substring(0, M1Position);
							modelType = qrInfoStruct.value.substring(M1Position + 1, M2Position);
						}

					}

					break;
				// The breaker code is stored as cleaned; an empty string is still stored, because
				// only null is skipped.
				case "BreakerID":
					if(qrInfoStruct.value != null){
						circuitBreaker = qrInfoStruct.value;
					}
					break;

				// Sets the plate code on the shared plate, so data set earlier by WIFIName or the
				// NB keys stays on the same plate.
				case "ClosingID":
					if(qrInfoStruct.value != null){
						if(closingPlate == null)
							closingPlate = new QRInfo_closingPlate();
						closingPlate.setClosingPlate(qrInfoStruct.value);
					}

					break;

				// A new one-element list replaces whatever bleDeviceList held; the value may still
				// contain spaces, since only colons were removed.
				case "BLE-MAC":
					if(qrInfoStruct.value != null){
						this.bleDeviceList = Arrays.asList(new BLEDevice[]{new BLEDevice(qrInfoStruct.value)});
					}
					break;

				case "CARRIER":
					if(qrInfoStruct.value != null){
						this.carrierID = qrInfoStruct.value;
					}
					break;
				// Each of WIFIName, NB-IMEI and NB-CCID wraps its single value in a one-element,
				// fixed-size list on the shared plate.
				case "WIFIName":
					if(qrInfoStruct.value != null){
						if(closingPlate == null)
							closingPlate = new QRInfo_closingPlate();
						closingPlate.setWifiDeviceList(Arrays.asList(new WifiDevice[]{new WifiDevice(qrInfoStruct.value)}));
					}

					break;
				case "NB-IMEI":
					if(qrInfoStruct.value != null){
						if(closingPlate == null)
							closingPlate = new QRInfo_closingPlate();
						closingPlate.setNbDeviceList(Arrays.asList(new NBDevice[]{new NBDevice(qrInfoStruct.value)}));
					}

					break;
				// The CCID value becomes the key of an NBCardPK, which is wrapped in an NBCard.
				case "NB-CCID":
					if(qrInfoStruct.value != null){
						if(closingPlate == null)
							closingPlate = new QRInfo_closingPlate();

						closingPlate.setNbCardList(Arrays.asList(new NBCard[]{new NBCard(new NBCardPK(qrInfoStruct.value))}));
					}

					break;


			}
		}

		// The list is created only when a plate exists, so getClosingPlateList returns null, not
		// an empty list, for QR text without any plate key.
		if(closingPlate != null){
			closingPlateList = new ArrayList<QRInfo_closingPlate>();
			closingPlateList.add(closingPlate);
		}
	}




	/**
	 * Prints only some fields: the per-phase values, privatemode_r and
	 * leakagecurrent_check_enable_r_2 are left out, and leakagecurrent_check_enable_r_0 is printed
	 * under the label leakagecurrent_check_enable_r.
	 */
	@Override
	public String toString() {
		return "QRInfo_circuitBreaker{" +
				"id=" + id +
				", productType='" + productType + '\'' +
				", modelType='" + modelType + '\'' +
				", deviceName='" + deviceName + '\'' +
				", chver='" + chver + '\'' +
				", bleDeviceList=" + bleDeviceList +
				", circuitBreaker='" + circuitBreaker + '\'' +
				", closingPlateList=" + closingPlateList +
				", carrierID='" + carrierID + '\'' +
				", groupBeans=" + groupBeans +
				", bShowGroup=" + bShowGroup +
				", bFlush=" + bFlush +
				", subRouteBeans=" + subRouteBeans +
				", family=" + family +
				", room=" + room +
				", userAsShare=" + userAsShare +
				", user=" + user +
				", shareByUser=" + shareByUser +
				", statusEnum=" + statusEnum +
				", smsnotifyphones=" + smsnotifyphones +
				", vmsnotifyphones=" + vmsnotifyphones +
				", software_version=" + software_version +
				", rated_check_enable=" + rated_check_enable +
				", cur_rated=" + cur_rated +
				", vol_rated=" + vol_rated +
				", rated_check_tm=" + rated_check_tm +
				", ct_ratio=" + ct_ratio +
				", privatemode=" + privatemode +
				", hour_point_cnt='" + hour_point_cnt + '\'' +
				", overvoltage_check_enable=" + overvoltage_check_enable +
				", overvoltage_warn_value=" + overvoltage_warn_value +
				", overvoltage_check_value=" + overvoltage_check_value +
				", overvoltage_check_tm=" + overvoltage_check_tm +
				", undervoltage_check_enable=" + undervoltage_check_enable +
				", undervoltage_warn_value=" + undervoltage_warn_value +
				", undervoltage_check_value=" + undervoltage_check_value +
				", undervoltage_check_tm=" + undervoltage_check_tm +
				", overcurrent_check_enable=" + overcurrent_check_enable +
				", overcurrent_warn_value=" + overcurrent_warn_value +
				", overcurrent_check_value=" + overcurrent_check_value +
				", overcurrent_check_tm=" + overcurrent_check_tm +
				", leakagecurrent_check_enable_r=" + leakagecurrent_check_enable_r_0 +
				", leakagecurrent_check_enable=" + leakagecurrent_check_enable +
				", leakagecurrent_warn_value=" + leakagecurrent_warn_value +
				", leakagecurrent_check_value=" + leakagecurrent_check_value +
				", leakagecurrent_check_tm=" + leakagecurrent_check_tm +
				", temperature_check_enable=" + temperature_check_enable +
				", temperature_warn_value=" + temperature_warn_value +
				", temperature_check_value=" + temperature_check_value +
				", temperature_check_tm=" + temperature_check_tm +
				", overload_check_enable=" + overload_check_enable +
				", overload_warn_value=" + overload_warn_value +
				", overload_check_value=" + overload_check_value +
				", overload_check_tm=" + overload_check_tm +
				", ccoid='" + ccoid + '\'' +
				", meterid='" + meterid + '\'' +
				", subDevices=" + subDevices +
				'}';
	}


	/**
	 * Field-by-field equality through the getters, with null equal only to null. Every field takes
	 * part, exposed or not, including bShowGroup, bFlush and the leakage copies. So two objects
	 * describing the same device differ if getLeakageCurProtect_0 has been called on one but not
	 * the other.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof QRInfo_circuitBreaker)) {
			return false;
		}
		QRInfo_circuitBreaker other = (QRInfo_circuitBreaker) o;
		// canEqual lets a subclass that overrides it refuse equality with a plain instance, which
		// keeps equals symmetric across the hierarchy.
		if (!other.canEqual(this)) {
			return false;
		}
		Object this$id = this.getId();
		Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
			return false;
		}
		Object this$productType = this.getProductType();
		Object other$productType = other.getProductType();
		if (this$productType == null ? other$productType != null : !this$productType.equals(other$productType)) {
			return false;
		}
		Object this$modelType = this.getModelType();
		Object other$modelType = other.getModelType();
		if (this$modelType == null ? other$modelType != null : !this$modelType.equals(other$modelType)) {
			return false;
		}
		Object this$deviceName = this.getDeviceName();
		Object other$deviceName = other.getDeviceName();
		if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName)) {
			return false;
		}
		Object this$chver = this.getChver();
		Object other$chver = other.getChver();
		if (this$chver == null ? other$chver != null : !this$chver.equals(other$chver)) {
			return false;
		}
		Object this$bleDeviceList = this.getBleDeviceList();
		Object other$bleDeviceList = other.getBleDeviceList();
		if (this$bleDeviceList == null ? other$bleDeviceList != null : !this$bleDeviceList.equals(other$bleDeviceList)) {
			return false;
		}
		Object this$circuitBreaker = this.getCircuitBreaker();
		Object other$circuitBreaker = other.getCircuitBreaker();
		if (this$circuitBreaker == null ? other$circuitBreaker != null : !this$circuitBreaker.equals(other$circuitBreaker)) {
			return false;
		}
		Object this$closingPlateList = this.getClosingPlateList();
		Object other$closingPlateList = other.getClosingPlateList();
		if (this$closingPlateList == null ? other$closingPlateList != null : !this$closingPlateList.equals(other$closingPlateList)) {
			return false;
		}
		Object this$carrierID = this.getCarrierID();
		Object other$carrierID = other.getCarrierID();
		if (this$carrierID == null ? other$carrierID != null : !this$carrierID.equals(other$carrierID)) {
			return false;
		}
		Object this$groupBeans = this.getGroupBeans();
		Object other$groupBeans = other.getGroupBeans();
		if (this$groupBeans == null ? other$groupBeans != null : !this$groupBeans.equals(other$groupBeans)) {
			return false;
		}
		if (this.isBShowGroup() != other.isBShowGroup()) {
			return false;
		}
		if (this.isBFlush() != other.isBFlush()) {
			return false;
		}
		Object this$subRouteBeans = this.getSubRouteBeans();
		Object other$subRouteBeans = other.getSubRouteBeans();
		if (this$subRouteBeans == null ? other$subRouteBeans != null : !this$subRouteBeans.equals(other$subRouteBeans)) {
			return false;
		}
		Object this$family = this.getFamily();
		Object other$family = other.getFamily();
		if (this$family == null ? other$family != null : !this$family.equals(other$family)) {
			return false;
		}
		Object this$room = this.getRoom();
		Object other$room = other.getRoom();
		if (this$room == null ? other$room != null : !this$room.equals(other$room)) {
			return false;
		}
		Object this$userAsShare = this.getUserAsShare();
		Object other$userAsShare = other.getUserAsShare();
		if (this$userAsShare == null ? other$userAsShare != null : !this$userAsShare.equals(other$userAsShare)) {
			return false;
		}
		Object this$user = this.getUser();
		Object other$user = other.getUser();
		if (this$user == null ? other$user != null : !this$user.equals(other$user)) {
			return false;
		}
		Object this$shareByUser = this.getShareByUser();
		Object other$shareByUser = other.getShareByUser();
		if (this$shareByUser == null ? other$shareByUser != null : !this$shareByUser.equals(other$shareByUser)) {
			return false;
		}
		Object this$statusEnum = this.getStatusEnum();
		Object other$statusEnum = other.getStatusEnum();
		if (this$statusEnum == null ? other$statusEnum != null : !this$statusEnum.equals(other$statusEnum)) {
			return false;
		}
		Object this$smsnotifyphones = this.getSmsnotifyphones();
		Object other$smsnotifyphones = other.getSmsnotifyphones();
		if (this$smsnotifyphones == null ? other$smsnotifyphones != null : !this$smsnotifyphones.equals(other$smsnotifyphones)) {
			return false;
		}
		Object this$vmsnotifyphones = this.getVmsnotifyphones();
		Object other$vmsnotifyphones = other.getVmsnotifyphones();
		if (this$vmsnotifyphones == null ? other$vmsnotifyphones != null : !this$vmsnotifyphones.equals(other$vmsnotifyphones)) {
			return false;
		}
		Object this$software_version = this.getSoftware_version();
		Object other$software_version = other.getSoftware_version();
		if (this$software_version == null ? other$software_version != null : !this$software_version.equals(other$software_version)) {
			return false;
		}
		Object this$rated_check_enable = this.getRated_check_enable();
		Object other$rated_check_enable = other.getRated_check_enable();
		if (this$rated_check_enable == null ? other$rated_check_enable != null : !this$rated_check_enable.equals(other$rated_check_enable)) {
			return false;
		}
		Object this$cur_rated = this.getCur_rated();
		Object other$cur_rated = other.getCur_rated();
		if (this$cur_rated == null ? other$cur_rated != null : !this$cur_rated.equals(other$cur_rated)) {
			return false;
		}
		Object this$cur_rated_a = this.getCur_rated_a();
		Object other$cur_rated_a = other.getCur_rated_a();
		if (this$cur_rated_a == null ? other$cur_rated_a != null : !this$cur_rated_a.equals(other$cur_rated_a)) {
			return false;
		}
		Object this$cur_rated_b = this.getCur_rated_b();
		Object other$cur_rated_b = other.getCur_rated_b();
		if (this$cur_rated_b == null ? other$cur_rated_b != null : !this$cur_rated_b.equals(other$cur_rated_b)) {
			return false;
		}
		Object this$cur_rated_c = this.getCur_rated_c();
		Object other$cur_rated_c = other.getCur_rated_c();
		if (this$cur_rated_c == null ? other$cur_rated_c != null : !this$cur_rated_c.equals(other$cur_rated_c)) {
			return false;
		}
		Object this$vol_rated = this.getVol_rated();
		Object other$vol_rated = other.getVol_rated();
		if (this$vol_rated == null ? other$vol_rated != null : !this$vol_rated.equals(other$vol_rated)) {
			return false;
		}
		Object this$vol_rated_a = this.getVol_rated_a();
		Object other$vol_rated_a = other.getVol_rated_a();
		if (this$vol_rated_a == null ? other$vol_rated_a != null : !this$vol_rated_a.equals(other$vol_rated_a)) {
			return false;
		}
		Object this$vol_rated_b = this.getVol_rated_b();
		Object other$vol_rated_b = other.getVol_rated_b();
		if (this$vol_rated_b == null ? other$vol_rated_b != null : !this$vol_rated_b.equals(other$vol_rated_b)) {
			return false;
		}
		Object this$vol_rated_c = this.getVol_rated_c();
		Object other$vol_rated_c = other.getVol_rated_c();
		if (this$vol_rated_c == null ? other$vol_rated_c != null : !this$vol_rated_c.equals(other$vol_rated_c)) {
			return false;
		}
		Object this$rated_check_tm = this.getRated_check_tm();
		Object other$rated_check_tm = other.getRated_check_tm();
		if (this$rated_check_tm == null ? other$rated_check_tm != null : !this$rated_check_tm.equals(other$rated_check_tm)) {
			return false;
		}
		Object this$ct_ratio = this.getCt_ratio();
		Object other$ct_ratio = other.getCt_ratio();
		if (this$ct_ratio == null ? other$ct_ratio != null : !this$ct_ratio.equals(other$ct_ratio)) {
			return false;
		}
		Object this$privatemode = this.getPrivatemode();
		Object other$privatemode = other.getPrivatemode();
		if (this$privatemode == null ? other$privatemode != null : !this$privatemode.equals(other$privatemode)) {
			return false;
		}
		// getPrivatemode_r copies privatemode into privatemode_r on both objects first, so this
		// step repeats the privatemode comparison above and updates privatemode_r on both
		// arguments as a side effect.
		Object this$privatemode_r = this.getPrivatemode_r();
		Object other$privatemode_r = other.getPrivatemode_r();
		if (this$privatemode_r == null ? other$privatemode_r != null : !this$privatemode_r.equals(other$privatemode_r)) {
			return false;
		}
		Object this$hour_point_cnt = this.getHour_point_cnt();
		Object other$hour_point_cnt = other.getHour_point_cnt();
		if (this$hour_point_cnt == null ? other$hour_point_cnt != null : !this$hour_point_cnt.equals(other$hour_point_cnt)) {
			return false;
		}
		Object this$overvoltage_check_enable = this.getOvervoltage_check_enable();
		Object other$overvoltage_check_enable = other.getOvervoltage_check_enable();
		if (this$overvoltage_check_enable == null ? other$overvoltage_check_enable != null : !this$overvoltage_check_enable.equals(other$overvoltage_check_enable)) {
			return false;
		}
		Object this$overvoltage_check_enable_a = this.getOvervoltage_check_enable_a();
		Object other$overvoltage_check_enable_a = other.getOvervoltage_check_enable_a();
		if (this$overvoltage_check_enable_a == null ? other$overvoltage_check_enable_a != null : !this$overvoltage_check_enable_a.equals(other$overvoltage_check_enable_a)) {
			return false;
		}
		Object this$overvoltage_check_enable_b = this.getOvervoltage_check_enable_b();
		Object other$overvoltage_check_enable_b = other.getOvervoltage_check_enable_b();
		if (this$overvoltage_check_enable_b == null ? other$overvoltage_check_enable_b != null : !this$overvoltage_check_enable_b.equals(other$overvoltage_check_enable_b)) {
			return false;
		}
		Object this$overvoltage_check_enable_c = this.getOvervoltage_check_enable_c();
		Object other$overvoltage_check_enable_c = other.getOvervoltage_check_enable_c();
		if (this$overvoltage_check_enable_c == null ? other$overvoltage_check_enable_c != null : !this$overvoltage_check_enable_c.equals(other$overvoltage_check_enable_c)) {
			return false;
		}
		Object this$overvoltage_warn_value = this.getOvervoltage_warn_value();
		Object other$overvoltage_warn_value = other.getOvervoltage_warn_value();
		if (this$overvoltage_warn_value == null ? other$overvoltage_warn_value != null : !this$overvoltage_warn_value.equals(other$overvoltage_warn_value)) {
			return false;
		}
		Object this$overvoltage_check_value = this.getOvervoltage_check_value();
		Object other$overvoltage_check_value = other.getOvervoltage_check_value();
		if (this$overvoltage_check_value == null ? other$overvoltage_check_value != null : !this$overvoltage_check_value.equals(other$overvoltage_check_value)) {
			return false;
		}
		Object this$overvoltage_check_tm = this.getOvervoltage_check_tm();
		Object other$overvoltage_check_tm = other.getOvervoltage_check_tm();
		if (this$overvoltage_check_tm == null ? other$overvoltage_check_tm != null : !this$overvoltage_check_tm.equals(other$overvoltage_check_tm)) {
			return false;
		}
		Object this$undervoltage_check_enable = this.getUndervoltage_check_enable();
		Object other$undervoltage_check_enable = other.getUndervoltage_check_enable();
		if (this$undervoltage_check_enable == null ? other$undervoltage_check_enable != null : !this$undervoltage_check_enable.equals(other$undervoltage_check_enable)) {
			return false;
		}
		Object this$undervoltage_check_enable_a = this.getUndervoltage_check_enable_a();
		Object other$undervoltage_check_enable_a = other.getUndervoltage_check_enable_a();
		if (this$undervoltage_check_enable_a == null ? other$undervoltage_check_enable_a != null : !this$undervoltage_check_enable_a.equals(other$undervoltage_check_enable_a)) {
			return false;
		}
		Object this$undervoltage_check_enable_b = this.getUndervoltage_check_enable_b();
		Object other$undervoltage_check_enable_b = other.getUndervoltage_check_enable_b();
		if (this$undervoltage_check_enable_b == null ? other$undervoltage_check_enable_b != null : !this$undervoltage_check_enable_b.equals(other$undervoltage_check_enable_b)) {
			return false;
		}
		Object this$undervoltage_check_enable_c = this.getUndervoltage_check_enable_c();
		Object other$undervoltage_check_enable_c = other.getUndervoltage_check_enable_c();
		if (this$undervoltage_check_enable_c == null ? other$undervoltage_check_enable_c != null : !this$undervoltage_check_enable_c.equals(other$undervoltage_check_enable_c)) {
			return false;
		}
		Object this$undervoltage_warn_value = this.getUndervoltage_warn_value();
		Object other$undervoltage_warn_value = other.getUndervoltage_warn_value();
		if (this$undervoltage_warn_value == null ? other$undervoltage_warn_value != null : !this$undervoltage_warn_value.equals(other$undervoltage_warn_value)) {
			return false;
		}
		Object this$undervoltage_check_value = this.getUndervoltage_check_value();
		Object other$undervoltage_check_value = other.getUndervoltage_check_value();
		if (this$undervoltage_check_value == null ? other$undervoltage_check_value != null : !this$undervoltage_check_value.equals(other$undervoltage_check_value)) {
			return false;
		}
		Object this$undervoltage_check_tm = this.getUndervoltage_check_tm();
		Object other$undervoltage_check_tm = other.getUndervoltage_check_tm();
		if (this$undervoltage_check_tm == null ? other$undervoltage_check_tm != null : !this$undervoltage_check_tm.equals(other$undervoltage_check_tm)) {
			return false;
		}
		Object this$overcurrent_check_enable = this.getOvercurrent_check_enable();
		Object other$overcurrent_check_enable = other.getOvercurrent_check_enable();
		if (this$overcurrent_check_enable == null ? other$overcurrent_check_enable != null : !this$overcurrent_check_enable.equals(other$overcurrent_check_enable)) {
			return false;
		}
		Object this$overcurrent_check_enable_a = this.getOvercurrent_check_enable_a();
		Object other$overcurrent_check_enable_a = other.getOvercurrent_check_enable_a();
		if (this$overcurrent_check_enable_a == null ? other$overcurrent_check_enable_a != null : !this$overcurrent_check_enable_a.equals(other$overcurrent_check_enable_a)) {
			return false;
		}
		Object this$overcurrent_check_enable_b = this.getOvercurrent_check_enable_b();
		Object other$overcurrent_check_enable_b = other.getOvercurrent_check_enable_b();
		if (this$overcurrent_check_enable_b == null ? other$overcurrent_check_enable_b != null : !this$overcurrent_check_enable_b.equals(other$overcurrent_check_enable_b)) {
			return false;
		}
		Object this$overcurrent_check_enable_c = this.getOvercurrent_check_enable_c();
		Object other$overcurrent_check_enable_c = other.getOvercurrent_check_enable_c();
		if (this$overcurrent_check_enable_c == null ? other$overcurrent_check_enable_c != null : !this$overcurrent_check_enable_c.equals(other$overcurrent_check_enable_c)) {
			return false;
		}
		Object this$overcurrent_warn_value = this.getOvercurrent_warn_value();
		Object other$overcurrent_warn_value = other.getOvercurrent_warn_value();
		if (this$overcurrent_warn_value == null ? other$overcurrent_warn_value != null : !this$overcurrent_warn_value.equals(other$overcurrent_warn_value)) {
			return false;
		}
		Object this$overcurrent_warn_value_a = this.getOvercurrent_warn_value_a();
		Object other$overcurrent_warn_value_a = other.getOvercurrent_warn_value_a();
		if (this$overcurrent_warn_value_a == null ? other$overcurrent_warn_value_a != null : !this$overcurrent_warn_value_a.equals(other$overcurrent_warn_value_a)) {
			return false;
		}
		Object this$overcurrent_warn_value_b = this.getOvercurrent_warn_value_b();
		Object other$overcurrent_warn_value_b = other.getOvercurrent_warn_value_b();
		if (this$overcurrent_warn_value_b == null ? other$overcurrent_warn_value_b != null : !this$overcurrent_warn_value_b.equals(other$overcurrent_warn_value_b)) {
			return false;
		}
		Object this$overcurrent_warn_value_c = this.getOvercurrent_warn_value_c();
		Object other$overcurrent_warn_value_c = other.getOvercurrent_warn_value_c();
		if (this$overcurrent_warn_value_c == null ? other$overcurrent_warn_value_c != null : !this$overcurrent_warn_value_c.equals(other$overcurrent_warn_value_c)) {
			return false;
		}
		Object this$overcurrent_check_value = this.getOvercurrent_check_value();
		Object other$overcurrent_check_value = other.getOvercurrent_check_value();
		if (this$overcurrent_check_value == null ? other$overcurrent_check_value != null : !this$overcurrent_check_value.equals(other$overcurrent_check_value)) {
			return false;
		}
		Object this$overcurrent_check_value_a = this.getOvercurrent_check_value_a();
		Object other$overcurrent_check_value_a = other.getOvercurrent_check_value_a();
		if (this$overcurrent_check_value_a == null ? other$overcurrent_check_value_a != null : !this$overcurrent_check_value_a.equals(other$overcurrent_check_value_a)) {
			return false;
		}
		Object this$overcurrent_check_value_b = this.getOvercurrent_check_value_b();
		Object other$overcurrent_check_value_b = other.getOvercurrent_check_value_b();
		if (this$overcurrent_check_value_b == null ? other$overcurrent_check_value_b != null : !this$overcurrent_check_value_b.equals(other$overcurrent_check_value_b)) {
			return false;
		}
		Object this$overcurrent_check_value_c = this.getOvercurrent_check_value_c();
		Object other$overcurrent_check_value_c = other.getOvercurrent_check_value_c();
		if (this$overcurrent_check_value_c == null ? other$overcurrent_check_value_c != null : !this$overcurrent_check_value_c.equals(other$overcurrent_check_value_c)) {
			return false;
		}
		Object this$overcurrent_check_tm = this.getOvercurrent_check_tm();
		Object other$overcurrent_check_tm = other.getOvercurrent_check_tm();
		if (this$overcurrent_check_tm == null ? other$overcurrent_check_tm != null : !this$overcurrent_check_tm.equals(other$overcurrent_check_tm)) {
			return false;
		}
		Object this$leakagecurrent_check_enable_r_0 = this.getLeakagecurrent_check_enable_r_0();
		Object other$leakagecurrent_check_enable_r_0 = other.getLeakagecurrent_check_enable_r_0();
		if (this$leakagecurrent_check_enable_r_0 == null ? other$leakagecurrent_check_enable_r_0 != null : !this$leakagecurrent_check_enable_r_0.equals(other$leakagecurrent_check_enable_r_0)) {
			return false;
		}
		Object this$leakagecurrent_check_enable_r_2 = this.getLeakagecurrent_check_enable_r_2();
		Object other$leakagecurrent_check_enable_r_2 = other.getLeakagecurrent_check_enable_r_2();
		if (this$leakagecurrent_check_enable_r_2 == null ? other$leakagecurrent_check_enable_r_2 != null : !this$leakagecurrent_check_enable_r_2.equals(other$leakagecurrent_check_enable_r_2)) {
			return false;
		}
		Object this$leakagecurrent_check_enable = this.getLeakagecurrent_check_enable();
		Object other$leakagecurrent_check_enable = other.getLeakagecurrent_check_enable();
		if (this$leakagecurrent_check_enable == null ? other$leakagecurrent_check_enable != null : !this$leakagecurrent_check_enable.equals(other$leakagecurrent_check_enable)) {
			return false;
		}
		Object this$leakagecurrent_warn_value = this.getLeakagecurrent_warn_value();
		Object other$leakagecurrent_warn_value = other.getLeakagecurrent_warn_value();
		if (this$leakagecurrent_warn_value == null ? other$leakagecurrent_warn_value != null : !this$leakagecurrent_warn_value.equals(other$leakagecurrent_warn_value)) {
			return false;
		}
		Object this$leakagecurrent_check_value = this.getLeakagecurrent_check_value();
		Object other$leakagecurrent_check_value = other.getLeakagecurrent_check_value();
		if (this$leakagecurrent_check_value == null ? other$leakagecurrent_check_value != null : !this$leakagecurrent_check_value.equals(other$leakagecurrent_check_value)) {
			return false;
		}
		Object this$leakagecurrent_check_tm = this.getLeakagecurrent_check_tm();
		Object other$leakagecurrent_check_tm = other.getLeakagecurrent_check_tm();
		if (this$leakagecurrent_check_tm == null ? other$leakagecurrent_check_tm != null : !this$leakagecurrent_check_tm.equals(other$leakagecurrent_check_tm)) {
			return false;
		}
		Object this$temperature_check_enable = this.getTemperature_check_enable();
		Object other$temperature_check_enable = other.getTemperature_check_enable();
		if (this$temperature_check_enable == null ? other$temperature_check_enable != null : !this$temperature_check_enable.equals(other$temperature_check_enable)) {
			return false;
		}
		Object this$temperature_warn_value = this.getTemperature_warn_value();
		Object other$temperature_warn_value = other.getTemperature_warn_value();
		if (this$temperature_warn_value == null ? other$temperature_warn_value != null : !this$temperature_warn_value.equals(other$temperature_warn_value)) {
			return false;
		}
		Object this$temperature_check_value = this.getTemperature_check_value();
		Object other$temperature_check_value = other.getTemperature_check_value();
		if (this$temperature_check_value == null ? other$temperature_check_value != null : !this$temperature_check_value.equals(other$temperature_check_value)) {
			return false;
		}
		Object this$temperature_check_tm = this.getTemperature_check_tm();
		Object other$temperature_check_tm = other.getTemperature_check_tm();
		if (this$temperature_check_tm == null ? other$temperature_check_tm != null : !this$temperature_check_tm.equals(other$temperature_check_tm)) {
			return false;
		}
		Object this$overload_check_enable = this.getOverload_check_enable();
		Object other$overload_check_enable = other.getOverload_check_enable();
		if (this$overload_check_enable == null ? other$overload_check_enable != null : !this$overload_check_enable.equals(other$overload_check_enable)) {
			return false;
		}
		Object this$overload_warn_value = this.getOverload_warn_value();
		Object other$overload_warn_value = other.getOverload_warn_value();
		if (this$overload_warn_value == null ? other$overload_warn_value != null : !this$overload_warn_value.equals(other$overload_warn_value)) {
			return false;
		}
		Object this$overload_warn_value_a = this.getOverload_warn_value_a();
		Object other$overload_warn_value_a = other.getOverload_warn_value_a();
		if (this$overload_warn_value_a == null ? other$overload_warn_value_a != null : !this$overload_warn_value_a.equals(other$overload_warn_value_a)) {
			return false;
		}
		Object this$overload_warn_value_b = this.getOverload_warn_value_b();
		Object other$overload_warn_value_b = other.getOverload_warn_value_b();
		if (this$overload_warn_value_b == null ? other$overload_warn_value_b != null : !this$overload_warn_value_b.equals(other$overload_warn_value_b)) {
			return false;
		}
		Object this$overload_warn_value_c = this.getOverload_warn_value_c();
		Object other$overload_warn_value_c = other.getOverload_warn_value_c();
		if (this$overload_warn_value_c == null ? other$overload_warn_value_c != null : !this$overload_warn_value_c.equals(other$overload_warn_value_c)) {
			return false;
		}
		Object this$overload_check_value = this.getOverload_check_value();
		Object other$overload_check_value = other.getOverload_check_value();
		if (this$overload_check_value == null ? other$overload_check_value != null : !this$overload_check_value.equals(other$overload_check_value)) {
			return false;
		}
		Object this$overload_check_tm = this.getOverload_check_tm();
		Object other$overload_check_tm = other.getOverload_check_tm();
		if (this$overload_check_tm == null ? other$overload_check_tm != null : !this$overload_check_tm.equals(other$overload_check_tm)) {
			return false;
		}
		Object this$ccoid = this.getCcoid();
		Object other$ccoid = other.getCcoid();
		if (this$ccoid == null ? other$ccoid != null : !this$ccoid.equals(other$ccoid)) {
			return false;
		}
		Object this$meterid = this.getMeterid();
		Object other$meterid = other.getMeterid();
		if (this$meterid == null ? other$meterid != null : !this$meterid.equals(other$meterid)) {
			return false;
		}
		Object this$subDevices = this.getSubDevices();
		Object other$subDevices = other.getSubDevices();
		if (this$subDevices == null ? other$subDevices != null : !this$subDevices.equals(other$subDevices)) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts any instance of this class or of a subclass; a subclass that adds fields can
	 * override it to narrow the check.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof QRInfo_circuitBreaker;
	}

	/**
	 * Multiplies the running result by 59 and adds each field's hash, using 43 for null, so
	 * objects that are equal under equals hash alike. Lists and sets are hashed by content, so
	 * changing them, or any field, after using the object as a HashSet element or HashMap key
	 * breaks its lookup.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		Object $productType = this.getProductType();
		result = result * PRIME + ($productType == null ? 43 : $productType.hashCode());
		Object $modelType = this.getModelType();
		result = result * PRIME + ($modelType == null ? 43 : $modelType.hashCode());
		Object $deviceName = this.getDeviceName();
		result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
		Object $chver = this.getChver();
		result = result * PRIME + ($chver == null ? 43 : $chver.hashCode());
		Object $bleDeviceList = this.getBleDeviceList();
		result = result * PRIME + ($bleDeviceList == null ? 43 : $bleDeviceList.hashCode());
		Object $circuitBreaker = this.getCircuitBreaker();
		result = result * PRIME + ($circuitBreaker == null ? 43 : $circuitBreaker.hashCode());
		Object $closingPlateList = this.getClosingPlateList();
		result = result * PRIME + ($closingPlateList == null ? 43 : $closingPlateList.hashCode());
		Object $carrierID = this.getCarrierID();
		result = result * PRIME + ($carrierID == null ? 43 : $carrierID.hashCode());
		Object $groupBeans = this.getGroupBeans();
		result = result * PRIME + ($groupBeans == null ? 43 : $groupBeans.hashCode());
		// Booleans contribute 79 for true and 97 for false.
		result = result * PRIME + (this.isBShowGroup() ? 79 : 97);
		result = result * PRIME + (this.isBFlush() ? 79 : 97);
		Object $subRouteBeans = this.getSubRouteBeans();
		result = result * PRIME + ($subRouteBeans == null ? 43 : $subRouteBeans.hashCode());
		Object $family = this.getFamily();
		result = result * PRIME + ($family == null ? 43 : $family.hashCode());
		Object $room = this.getRoom();
		result = result * PRIME + ($room == null ? 43 : $room.hashCode());
		Object $userAsShare = this.getUserAsShare();
		result = result * PRIME + ($userAsShare == null ? 43 : $userAsShare.hashCode());
		Object $user = this.getUser();
		result = result * PRIME + ($user == null ? 43 : $user.hashCode());
		Object $shareByUser = this.getShareByUser();
		result = result * PRIME + ($shareByUser == null ? 43 : $shareByUser.hashCode());
		Object $statusEnum = this.getStatusEnum();
		result = result * PRIME + ($statusEnum == null ? 43 : $statusEnum.hashCode());
		Object $smsnotifyphones = this.getSmsnotifyphones();
		result = result * PRIME + ($smsnotifyphones == null ? 43 : $smsnotifyphones.hashCode());
		Object $vmsnotifyphones = this.getVmsnotifyphones();
		result = result * PRIME + ($vmsnotifyphones == null ? 43 : $vmsnotifyphones.hashCode());
		Object $software_version = this.getSoftware_version();
		result = result * PRIME + ($software_version == null ? 43 : $software_version.hashCode());
		Object $rated_check_enable = this.getRated_check_enable();
		result = result * PRIME + ($rated_check_enable == null ? 43 : $rated_check_enable.hashCode());
		Object $cur_rated = this.getCur_rated();
		result = result * PRIME + ($cur_rated == null ? 43 : $cur_rated.hashCode());
		Object $cur_rated_a = this.getCur_rated_a();
		result = result * PRIME + ($cur_rated_a == null ? 43 : $cur_rated_a.hashCode());
		Object $cur_rated_b = this.getCur_rated_b();
		result = result * PRIME + ($cur_rated_b == null ? 43 : $cur_rated_b.hashCode());
		Object $cur_rated_c = this.getCur_rated_c();
		result = result * PRIME + ($cur_rated_c == null ? 43 : $cur_rated_c.hashCode());
		Object $vol_rated = this.getVol_rated();
		result = result * PRIME + ($vol_rated == null ? 43 : $vol_rated.hashCode());
		Object $vol_rated_a = this.getVol_rated_a();
		result = result * PRIME + ($vol_rated_a == null ? 43 : $vol_rated_a.hashCode());
		Object $vol_rated_b = this.getVol_rated_b();
		result = result * PRIME + ($vol_rated_b == null ? 43 : $vol_rated_b.hashCode());
		Object $vol_rated_c = this.getVol_rated_c();
		result = result * PRIME + ($vol_rated_c == null ? 43 : $vol_rated_c.hashCode());
		Object $rated_check_tm = this.getRated_check_tm();
		result = result * PRIME + ($rated_check_tm == null ? 43 : $rated_check_tm.hashCode());
		Object $ct_ratio = this.getCt_ratio();
		result = result * PRIME + ($ct_ratio == null ? 43 : $ct_ratio.hashCode());
		Object $privatemode = this.getPrivatemode();
		result = result * PRIME + ($privatemode == null ? 43 : $privatemode.hashCode());
		// Calls getPrivatemode_r, so hashing also copies privatemode into privatemode_r.
		Object $privatemode_r = this.getPrivatemode_r();
		result = result * PRIME + ($privatemode_r == null ? 43 : $privatemode_r.hashCode());
		Object $hour_point_cnt = this.getHour_point_cnt();
		result = result * PRIME + ($hour_point_cnt == null ? 43 : $hour_point_cnt.hashCode());
		Object $overvoltage_check_enable = this.getOvervoltage_check_enable();
		result = result * PRIME + ($overvoltage_check_enable == null ? 43 : $overvoltage_check_enable.hashCode());
		Object $overvoltage_check_enable_a = this.getOvervoltage_check_enable_a();
		result = result * PRIME + ($overvoltage_check_enable_a == null ? 43 : $overvoltage_check_enable_a.hashCode());
		Object $overvoltage_check_enable_b = this.getOvervoltage_check_enable_b();
		result = result * PRIME + ($overvoltage_check_enable_b == null ? 43 : $overvoltage_check_enable_b.hashCode());
		Object $overvoltage_check_enable_c = this.getOvervoltage_check_enable_c();
		result = result * PRIME + ($overvoltage_check_enable_c == null ? 43 : $overvoltage_check_enable_c.hashCode());
		Object $overvoltage_warn_value = this.getOvervoltage_warn_value();
		result = result * PRIME + ($overvoltage_warn_value == null ? 43 : $overvoltage_warn_value.hashCode());
		Object $overvoltage_check_value = this.getOvervoltage_check_value();
		result = result * PRIME + ($overvoltage_check_value == null ? 43 : $overvoltage_check_value.hashCode());
		Object $overvoltage_check_tm = this.getOvervoltage_check_tm();
		result = result * PRIME + ($overvoltage_check_tm == null ? 43 : $overvoltage_check_tm.hashCode());
		Object $undervoltage_check_enable = this.getUndervoltage_check_enable();
		result = result * PRIME + ($undervoltage_check_enable == null ? 43 : $undervoltage_check_enable.hashCode());
		Object $undervoltage_check_enable_a = this.getUndervoltage_check_enable_a();
		result = result * PRIME + ($undervoltage_check_enable_a == null ? 43 : $undervoltage_check_enable_a.hashCode());
		Object $undervoltage_check_enable_b = this.getUndervoltage_check_enable_b();
		result = result * PRIME + ($undervoltage_check_enable_b == null ? 43 : $undervoltage_check_enable_b.hashCode());
		Object $undervoltage_check_enable_c = this.getUndervoltage_check_enable_c();
		result = result * PRIME + ($undervoltage_check_enable_c == null ? 43 : $undervoltage_check_enable_c.hashCode());
		Object $undervoltage_warn_value = this.getUndervoltage_warn_value();
		result = result * PRIME + ($undervoltage_warn_value == null ? 43 : $undervoltage_warn_value.hashCode());
		Object $undervoltage_check_value = this.getUndervoltage_check_value();
		result = result * PRIME + ($undervoltage_check_value == null ? 43 : $undervoltage_check_value.hashCode());
		Object $undervoltage_check_tm = this.getUndervoltage_check_tm();
		result = result * PRIME + ($undervoltage_check_tm == null ? 43 : $undervoltage_check_tm.hashCode());
		Object $overcurrent_check_enable = this.getOvercurrent_check_enable();
		result = result * PRIME + ($overcurrent_check_enable == null ? 43 : $overcurrent_check_enable.hashCode());
		Object $overcurrent_check_enable_a = this.getOvercurrent_check_enable_a();
		result = result * PRIME + ($overcurrent_check_enable_a == null ? 43 : $overcurrent_check_enable_a.hashCode());
		Object $overcurrent_check_enable_b = this.getOvercurrent_check_enable_b();
		result = result * PRIME + ($overcurrent_check_enable_b == null ? 43 : $overcurrent_check_enable_b.hashCode());
		Object $overcurrent_check_enable_c = this.getOvercurrent_check_enable_c();
		result = result * PRIME + ($overcurrent_check_enable_c == null ? 43 : $overcurrent_check_enable_c.hashCode());
		Object $overcurrent_warn_value = this.getOvercurrent_warn_value();
		result = result * PRIME + ($overcurrent_warn_value == null ? 43 : $overcurrent_warn_value.hashCode());
		Object $overcurrent_warn_value_a = this.getOvercurrent_warn_value_a();
		result = result * PRIME + ($overcurrent_warn_value_a == null ? 43 : $overcurrent_warn_value_a.hashCode());
		Object $overcurrent_warn_value_b = this.getOvercurrent_warn_value_b();
		result = result * PRIME + ($overcurrent_warn_value_b == null ? 43 : $overcurrent_warn_value_b.hashCode());
		Object $overcurrent_warn_value_c = this.getOvercurrent_warn_value_c();
		result = result * PRIME + ($overcurrent_warn_value_c == null ? 43 : $overcurrent_warn_value_c.hashCode());
		Object $overcurrent_check_value = this.getOvercurrent_check_value();
		result = result * PRIME + ($overcurrent_check_value == null ? 43 : $overcurrent_check_value.hashCode());
		Object $overcurrent_check_value_a = this.getOvercurrent_check_value_a();
		result = result * PRIME + ($overcurrent_check_value_a == null ? 43 : $overcurrent_check_value_a.hashCode());
		Object $overcurrent_check_value_b = this.getOvercurrent_check_value_b();
		result = result * PRIME + ($overcurrent_check_value_b == null ? 43 : $overcurrent_check_value_b.hashCode());
		Object $overcurrent_check_value_c = this.getOvercurrent_check_value_c();
		result = result * PRIME + ($overcurrent_check_value_c == null ? 43 : $overcurrent_check_value_c.hashCode());
		Object $overcurrent_check_tm = this.getOvercurrent_check_tm();
		result = result * PRIME + ($overcurrent_check_tm == null ? 43 : $overcurrent_check_tm.hashCode());
		Object $leakagecurrent_check_enable_r_0 = this.getLeakagecurrent_check_enable_r_0();
		result = result * PRIME + ($leakagecurrent_check_enable_r_0 == null ? 43 : $leakagecurrent_check_enable_r_0.hashCode());
		Object $leakagecurrent_check_enable_r_2 = this.getLeakagecurrent_check_enable_r_2();
		result = result * PRIME + ($leakagecurrent_check_enable_r_2 == null ? 43 : $leakagecurrent_check_enable_r_2.hashCode());
		Object $leakagecurrent_check_enable = this.getLeakagecurrent_check_enable();
		result = result * PRIME + ($leakagecurrent_check_enable == null ? 43 : $leakagecurrent_check_enable.hashCode());
		Object $leakagecurrent_warn_value = this.getLeakagecurrent_warn_value();
		result = result * PRIME + ($leakagecurrent_warn_value == null ? 43 : $leakagecurrent_warn_value.hashCode());
		Object $leakagecurrent_check_value = this.getLeakagecurrent_check_value();
		result = result * PRIME + ($leakagecurrent_check_value == null ? 43 : $leakagecurrent_check_value.hashCode());
		Object $leakagecurrent_check_tm = this.getLeakagecurrent_check_tm();
		result = result * PRIME + ($leakagecurrent_check_tm == null ? 43 : $leakagecurrent_check_tm.hashCode());
		Object $temperature_check_enable = this.getTemperature_check_enable();
		result = result * PRIME + ($temperature_check_enable == null ? 43 : $temperature_check_enable.hashCode());
		Object $temperature_warn_value = this.getTemperature_warn_value();
		result = result * PRIME + ($temperature_warn_value == null ? 43 : $temperature_warn_value.hashCode());
		Object $temperature_check_value = this.getTemperature_check_value();
		result = result * PRIME + ($temperature_check_value == null ? 43 : $temperature_check_value.hashCode());
		Object $temperature_check_tm = this.getTemperature_check_tm();
		result = result * PRIME + ($temperature_check_tm == null ? 43 : $temperature_check_tm.hashCode());
		Object $overload_check_enable = this.getOverload_check_enable();
		result = result * PRIME + ($overload_check_enable == null ? 43 : $overload_check_enable.hashCode());
		Object $overload_warn_value = this.getOverload_warn_value();
		result = result * PRIME + ($overload_warn_value == null ? 43 : $overload_warn_value.hashCode());
		Object $overload_warn_value_a = this.getOverload_warn_value_a();
		result = result * PRIME + ($overload_warn_value_a == null ? 43 : $overload_warn_value_a.hashCode());
		Object $overload_warn_value_b = this.getOverload_warn_value_b();
		result = result * PRIME + ($overload_warn_value_b == null ? 43 : $overload_warn_value_b.hashCode());
		Object $overload_warn_value_c = this.getOverload_warn_value_c();
		result = result * PRIME + ($overload_warn_value_c == null ? 43 : $overload_warn_value_c.hashCode());
		Object $overload_check_value = this.getOverload_check_value();
		result = result * PRIME + ($overload_check_value == null ? 43 : $overload_check_value.hashCode());
		Object $overload_check_tm = this.getOverload_check_tm();
		result = result * PRIME + ($overload_check_tm == null ? 43 : $overload_check_tm.hashCode());
		Object $ccoid = this.getCcoid();
		result = result * PRIME + ($ccoid == null ? 43 : $ccoid.hashCode());
		Object $meterid = this.getMeterid();
		result = result * PRIME + ($meterid == null ? 43 : $meterid.hashCode());
		Object $subDevices = this.getSubDevices();
		result = result * PRIME + ($subDevices == null ? 43 : $subDevices.hashCode());
		return result;
	}
}
