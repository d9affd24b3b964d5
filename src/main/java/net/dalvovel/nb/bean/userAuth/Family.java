/*
 * Serializable data holder for a family group: id, name, address, coordinates, a master user,
 * nested subfamilies, members, rooms, invitation state, tenant and product ids. Lombok generates
 * accessors, equals and hashCode, and every field carries @Expose so Gson includes it when
 * exposure filtering is on. Besides constructors it offers a readable form of the invitation
 * timestamp and a deep copy made by a serialization round trip.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 说明：家庭
 */
@Data
@NoArgsConstructor
public class Family implements Serializable {

    /**
     * ID
     */
    @Expose
    Integer id;
    /**
     * 名称
     */
    @Expose
    String name;
    /**
     * 地址
     */
    @Expose
    String address;
    /**
     * 经度
     */
    @Expose
    Float longitude;
    /**
     * 纬度
     */
    @Expose
    Float latitude;
    /**
     * 家长
     */
    @Expose
    User master;
    /**
     * 子家庭
     */
    @Expose
    Set<Family> subfamily;

    @Expose
    int inviterStatus;

    @Expose
    Long inviterTimestamp;

    @Expose
    List<User> member;

    @Expose
    List<Room> rooms;

    /**
     * 租户ID
     */
    @Expose
    private String tenantId;

    @Expose
    private Long productId;

    /**
     * Treats inviterTimestamp as epoch milliseconds and formats it in the JVM default time zone,
     * so 0 gives 1970-01-01 00:00:00 under UTC; null yields an empty string. A fresh formatter per
     * call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    public String getInviterTimestamp_r() {

        SimpleDateFormat datFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (this.inviterTimestamp == null) {
            return "";
        }
        return datFmt.format(new Date(this.inviterTimestamp));
    }


    public Family(Integer id) {
        this.id = id;
    }

    public Family(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Family(User master, String name, String address) {
        this.name = name;
        this.address = address;
        this.master = master;
    }

    /**
     * Same as the three-argument constructor plus tenant and product ids; id stays null.
     */
    public Family(User master, String name, String address, String tenantId, Long
            productId) {
        this.name = name;
        this.address = address;
        this.master = master;
        this.tenantId = tenantId;
        this.productId = productId;
    }


    /***深度克隆对象****/
    public Object deepClone() {
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            // 序列化
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // Writing this serializes the whole object graph, so master, members, rooms and
            // subfamilies must also be Serializable. Otherwise writeObject throws, the stack trace
            // is printed, and the method returns null. Callers get an Object and must cast it to
            // Family.
            oos.writeObject(this);
            // 反序列化
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                bos.close();
                oos.close();
                bis.close();
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
