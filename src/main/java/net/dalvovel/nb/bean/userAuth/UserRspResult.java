/*
 * Response wrapper extending BaseResponse whose exposed result field carries a single User.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * Describe: <用户信息>
 */
@Data
public class UserRspResult extends BaseResponse {
    @Expose
    User result;
}
