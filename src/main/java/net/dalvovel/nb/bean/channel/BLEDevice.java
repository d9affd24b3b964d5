/*
 * Describes a device record with type, name, alias, MAC, audit fields and linked circuit-breaker
 * QR info, serialized by Gson through @Expose. The MAC is kept as a main string plus an optional
 * second form in mac_dec. getMac_all joins them as "mac(mac_dec)", and setMac_all or the
 * one-string constructor split that form back.
 */
package net.dalvovel.nb.bean.channel;

import com.google.gson.annotations.Expose;

import java.util.Date;

import lombok.Data;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

@Data
public class BLEDevice implements Cloneable{

    @Expose
    private Integer id;
    @Expose
    private String type;
    @Expose
    private String name;
    @Expose
    private String alias;
    @Expose
    private String mac;
    @Expose
    private String mac_dec;
    @Expose
    private Date createDate;
    @Expose
    private Date updateDate;
    @Expose
    private Integer createBy;
    @Expose
    private QRInfo_circuitBreaker circuitBreaker;

    public BLEDevice() {
    }


    public BLEDevice(String type, String name, String mac, Integer createBy) {
        this.type = type;
        this.name = name;
        this.mac = mac;
        this.createBy = createBy;
    }

    public BLEDevice(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public BLEDevice(String type, String name, String alias, String mac) {
        this.type = type;
        this.name = name;
        this.alias = alias;
        this.mac = mac;
    }
    public BLEDevice(String type, String name, String alias, String mac, Integer createBy) {
        this.type = type;
        this.name = name;
        this.alias = alias;
        this.mac = mac;
        this.createBy = createBy;
    }

    /**
     * With mac "AA:BB" and mac_dec "123" this returns "AA:BB(123)". Without mac_dec it returns mac
     * alone.
     */
    public String getMac_all(){
        if (this.mac_dec != null ){
            return this.mac+"("+mac_dec+")";
        }
        return this.mac;
    }

    /**
     * Splits at the first '(' and the first ')': "AA:BB(123)" sets mac "AA:BB" and mac_dec "123".
     * Without both brackets the whole string becomes mac and mac_dec is cleared. A ')' before the
     * '(' makes substring throw.
     */
    public void setMac_all(String macAll){
        int toDecIndex = macAll.indexOf('(');
        int endIndex = macAll.indexOf(')');
        if (toDecIndex!=-1 && endIndex!=-1){
            this.mac = macAll.substring(0,toDecIndex);
            this.mac_dec = macAll.substring(toDecIndex+1,endIndex);
        }else {
            this.mac = macAll;
            this.mac_dec = null;
        }
    }


    /**
     * Splits like setMac_all, then puts colons into a MAC that has none. mac_dec stays null when
     * there are no brackets.
     */
    public BLEDevice(String mac_all){
        int toDecIndex = mac_all.indexOf('(');
        int endIndex = mac_all.indexOf(')');
        if (toDecIndex!=-1 && endIndex!=-1){
            System.out.println("m1 = " + mac_all.substring(0,toDecIndex) +", m2 = "+mac_all.substring(toDecIndex+1,endIndex));
            this.mac = mac_all.substring(0,toDecIndex);
            this.mac_dec = mac_all.substring(toDecIndex+1,endIndex);
        }else {
            this.mac = mac_all;
        }
        // 无冒号时每两个字符插入一个冒号
        if (! this.mac.contains(":")){
            StringBuilder sb = new StringBuilder();
            for (int i=0; i < this.mac.length(); i+=2){
                // Only full pairs are kept, so "AABBC" becomes "AA:BB" and the odd last character
                // is dropped.
                if (i+2<=this.mac.length()){
                    if (sb.length()>0){
                        sb.append(":");
                    }
                    sb.append(this.mac.substring(i,i+2));
                }
            }
            this.mac = sb.toString();
        }
    }

    /**
     * The copy is shallow: the clone shares the Date objects and circuitBreaker with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Never returns null, so callers can show the alias directly. The setter can still store null.
     */
    public String getAlias(){
        if (alias==null)
            return "";
        return alias;
    }
}
