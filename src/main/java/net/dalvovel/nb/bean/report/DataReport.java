/*
 * Holds one device's latest report: identity keys, three-phase current and voltage readings, radio
 * signal figures and device information, each group with its own update time string. Gson reads
 * and writes the @Expose fields directly, while the paired _r accessors turn sinr and
 * software_version into display text and parse that text back. update copies a key-value map into
 * the fields through Tools.fieldUpdate, renaming the IMEI and ICCID keys first. equals and
 * hashCode cover every field and treat null as a value of its own, while compareTo orders reports
 * by IMEI alone.
 */
package net.dalvovel.nb.bean.report;

import com.google.gson.annotations.Expose;

import java.util.Map;

import net.dalvovel.nb.Utils.Tools;

/**
 * 设备-最新上报
 *
 * */
public class DataReport implements Comparable {

    @Expose
    Integer id;       //   主键

    @Expose
    String tenantId;       //  租户id

    @Expose
    String productId;    //    产品ID

    @Expose
    String deviceId;    //    设备标识

    //业务服务数据以及属性
    @Expose
    Integer current_a;   //    X相电流

    @Expose
    Integer current_b;   //    Y相电流

    @Expose
    Integer current_c;   //    Z相电流

    /**
     * The voltages are boxed Short, so each holds -32768 to 32767 or null, unlike the Integer
     * currents above.
     */
    @Expose
    Short voltage_a;   //      X相电压

    @Expose
    Short voltage_b;   //      Y相电压

    @Expose
    Short voltage_c;   //      Z相电压

    /**
     * Kept as a plain String, so equals and hashCode compare it by text and this class does no
     * time parsing.
     */
    @Expose
    String businessUpdateTime;   // 上报当前数据的时间

    /**信号服务数据以及属性**/
    @Expose
    Short rsrp;         //  基站接收的 RSRP

    /**
     * Also read and written as text through getSinr_r and setSinr_r, where '-' stands for null.
     */
    @Expose
    Short sinr;         //  基站接收的 SINR

    @Expose
    Short pci;          //  NB 设备驻留的 PCI

    @Expose
    Short ecl;          //  NB 设备的覆盖等级

    @Expose
    Integer cell_id;     //  NB 设备驻留的 CELL-ID

    /**
     * Separate from businessUpdateTime and deviceInfoUpdateTime; equals compares all three, so two
     * reports that differ only in one time string are unequal.
     */
    @Expose
    String signalUpdateTime;         //   上报当前数据的时间

    /*******************设备信息*******************/
    @Expose
    String manufacturer_name;  // 制造商名称

    @Expose
    String terminal_type;   // 单板型号

    @Expose
    String hardware_version;  // 硬件版本号

    /**
     * Stored as space-separated tokens; getSoftware_version_r and setSoftware_version_r convert
     * between this form and a labelled multi-line form.
     */
    @Expose
    String software_version;   // 软件版本号

    /**
     * compareTo orders reports by this value, and update maps an incoming 'IMEI' key onto it.
     */
    @Expose
    String imei;   //  IMEI号

    /**
     * update maps an incoming 'ICCID' key onto this field by lower-casing it.
     */
    @Expose
    String iccid;       //  ICCID号

    @Expose
    String deviceInfoUpdateTime;//  设备信息上报时间

    /**
     * Lets a subclass refuse equality. equals calls it on the other object, so a subclass that
     * narrows this test compares unequal to a plain DataReport in both directions.
     */
    protected boolean canEqual( Object other ) {
        return other instanceof DataReport;
    }

