/*
 * Holds the full description of one device as a mutable bean whose 23 fields are all marked for
 * Gson exposure, so every field travels when a Gson instance limited to exposed fields converts it
 * to or from JSON. The only constructor fills most fields from an NBDevice plus a caller-supplied
 * Family and Room. firmwareVersion, productName, deviceSn, nodeType, productProtocol and groupId
 * stay null until their setters run. Equality, hashing and the string form all walk the same 23
 * fields in declaration order, which keeps equals and hashCode consistent with each other.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import net.dalvovel.nb.bean.channel.NBDevice;
import net.dalvovel.nb.bean.userAuth.Family;
import net.dalvovel.nb.bean.userAuth.Room;

/**
 * 设备详细信息
 */
public class DeviceInfo implements Serializable {
    /**
     * Each field carries Expose, which matters only when Gson is built to exclude unannotated
     * fields; removing the annotation from a field would drop it from such JSON in both
     * directions.
     */
    @Expose
    private String deviceId;
    @Expose
    private String deviceName;
    @Expose
    private String tenantId;
    /**
     * The constructor rebuilds this from the NBDevice value's intValue, so a null product id on
     * the source throws NullPointerException during construction.
     */
    @Expose
    private Integer productId;
    @Expose
    private String imei;
    @Expose
    private String imsi;
    @Expose
    private String firmwareVersion;
    /**
     * deviceStatus and netStatus are copied from NBDevice without translation, so their codes are
     * whatever that class holds.
     */
    @Expose
    private Integer deviceStatus;
    /**
     * Holds 0 when the source device's autoObserver flag is true and 1 when it is false, as set by
     * the constructor; setAutoObserver stores any Integer without checking that range.
     */
    @Expose
    private Integer autoObserver;
    /**
     * createTime, updateTime, onlineAt and offlineAt are copied unchanged from NBDevice as Long
     * values; no unit conversion is applied here.
     */
    @Expose
    private Long createTime;
    /**
     * Either a String or null: the constructor converts whatever NBDevice returns with toString
     * and keeps null as null, while updateBy is copied directly.
     */
    @Expose
    private String createBy;
    @Expose
    private Long updateTime;
    @Expose
    private String updateBy;
    @Expose
    private Integer netStatus;
    @Expose
    private Long onlineAt;
    @Expose
    private Long offlineAt;
    /**
     * family and room come from the constructor arguments rather than from the device, and equals,
     * hashCode and toString delegate to those classes' own implementations.
     */
    @Expose
    private Family family;
    @Expose
    private Room room;
    /**
     * Not assigned by the constructor; stays null until setProductName is called.
     */
    @Expose
    private String productName;
    /**
     * This field and the three after it have package-private access instead of private, so classes
     * in this package can read or write them directly, bypassing the setters; like productName,
     * they are never filled by the constructor.
     */
    @Expose
    String deviceSn;
    @Expose
    Integer nodeType;
    @Expose
    Integer productProtocol;
    @Expose
    String groupId;

