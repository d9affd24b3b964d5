package net.dalvovel.nb.bean.userAuth2;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 户家庭 for the v2 calls: members, sub-households and share users are sent as lists of ids.
 */
@Data
@NoArgsConstructor
public class HouseHold2 {
    /**
     * Gson leaves null fields out of its output by default, so a household without an id is sent
     * without one.
     */
    @Expose
    private Integer id;
    @Expose
    private String name;
    @Expose
    private User2 holder;
    @Expose
    private List<User2> memberusers;
    @Expose
    private List<HouseHold2> subhouses;
    @Expose
    private List<User2> shareUsers;

    /**
     * Sets only the id; holder, name and all three lists stay null.
     */
    public HouseHold2(Integer id) {
        this.id = id;
    }

    /**
     * Leaves id null and the lists null, not empty.
     */
    public HouseHold2(User2 holder, String name) {
        this.holder = holder;
        this.name = name;
    }
}