    /**
     * Two reports are equal only when every field matches, where two nulls match and a null never
     * matches a value. Each labelled block breaks out once its field matches and otherwise falls
     * through to return false, so the first mismatch in field order ends the check.
     */
    public boolean equals( Object o ) {
        if ( o == this ) {
            return true;
        } else if ( !(o instanceof DataReport) ) {
            return false;
        } else {
            DataReport other = ( DataReport ) o;
            // Asked of the other object, not this one, so a subclass with a narrower canEqual
            // cannot equal a plain DataReport even when all fields agree.
            if ( !other.canEqual( this ) ) {
                return false;
            } else {
                idCheck:
                {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    // Example: both ids null breaks out as a match; this id 7 against a null other
                    // id skips both breaks and reaches return false.
                    if ( this$id == null ) {
                        if ( other$id == null ) {
                            break idCheck;
                        }
                    } else if ( this$id.equals( other$id ) ) {
                        break idCheck;
                    }

                    return false;
                }

                // The same null-safe test written as a plain if, with a mismatch returning at once
                // instead of breaking out of a labelled block.
                Object this$tenantId = this.getTenantId();
                Object other$tenantId = other.getTenantId();
                if ( this$tenantId == null ) {
                    if ( other$tenantId != null ) {
                        return false;
                    }
                } else if ( !this$tenantId.equals( other$tenantId ) ) {
                    return false;
                }

                productIdCheck:
                {
                    Object this$productId = this.getProductId();
                    Object other$productId = other.getProductId();
                    if ( this$productId == null ) {
                        if ( other$productId == null ) {
                            break productIdCheck;
                        }
                    } else if ( this$productId.equals( other$productId ) ) {
                        break productIdCheck;
                    }

                    return false;
                }

                deviceIdCheck:
                {
                    Object this$deviceId = this.getDeviceId();
                    Object other$deviceId = other.getDeviceId();
                    if ( this$deviceId == null ) {
                        if ( other$deviceId == null ) {
                            break deviceIdCheck;
                        }
                    } else if ( this$deviceId.equals( other$deviceId ) ) {
                        break deviceIdCheck;
                    }

                    return false;
                }

                currentACheck:
                {
                    Object this$current_a = this.getCurrent_a();
                    Object other$current_a = other.getCurrent_a();
                    if ( this$current_a == null ) {
                        if ( other$current_a == null ) {
                            break currentACheck;
                        }
                    } else if ( this$current_a.equals( other$current_a ) ) {
                        break currentACheck;
                    }

                    return false;
                }

                currentBCheck:
                {
                    Object this$current_b = this.getCurrent_b();
                    Object other$current_b = other.getCurrent_b();
                    if ( this$current_b == null ) {
                        if ( other$current_b == null ) {
                            break currentBCheck;
                        }
                    } else if ( this$current_b.equals( other$current_b ) ) {
                        break currentBCheck;
                    }

                    return false;
                }

                currentCCheck:
                {
                    Object this$current_c = this.getCurrent_c();
                    Object other$current_c = other.getCurrent_c();
                    if ( this$current_c == null ) {
                        if ( other$current_c == null ) {
                            break currentCCheck;
                        }
                    } else if ( this$current_c.equals( other$current_c ) ) {
                        break currentCCheck;
                    }

                    return false;
                }

                voltageACheck:
                {
                    Object this$voltage_a = this.getVoltage_a();
                    Object other$voltage_a = other.getVoltage_a();
                    if ( this$voltage_a == null ) {
                        if ( other$voltage_a == null ) {
                            break voltageACheck;
                        }
                    } else if ( this$voltage_a.equals( other$voltage_a ) ) {
                        break voltageACheck;
                    }

                    return false;
                }

                voltageBCheck:
                {
                    Object this$voltage_b = this.getVoltage_b();
                    Object other$voltage_b = other.getVoltage_b();
                    if ( this$voltage_b == null ) {
                        if ( other$voltage_b == null ) {
                            break voltageBCheck;
                        }
                    } else if ( this$voltage_b.equals( other$voltage_b ) ) {
                        break voltageBCheck;
                    }

                    return false;
                }

                voltageCCheck:
                {
                    Object this$voltage_c = this.getVoltage_c();
                    Object other$voltage_c = other.getVoltage_c();
                    if ( this$voltage_c == null ) {
                        if ( other$voltage_c == null ) {
                            break voltageCCheck;
                        }
                    } else if ( this$voltage_c.equals( other$voltage_c ) ) {
                        break voltageCCheck;
                    }

                    return false;
                }

                Object this$businessUpdateTime = this.getBusinessUpdateTime();
                Object other$businessUpdateTime = other.getBusinessUpdateTime();
                if ( this$businessUpdateTime == null ) {
                    if ( other$businessUpdateTime != null ) {
                        return false;
                    }
                } else if ( !this$businessUpdateTime.equals( other$businessUpdateTime ) ) {
                    return false;
                }

                rsrpCheck:
                {
                    Object this$rsrp = this.getRsrp();
                    Object other$rsrp = other.getRsrp();
                    if ( this$rsrp == null ) {
                        if ( other$rsrp == null ) {
                            break rsrpCheck;
                        }
                    } else if ( this$rsrp.equals( other$rsrp ) ) {
                        break rsrpCheck;
                    }

                    return false;
                }

                sinrCheck:
                {
                    Object this$sinr = this.getSinr();
                    Object other$sinr = other.getSinr();
                    if ( this$sinr == null ) {
                        if ( other$sinr == null ) {
                            break sinrCheck;
                        }
                    } else if ( this$sinr.equals( other$sinr ) ) {
                        break sinrCheck;
                    }

                    return false;
                }

                pciCheck:
                {
                    Object this$pci = this.getPci();
                    Object other$pci = other.getPci();
                    if ( this$pci == null ) {
                        if ( other$pci == null ) {
                            break pciCheck;
                        }
                    } else if ( this$pci.equals( other$pci ) ) {
                        break pciCheck;
                    }

                    return false;
                }

                Object this$ecl = this.getEcl();
                Object other$ecl = other.getEcl();
                if ( this$ecl == null ) {
                    if ( other$ecl != null ) {
                        return false;
                    }
                } else if ( !this$ecl.equals( other$ecl ) ) {
                    return false;
                }

                cellIdCheck:
                {
                    Object this$cell_id = this.getCell_id();
                    Object other$cell_id = other.getCell_id();
                    if ( this$cell_id == null ) {
                        if ( other$cell_id == null ) {
                            break cellIdCheck;
                        }
                    } else if ( this$cell_id.equals( other$cell_id ) ) {
                        break cellIdCheck;
                    }

                    return false;
                }

                signalUpdateTimeCheck:
                {
                    Object this$signalUpdateTime = this.getSignalUpdateTime();
                    Object other$signalUpdateTime = other.getSignalUpdateTime();
                    if ( this$signalUpdateTime == null ) {
                        if ( other$signalUpdateTime == null ) {
                            break signalUpdateTimeCheck;
                        }
                    } else if ( this$signalUpdateTime.equals( other$signalUpdateTime ) ) {
                        break signalUpdateTimeCheck;
                    }

                    return false;
                }

                manufacturerNameCheck:
                {
                    Object this$manufacturer_name = this.getManufacturer_name();
                    Object other$manufacturer_name = other.getManufacturer_name();
                    if ( this$manufacturer_name == null ) {
                        if ( other$manufacturer_name == null ) {
                            break manufacturerNameCheck;
                        }
                    } else if ( this$manufacturer_name.equals( other$manufacturer_name ) ) {
                        break manufacturerNameCheck;
                    }

                    return false;
                }

                Object this$terminal_type = this.getTerminal_type();
                Object other$terminal_type = other.getTerminal_type();
                if ( this$terminal_type == null ) {
                    if ( other$terminal_type != null ) {
                        return false;
                    }
                } else if ( !this$terminal_type.equals( other$terminal_type ) ) {
                    return false;
                }

                hardwareVersionCheck:
                {
                    Object this$hardware_version = this.getHardware_version();
                    Object other$hardware_version = other.getHardware_version();
                    if ( this$hardware_version == null ) {
                        if ( other$hardware_version == null ) {
                            break hardwareVersionCheck;
                        }
                    } else if ( this$hardware_version.equals( other$hardware_version ) ) {
                        break hardwareVersionCheck;
                    }

                    return false;
                }

                Object this$software_version = this.getSoftware_version();
                Object other$software_version = other.getSoftware_version();
                if ( this$software_version == null ) {
                    if ( other$software_version != null ) {
                        return false;
                    }
                } else if ( !this$software_version.equals( other$software_version ) ) {
                    return false;
                }

                imeiCheck:
                {
                    Object this$imei = this.getImei();
                    Object other$imei = other.getImei();
                    if ( this$imei == null ) {
                        if ( other$imei == null ) {
                            break imeiCheck;
                        }
                    } else if ( this$imei.equals( other$imei ) ) {
                        break imeiCheck;
                    }

                    return false;
                }

                iccidCheck:
                {
                    Object this$iccid = this.getIccid();
                    Object other$iccid = other.getIccid();
                    if ( this$iccid == null ) {
                        if ( other$iccid == null ) {
                            break iccidCheck;
                        }
                    } else if ( this$iccid.equals( other$iccid ) ) {
                        break iccidCheck;
                    }

                    return false;
                }

                Object this$deviceInfoUpdateTime = this.getDeviceInfoUpdateTime();
                Object other$deviceInfoUpdateTime = other.getDeviceInfoUpdateTime();
                if ( this$deviceInfoUpdateTime == null ) {
                    if ( other$deviceInfoUpdateTime != null ) {
                        return false;
                    }
                } else if ( !this$deviceInfoUpdateTime.equals( other$deviceInfoUpdateTime ) ) {
                    return false;
                }

                // Reached only when no field differed.
                return true;
            }
        }
    }

