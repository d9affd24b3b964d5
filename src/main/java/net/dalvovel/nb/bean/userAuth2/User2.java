package net.dalvovel.nb.bean.userAuth2;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A user as the v2 household calls name it: by id.
 */
@Data
@NoArgsConstructor
public class User2 {
    @Expose
    private Integer id;

    /**
     * Gson by default drops a null id from the JSON entirely.
     */
    public User2(Integer id) {
        this.id = id;
    }
}
