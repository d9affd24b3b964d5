/*
 * Holds one user's account, session, family, sharing and device data for the response classes
 * below, which carry it one at a time or in lists. Fields marked @Expose are the only ones Gson
 * writes or reads when it is built to require that annotation. Equality and hashing depend only on
 * the telephone number. clone makes a partial copy with its own role list. The timestamp getters
 * turn epoch milliseconds into formatted strings.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;
import net.dalvovel.nb.bean.aep.model.ServiceInfo;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

/**
 * Describe: 用户bean
 */
@Setter
@ToString
@NoArgsConstructor
public class User implements Cloneable, Serializable {
    @Expose
    Integer id;
    @Expose
    String userName;
    String email;
    //用户手机号
    @Expose
    String telephone;
    String password;
    Date createDate;
    Date updateDate;
    /**
     * These string forms of the dates are not set by any constructor, and clone does not copy
     * them.
     */
    String createDate_str;
    String updateDate_str;
    List<Role> roles;

    //作为家庭组管理者的家庭列表
    List<Family> familyAsMaster;
    //作为家庭组成员的家庭列表
    List<Family> familyAsMember;
    //添加或删除家庭成员的状态
    @Expose
    int inviterStatus;
    //添加或删除家庭成员的时间
    @Expose
    Long inviterTimestamp;
    //是否有监测到家庭中电器设备报警记录
    @Expose
    private Boolean family_sms;
    //是否有监测到家庭中电器设备预警记录
    @Expose
    private Boolean family_vms;
    //分享的断路器列表
    private List<QRInfo_circuitBreaker> circuitBreakerAsShare;
    //分享设备的状态
    @Expose
    int shareStatus;
    /**
     * Epoch milliseconds; getShareReqTimestamp returns it as formatted text, not as a number.
     */
    @Expose
    Long shareReqTimestamp;
    //被分享着确认接受后的时间
    @Expose
    Long shareAcceptTimestamp;
    //分享的设备所在的家庭id
    @Expose
    Integer shareFamilyId;
    //分享的设备所在的房间
    @Expose
    Integer shareRoomId;

    //用户创建的二维码信息
    @Expose
    List<QRInfo_circuitBreaker> qrInfoList;

    List<Object> shareDevices;

    //用户加的组
    List<GroupInfo_Local> groups;

    //设备EventServices信息
    List<ServiceInfo> eventServers;

    //子用户列表
    List<User> children;

    /**
     * These four session fields are the only fields beyond identity, credentials, dates and roles
     * that clone copies.
     */
    @Setter
    private String mobileDevice;
    @Setter
    private Boolean logout;
    @Setter
    private Boolean setOrCtl;
    @Setter
    private String setOrCtlPass;

    /**
     * Leaves logout and setOrCtl null, unlike the credential constructors, which set both to
     * false.
     */
    public User(Integer id) {
        this.id = id;
    }

    /**
     * A User built this way equals any User with the same telephone, whatever its other fields
     * hold.
     */
    public User(String telephone) {
        this.telephone = telephone;
    }

    public User(String telephone, String password) {
        this.telephone = telephone;
        this.password = password;
        this.logout = false;
        this.setOrCtl = false;
    }

    public User(String _telephone, String _name, String _password, String role) {
        this.telephone = _telephone;
        this.userName = _name;
        this.password = _password;
        // Arrays.asList gives a fixed-size list, so adding to or removing from these roles throws
        // UnsupportedOperationException; a clone replaces it with a resizable ArrayList.
        this.roles = Arrays.asList(new Role(role));
        this.logout = false;
        this.setOrCtl = false;
    }