    /**
     * Folds every field's hash into one int, in the same order equals compares them, so equal
     * reports always hash alike. Each step multiplies the running value by 59 and adds the field's
     * hash, or 43 for null. Example: id 5 gives 1*59+5 = 64, then a null tenantId gives 64*59+43 =
     * 3819. The int wraps silently on overflow, and the result stays deterministic.
     */
    public int hashCode() {
        // Starts at 1 and is widened to int on the first multiply.
        byte result = 1;
        Object $id = this.getId();
        int result1 = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $tenantId = this.getTenantId();
        result1 = result1 * 59 + ($tenantId == null ? 43 : $tenantId.hashCode());
        Object $productId = this.getProductId();
        result1 = result1 * 59 + ($productId == null ? 43 : $productId.hashCode());
        Object $deviceId = this.getDeviceId();
        result1 = result1 * 59 + ($deviceId == null ? 43 : $deviceId.hashCode());
        Object $current_a = this.getCurrent_a();
        result1 = result1 * 59 + ($current_a == null ? 43 : $current_a.hashCode());
        Object $current_b = this.getCurrent_b();
        result1 = result1 * 59 + ($current_b == null ? 43 : $current_b.hashCode());
        Object $current_c = this.getCurrent_c();
        result1 = result1 * 59 + ($current_c == null ? 43 : $current_c.hashCode());
        Object $voltage_a = this.getVoltage_a();
        result1 = result1 * 59 + ($voltage_a == null ? 43 : $voltage_a.hashCode());
        Object $voltage_b = this.getVoltage_b();
        result1 = result1 * 59 + ($voltage_b == null ? 43 : $voltage_b.hashCode());
        Object $voltage_c = this.getVoltage_c();
        result1 = result1 * 59 + ($voltage_c == null ? 43 : $voltage_c.hashCode());
        Object $businessUpdateTime = this.getBusinessUpdateTime();
        result1 = result1 * 59 + ($businessUpdateTime == null ? 43 : $businessUpdateTime.hashCode());
        Object $rsrp = this.getRsrp();
        result1 = result1 * 59 + ($rsrp == null ? 43 : $rsrp.hashCode());
        Object $sinr = this.getSinr();
        result1 = result1 * 59 + ($sinr == null ? 43 : $sinr.hashCode());
        Object $pci = this.getPci();
        result1 = result1 * 59 + ($pci == null ? 43 : $pci.hashCode());
        Object $ecl = this.getEcl();
        result1 = result1 * 59 + ($ecl == null ? 43 : $ecl.hashCode());
        Object $cell_id = this.getCell_id();
        result1 = result1 * 59 + ($cell_id == null ? 43 : $cell_id.hashCode());
        Object $signalUpdateTime = this.getSignalUpdateTime();
        result1 = result1 * 59 + ($signalUpdateTime == null ? 43 : $signalUpdateTime.hashCode());
        Object $manufacturer_name = this.getManufacturer_name();
        result1 = result1 * 59 + ($manufacturer_name == null ? 43 : $manufacturer_name.hashCode());
        Object $terminal_type = this.getTerminal_type();
        result1 = result1 * 59 + ($terminal_type == null ? 43 : $terminal_type.hashCode());
        Object $hardware_version = this.getHardware_version();
        result1 = result1 * 59 + ($hardware_version == null ? 43 : $hardware_version.hashCode());
        Object $software_version = this.getSoftware_version();
        result1 = result1 * 59 + ($software_version == null ? 43 : $software_version.hashCode());
        Object $imei = this.getImei();
        result1 = result1 * 59 + ($imei == null ? 43 : $imei.hashCode());
        Object $iccid = this.getIccid();
        result1 = result1 * 59 + ($iccid == null ? 43 : $iccid.hashCode());
        Object $deviceInfoUpdateTime = this.getDeviceInfoUpdateTime();
        result1 = result1 * 59 + ($deviceInfoUpdateTime == null ? 43 : $deviceInfoUpdateTime.hashCode());
        return result1;
    }