    /**
     * A subclass can override this to refuse equality with a plain DeviceInfo.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DeviceInfo;
    }

    /**
     * Returns true only when every one of the 23 fields matches, checked in declaration order and
     * stopping at the first mismatch; the same reference returns true at once, and a
     * non-DeviceInfo argument, including null, returns false.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) o;
        // Asking the other object, rather than this one, keeps the result symmetric when exactly
        // one side is a subclass that narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        String $deviceId = getDeviceId();
        String $device$id = other.getDeviceId();
        // Each nested test treats two nulls as equal and a null against a non-null as unequal, and
        // otherwise calls the field's equals; for example, deviceId null on both sides moves on to
        // deviceName, while null against a value falls to the matching else branch and returns
        // false.
        if (!($deviceId == null ? $device$id != null : !$deviceId.equals($device$id))) {
            String $deviceName = getDeviceName();
            String $device$name = other.getDeviceName();
            if (!($deviceName == null ? $device$name != null : !$deviceName.equals($device$name))) {
                String $tenantId = getTenantId();
                String $tenant$id = other.getTenantId();
                if (!($tenantId == null ? $tenant$id != null : !$tenantId.equals($tenant$id))) {
                    Integer $productId = getProductId();
                    Integer $product$id = other.getProductId();
                    if (!($productId == null ? $product$id != null : !$productId.equals($product$id))) {
                        String $imei = getImei();
                        String $imei2 = other.getImei();
                        if (!($imei == null ? $imei2 != null : !$imei.equals($imei2))) {
                            String $imsi = getImsi();
                            String $imsi2 = other.getImsi();
                            if (!($imsi == null ? $imsi2 != null : !$imsi.equals($imsi2))) {
                                String $firmwareVersion = getFirmwareVersion();
                                String $firmware$version = other.getFirmwareVersion();
                                if (!($firmwareVersion == null ? $firmware$version != null : !$firmwareVersion.equals($firmware$version))) {
                                    Integer $deviceStatus = getDeviceStatus();
                                    Integer $device$status = other.getDeviceStatus();
                                    if (!($deviceStatus == null ? $device$status != null : !$deviceStatus.equals($device$status))) {
                                        Integer $autoObserver = getAutoObserver();
                                        Integer $auto$observer = other.getAutoObserver();
                                        if (!($autoObserver == null ? $auto$observer != null : !$autoObserver.equals($auto$observer))) {
                                            Long $createTime = getCreateTime();
                                            Long $create$time = other.getCreateTime();
                                            if (!($createTime == null ? $create$time != null : !$createTime.equals($create$time))) {
                                                String $createBy = getCreateBy();
                                                String $create$by = other.getCreateBy();
                                                if (!($createBy == null ? $create$by != null : !$createBy.equals($create$by))) {
                                                    Long $updateTime = getUpdateTime();
                                                    Long $update$time = other.getUpdateTime();
                                                    if (!($updateTime == null ? $update$time != null : !$updateTime.equals($update$time))) {
                                                        String $updateBy = getUpdateBy();
                                                        String $update$by = other.getUpdateBy();
                                                        if (!($updateBy == null ? $update$by != null : !$updateBy.equals($update$by))) {
                                                            Integer $netStatus = getNetStatus();
                                                            Integer $net$status = other.getNetStatus();
                                                            if (!($netStatus == null ? $net$status != null : !$netStatus.equals($net$status))) {
                                                                Long $onlineAt = getOnlineAt();
                                                                Long $online$at = other.getOnlineAt();
                                                                if (!($onlineAt == null ? $online$at != null : !$onlineAt.equals($online$at))) {
                                                                    Long $offlineAt = getOfflineAt();
                                                                    Long $offline$at = other.getOfflineAt();
                                                                    if (!($offlineAt == null ? $offline$at != null : !$offlineAt.equals($offline$at))) {
                                                                        // Family and Room are compared through their own
                                                                        // equals, so equality here is only as deep as those
                                                                        // classes define it.
                                                                        Family $family = getFamily();
                                                                        Family $family2 = other.getFamily();
                                                                        if (!($family == null ? $family2 != null : !$family.equals($family2))) {
                                                                            Room $room = getRoom();
                                                                            Room $room2 = other.getRoom();
                                                                            if (!($room == null ? $room2 != null : !$room.equals($room2))) {
                                                                                String $productName = getProductName();
                                                                                String $product$name = other.getProductName();
                                                                                if (!($productName == null ? $product$name != null : !$productName.equals($product$name))) {
                                                                                    String $deviceSn = getDeviceSn();
                                                                                    String $device$sn = other.getDeviceSn();
                                                                                    if (!($deviceSn == null ? $device$sn != null : !$deviceSn.equals($device$sn))) {
                                                                                        Integer $nodeType = getNodeType();
                                                                                        Integer $node$type = other.getNodeType();
                                                                                        if (!($nodeType == null ? $node$type != null : !$nodeType.equals($node$type))) {
                                                                                            Integer $productProtocol = getProductProtocol();
                                                                                            Integer $product$protocol = other.getProductProtocol();
                                                                                            if (!($productProtocol == null ? $product$protocol != null : !$productProtocol.equals($product$protocol))) {
                                                                                                String $groupId = getGroupId();
                                                                                                String $group$id = other.getGroupId();
                                                                                                // The last field decides the result directly instead
                                                                                                // of nesting another branch; reaching this point
                                                                                                // means the first 22 fields already matched.
                                                                                                if ($groupId == null) {
                                                                                                    return $group$id == null;
                                                                                                } else return $groupId.equals($group$id);
                                                                                            } else return false;
                                                                                        } else return false;
                                                                                    } else return false;
                                                                                } else return false;
                                                                            } else return false;
                                                                        } else return false;
                                                                    } else return false;
                                                                } else return false;
                                                            } else return false;
                                                        } else return false;
                                                    } else return false;
                                                } else return false;
                                            } else return false;
                                        } else return false;
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else return false;
                    } else return false;
                } else return false;
            } else return false;
        } else return false;
    }

    /**
     * Folds the same 23 fields as equals into one int by repeatedly multiplying by 59 and adding
     * each field's hash, so equal objects produce the same hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String $deviceId = getDeviceId();
        // A null field contributes the constant 43; with deviceId null the result becomes 1 times
        // 59 plus 43, which is 102, and each later field multiplies by 59 again, wrapping silently
        // on int overflow.
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        String $deviceName = getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        String $tenantId = getTenantId();
        result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
        Integer $productId = getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        String $imei = getImei();
        result = result * PRIME + ($imei == null ? 43 : $imei.hashCode());
        String $imsi = getImsi();
        result = result * PRIME + ($imsi == null ? 43 : $imsi.hashCode());
        String $firmwareVersion = getFirmwareVersion();
        result = result * PRIME + ($firmwareVersion == null ? 43 : $firmwareVersion.hashCode());
        Integer $deviceStatus = getDeviceStatus();
        result = result * PRIME + ($deviceStatus == null ? 43 : $deviceStatus.hashCode());
        Integer $autoObserver = getAutoObserver();
        result = result * PRIME + ($autoObserver == null ? 43 : $autoObserver.hashCode());
        Long $createTime = getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        String $createBy = getCreateBy();
        result = result * PRIME + ($createBy == null ? 43 : $createBy.hashCode());
        Long $updateTime = getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        String $updateBy = getUpdateBy();
        result = result * PRIME + ($updateBy == null ? 43 : $updateBy.hashCode());
        Integer $netStatus = getNetStatus();
        result = result * PRIME + ($netStatus == null ? 43 : $netStatus.hashCode());
        Long $onlineAt = getOnlineAt();
        result = result * PRIME + ($onlineAt == null ? 43 : $onlineAt.hashCode());
        Long $offlineAt = getOfflineAt();
        result = result * PRIME + ($offlineAt == null ? 43 : $offlineAt.hashCode());
        Family $family = getFamily();
        result = result * PRIME + ($family == null ? 43 : $family.hashCode());
        Room $room = getRoom();
        result = result * PRIME + ($room == null ? 43 : $room.hashCode());
        String $productName = getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        String $deviceSn = getDeviceSn();
        result = result * PRIME + ($deviceSn == null ? 43 : $deviceSn.hashCode());
        Integer $nodeType = getNodeType();
        result = result * PRIME + ($nodeType == null ? 43 : $nodeType.hashCode());
        Integer $productProtocol = getProductProtocol();
        result = result * PRIME + ($productProtocol == null ? 43 : $productProtocol.hashCode());
        String $groupId = getGroupId();
        // Because every field is mutable, changing one after the object is stored in a HashSet or
        // used as a HashMap key changes this value, and the entry can no longer be found.
        return result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
    }

    /**
     * Setters assign without validation or copying, so the caller and this object share the
     * references it passes in, such as the Family and Room.
     */
    public void setAutoObserver(Integer autoObserver) {
        this.autoObserver = autoObserver;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setNetStatus(Integer netStatus) {
        this.netStatus = netStatus;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public void setOfflineAt(Long offlineAt) {
        this.offlineAt = offlineAt;
    }

    public void setOnlineAt(Long onlineAt) {
        this.onlineAt = onlineAt;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductProtocol(Integer productProtocol) {
        this.productProtocol = productProtocol;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Concatenates all 23 fields through their getters; nulls print as the word null, and family
     * and room print through their own toString.
     */
    public String toString() {
        return "DeviceInfo(deviceId=" + getDeviceId() + ", deviceName=" + getDeviceName() + ", tenantId=" + getTenantId() + ", productId=" + getProductId() + ", imei=" + getImei() + ", imsi=" + getImsi() + ", firmwareVersion=" + getFirmwareVersion() + ", deviceStatus=" + getDeviceStatus() + ", autoObserver=" + getAutoObserver() + ", createTime=" + getCreateTime() + ", createBy=" + getCreateBy() + ", updateTime=" + getUpdateTime() + ", updateBy=" + getUpdateBy() + ", netStatus=" + getNetStatus() + ", onlineAt=" + getOnlineAt() + ", offlineAt=" + getOfflineAt() + ", family=" + getFamily() + ", room=" + getRoom() + ", productName=" + getProductName() + ", deviceSn=" + getDeviceSn() + ", nodeType=" + getNodeType() + ", productProtocol=" + getProductProtocol() + ", groupId=" + getGroupId() + ")";
    }

    /**
     * Getters return the stored references directly, so callers receive the same Family and Room
     * instances held here.
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public String getImei() {
        return this.imei;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public Integer getDeviceStatus() {
        return this.deviceStatus;
    }

    public Integer getAutoObserver() {
        return this.autoObserver;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public Integer getNetStatus() {
        return this.netStatus;
    }

    public Long getOnlineAt() {
        return this.onlineAt;
    }

    public Long getOfflineAt() {
        return this.offlineAt;
    }

    public Family getFamily() {
        return this.family;
    }

    public Room getRoom() {
        return this.room;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public Integer getNodeType() {
        return this.nodeType;
    }

    public Integer getProductProtocol() {
        return this.productProtocol;
    }

    public String getGroupId() {
        return this.groupId;
    }

    /**
     * Copies identity, status and timestamp fields from nbDevice and attaches the given family and
     * room; nbDevice must be non-null, and so must its product id and autoObserver flag, because
     * both are unboxed.
     */
    public DeviceInfo(NBDevice nbDevice, Family family, Room room) {
        this.tenantId = nbDevice.getTenantId();
        // intValue followed by Integer.valueOf yields an Integer whatever boxed numeric type the
        // NBDevice getter returns; a null product id throws NullPointerException here.
        this.productId = Integer.valueOf(nbDevice.getProductId().intValue());
        this.deviceId = nbDevice.getDeviceId();
        this.imei = nbDevice.getImei();
        this.imsi = nbDevice.getImsi();
        this.deviceName = nbDevice.getDeviceName();
        // Inverts the flag: a device with autoObserver true stores 0, and one with false stores 1;
        // a null flag throws NullPointerException on booleanValue.
        this.autoObserver = Integer.valueOf(nbDevice.getAutoObserver().booleanValue() ? 0 : 1);
        this.deviceStatus = nbDevice.getDeviceStatus();
        this.netStatus = nbDevice.getNetStatus();
        // toString is applied only when createBy is non-null, so a missing creator stays null
        // instead of becoming the text null.
        this.createBy = (nbDevice.getCreateBy() == null) ? null : nbDevice.getCreateBy().toString();
        // updateBy is assigned as is, unlike createBy, because the source value already has a type
        // assignable to String.
        this.updateBy = nbDevice.getUpdateBy();
        this.createTime = nbDevice.getCreateTime();
        this.updateTime = nbDevice.getUpdateTime();
        this.onlineAt = nbDevice.getOnlineAt();
        this.offlineAt = nbDevice.getOfflineAt();
        // family and room may be null; equals and hashCode treat a null in either as an ordinary
        // value.
        this.family = family;
        this.room = room;
    }
}