    /*
     * 复制部分字段，角色列表为新列表
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        // Copies only identity, credential, date, role and session fields; family, share, QR,
        // group, event and sub-user lists stay null in the copy.
        User _dst = new User();
        _dst.setId(this.id);
        _dst.setUserName(this.userName);
        _dst.setEmail(this.email);
        _dst.setTelephone(this.telephone);
        _dst.setPassword(this.password);
        // The Date objects are shared with the copy, so changing one through setTime shows in both
        // users.
        _dst.setCreateDate(this.createDate);
        _dst.setUpdateDate(this.updateDate);
        // A new list holding the same Role objects, so adding or removing roles on the copy leaves
        // the original's list untouched.
        // The copy's roles stay null when roles is null, as after the id or telephone
        // constructors.
        if (this.roles != null) {
            _dst.roles = new ArrayList<>();
            for (Role role : this.roles) {
                // Each Role object is shared; only the list holding them is new.
                _dst.roles.add(role);
            }
        }
        _dst.setMobileDevice(mobileDevice);
        _dst.setLogout(logout);
        _dst.setSetOrCtl(setOrCtl);
        _dst.setSetOrCtlPass(setOrCtlPass);
        return _dst;
    }

    /*
     * 按手机号判断对象是否相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain User. Two users
        // that both have a null telephone count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        return Objects.equals(telephone, user.telephone);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal users hash alike.
        return Objects.hash(telephone);
    }

    public Integer getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPassword() {
        return password;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public String getCreateDate_str() {
        return createDate_str;
    }

    public String getUpdateDate_str() {
        return updateDate_str;
    }

    /**
     * Returns the stored list itself, so callers that change it change this user's roles.
     */
    public List<Role> getRoles() {
        return roles;
    }

    public List<Family> getFamilyAsMaster() {
        return familyAsMaster;
    }

    public List<Family> getFamilyAsMember() {
        return familyAsMember;
    }

    public int getInviterStatus() {
        return inviterStatus;
    }

    /**
     * A null timestamp gives an empty string. Otherwise the milliseconds are formatted in the
     * JVM's default time zone; for example, 0 with a UTC default gives "1970-01-01 00:00:00". A
     * new formatter is made on each call because SimpleDateFormat is not thread-safe. The return
     * type is String even though the field is a Long.
     */
    public String getInviterTimestamp() {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (null == inviterTimestamp)
            return "";
        return ft.format(new Date(inviterTimestamp));
    }

    public Boolean getFamily_sms() {
        return family_sms;
    }

    public Boolean getFamily_vms() {
        return family_vms;
    }

    public List<QRInfo_circuitBreaker> getCircuitBreakerAsShare() {
        return circuitBreakerAsShare;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    /**
     * Same rule as getInviterTimestamp: null gives "", otherwise the value is formatted as local
     * yyyy-MM-dd HH:mm:ss.
     */
    public String getShareReqTimestamp() {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (null == shareReqTimestamp)
            return "";
        return ft.format(new Date(shareReqTimestamp));
    }

    /**
     * Null means no acceptance time is stored and gives ""; otherwise the value is formatted like
     * the other timestamps.
     */
    public String getShareAcceptTimestamp() {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (null == shareAcceptTimestamp)
            return "";
        return ft.format(new Date(shareAcceptTimestamp));
    }

    public Integer getShareFamilyId() {
        return shareFamilyId;
    }

    public Integer getShareRoomId() {
        return shareRoomId;
    }

    public List<QRInfo_circuitBreaker> getQrInfoList() {
        return qrInfoList;
    }

    public List<Object> getShareDevices() {
        return shareDevices;
    }

    public List<GroupInfo_Local> getGroups() {
        return groups;
    }

    public List<ServiceInfo> getEventServers() {
        return eventServers;
    }

    public List<User> getChildren() {
        return children;
    }

    public String getMobileDevice() {
        return mobileDevice;
    }

    /**
     * May return null when the user was built with the id or telephone constructor or with no
     * arguments.
     */
    public Boolean getLogout() {
        return logout;
    }

    public Boolean getSetOrCtl() {
        return setOrCtl;
    }

    public String getSetOrCtlPass() {
        return setOrCtlPass;
    }
}