    /**
     * Setters store the value as given, with no checks. equals and hashCode read the fields, so a
     * later change alters both results and can strand a report already placed in a hash-based
     * collection.
     */
    public void setBusinessUpdateTime( String businessUpdateTime ) {
        this.businessUpdateTime = businessUpdateTime;
    }

    public void setCell_id( Integer cell_id ) {
        this.cell_id = cell_id;
    }

    public void setCurrent_a( Integer current_a ) {
        this.current_a = current_a;
    }

    public void setCurrent_b( Integer current_b ) {
        this.current_b = current_b;
    }

    public void setCurrent_c( Integer current_c ) {
        this.current_c = current_c;
    }

    public void setDeviceId( String deviceId ) {
        this.deviceId = deviceId;
    }

    public void setDeviceInfoUpdateTime( String deviceInfoUpdateTime ) {
        this.deviceInfoUpdateTime = deviceInfoUpdateTime;
    }

    public void setEcl( Short ecl ) {
        this.ecl = ecl;
    }

    public void setHardware_version( String hardware_version ) {
        this.hardware_version = hardware_version;
    }

    public void setIccid( String iccid ) {
        this.iccid = iccid;
    }

    public void setId( Integer id ) {
        this.id = id;
    }

    public void setImei( String imei ) {
        this.imei = imei;
    }

