/*
 * Data holder for a household: identity, location, a holder user, member and share user lists,
 * nested households and GroupInfo_Local groups. Lombok supplies accessors and equality, and every
 * field is marked @Expose for Gson; unlike Family it is not Serializable.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import net.dalvovel.nb.bean.aep.group.GroupInfo_Local;

/**
 * 说明：户家庭
 */
@Data
@NoArgsConstructor
public class HouseHold {

    /**
     * ID
     */
    @Expose
    private Integer id;
    /**
     * 名称
     */
    @Expose
    private String name;
    /**
     * 地址
     */
    @Expose
    private String address;
    /**
     * 经度
     */
    @Expose
    private Float longitude;
    /**
     * 纬度
     */
    @Expose
    private Float latitude;
    /**
     * 家长
     */
    @Expose
    private User holder;

    @Expose
    private List<User> members;

    @Expose
    private List<HouseHold> hierarchy;

    @Expose
    private List<User> shares;

    @Expose
    private List<GroupInfo_Local> groups;


    public HouseHold(Integer id) {
        this.id = id;
    }

    public HouseHold(User holder, String name) {
        this.holder = holder;
        this.name = name;
    }
}