    public void setManufacturer_name( String manufacturer_name ) {
        this.manufacturer_name = manufacturer_name;
    }

    public void setPci( Short pci ) {
        this.pci = pci;
    }

    public void setProductId( String productId ) {
        this.productId = productId;
    }

    public void setRsrp( Short rsrp ) {
        this.rsrp = rsrp;
    }

    public void setSignalUpdateTime( String signalUpdateTime ) {
        this.signalUpdateTime = signalUpdateTime;
    }

    public void setSinr( Short sinr ) {
        this.sinr = sinr;
    }

    public void setSoftware_version( String software_version ) {
        this.software_version = software_version;
    }

    public void setTenantId( String tenantId ) {
        this.tenantId = tenantId;
    }

    public void setTerminal_type( String terminal_type ) {
        this.terminal_type = terminal_type;
    }

    public void setVoltage_a( Short voltage_a ) {
        this.voltage_a = voltage_a;
    }

    public void setVoltage_b( Short voltage_b ) {
        this.voltage_b = voltage_b;
    }

    public void setVoltage_c( Short voltage_c ) {
        this.voltage_c = voltage_c;
    }

    /**
     * Lists every field through its getter in declaration order. A null field prints as the text
     * null, and sinr and software_version appear in their stored form rather than their _r form.
     */
    public String toString() {
        return "DataReport(id=" + this.getId() + ", tenantId="
                + this.getTenantId() + ", productId="
                + this.getProductId() + ", deviceId="
                + this.getDeviceId() + ", current_a="
                + this.getCurrent_a() + ", current_b="
                + this.getCurrent_b() + ", current_c="
                + this.getCurrent_c() + ", voltage_a="
                + this.getVoltage_a() + ", voltage_b="
                + this.getVoltage_b() + ", voltage_c="
                + this.getVoltage_c() + ", businessUpdateTime="
                + this.getBusinessUpdateTime() + ", rsrp="
                + this.getRsrp() + ", sinr="
                + this.getSinr() + ", pci="
                + this.getPci() + ", ecl="
                + this.getEcl() + ", cell_id="
                + this.getCell_id() + ", signalUpdateTime="
                + this.getSignalUpdateTime() + ", manufacturer_name="
                + this.getManufacturer_name() + ", terminal_type="
                + this.getTerminal_type() + ", hardware_version="
                + this.getHardware_version() + ", software_version="
                + this.getSoftware_version() + ", imei="
                + this.getImei() + ", iccid="
                + this.getIccid() + ", deviceInfoUpdateTime="
                + this.getDeviceInfoUpdateTime() + ")";
    }

    /**
     * Getters return the stored reference. equals, hashCode and toString all read through them, so
     * a subclass overriding one changes those results too.
     */
    public Integer getId() {
        return this.id;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public Integer getCurrent_a() {
        return this.current_a;
    }

    public Integer getCurrent_b() {
        return this.current_b;
    }

    public Integer getCurrent_c() {
        return this.current_c;
    }

    public Short getVoltage_a() {
        return this.voltage_a;
    }

    public Short getVoltage_b() {
        return this.voltage_b;
    }

    public Short getVoltage_c() {
        return this.voltage_c;
    }

    public String getBusinessUpdateTime() {
        return this.businessUpdateTime;
    }

    public Short getRsrp() {
        return this.rsrp;
    }

    public Short getSinr() {
        return this.sinr;
    }

    /**
     * Null becomes '-', otherwise the decimal text of the value, e.g. 12 gives '12' and -3 gives
     * '-3'.
     */
    public String getSinr_r() {
        return this.sinr == null ? "-" : this.sinr.toString();
    }

    /**
     * Reverses getSinr_r: '-' clears sinr to null, and any other text goes through
     * Short.parseShort, which throws NumberFormatException for null, blank, non-numeric or
     * out-of-range input such as '40000'.
     */
    public void setSinr_r( String val ) {
        this.sinr = "-".equals(val) ? null : Short.parseShort(val);
    }

    public Short getPci() {
        return this.pci;
    }

    public Short getEcl() {
        return this.ecl;
    }

    public Integer getCell_id() {
        return this.cell_id;
    }

    public String getSignalUpdateTime() {
        return this.signalUpdateTime;
    }

    public String getManufacturer_name() {
        return this.manufacturer_name;
    }

    public String getTerminal_type() {
        return this.terminal_type;
    }

    public String getHardware_version() {
        return this.hardware_version;
    }

    public String getSoftware_version() {
        return this.software_version;
    }

    /**
     * Turns the space-separated token form into one labelled line per token. A token holding 'v'
     * is labelled 合闸板 as is; else one holding 'r' is labelled 断路器 with every 'r' changed to 'v';
     * else one holding 'm' is labelled 分路 with every 'm' changed to 'v'. Example: 'v1.2 r3.4 m5'
     * becomes '合闸板：v1.2\n断路器：v3.4\n分路    ：v5'.
     */
    public String getSoftware_version_r() {
        // Null and empty both read as '-', the same marker that setSoftware_version_r maps back to
        // null.
        if(this.software_version == null || this.software_version.length() == 0) return "-";

        String [] s_array = this.software_version.split(" ");
        StringBuilder  val = new StringBuilder();
        for(String s : s_array){
            // The newline is added only once something is already in the buffer, so the text never
            // begins with a newline.
            if(val.length() != 0)
                val.append("\n");
            // The checks use contains, not a prefix test, and run in this order, so a token
            // holding both 'v' and 'r' is labelled 合闸板.
            if(s.contains("v"))
                val.append("合闸板："+s);
            else if(s.contains("r"))
                val.append("断路器："+s.replace("r", "v"));
            else if(s.contains("m"))
                val.append("分路    ："+ s.replace("m", "v"));
        }
        return val.toString();
    }

    /**
     * Reverses getSoftware_version_r: each line is matched by its label, the label plus the
     * leading 'v' is replaced by the token's letter ('v', 'r' or 'm'), and tokens are rejoined
     * with single spaces. Example: '合闸板：v1.2\n断路器：v3.4\n分路    ：v5' gives 'v1.2 r3.4 m5'. Each
     * replace needs the exact full-width colon and, for 分路, the four spaces the getter writes; on
     * any other spacing replace changes nothing and the label stays in the text.
     */
    public void setSoftware_version_r( String s ) {
        // '-' is the getter's marker for a missing value, so it clears the field. A null argument
        // fails at split with NullPointerException.
        if("-".equals(s)) {
            this.software_version = null;
            return;
        }

        // Splits on '\n' only, the separator the getter writes.
        String [] s_array = s.split("\n");
        StringBuilder  val = new StringBuilder();
        for(String a_s : s_array){
            if(val.length() != 0)
                val.append(" ");

            if(a_s.contains("合闸板"))
                val.append(a_s.replace("合闸板：v", "v"));
            else if(a_s.contains("断路器"))
                val.append(a_s.replace("断路器：v", "r"));
            else if(a_s.contains("分路"))
                val.append(a_s.replace("分路    ：v", "m"));
        }
        // Input with no recognised label leaves the buffer empty and stores an empty string, not
        // null, which getSoftware_version_r then shows as '-'.
        this.software_version = val.toString();
    }

    public String getImei() {
        return this.imei;
    }

    public String getIccid() {
        return this.iccid;
    }

    public String getDeviceInfoUpdateTime() {
        return this.deviceInfoUpdateTime;
    }

    /**
     * Copies each map entry onto this report by handing this object, the key and the value to
     * Tools.fieldUpdate. Only the keys 'IMEI' and 'ICCID' are lower-cased first, to match the imei
     * and iccid field names; every other key is passed unchanged. A null map throws
     * NullPointerException at keySet.
     */
    public void update( Map<String, Object> map ) {
        for (String key : map.keySet()) {
            Object val = map.get(key);
            if("IMEI".equals(key) || "ICCID".equals(key))
                key = key.toLowerCase();
            Tools.fieldUpdate(this, key, val);
        }
    }

    /**
     * Orders by IMEI with String.compareTo, which compares character by character, so '86012'
     * sorts before '861'. If either IMEI is null the result is 0, so that pair counts as level. An
     * argument that is not a DataReport throws ClassCastException at the cast.
     */
    public int compareTo( Object o ) {
        DataReport other = (DataReport)o;
        if(this.getImei() == null || other.getImei() == null)
            return 0;
        else
            return this.getImei().compareTo( other.getImei() );
    }
}
