/*
 * Response wrapper extending BaseResponse whose exposed result field holds several User objects;
 * Lombok generates its accessors.
 */
package net.dalvovel.nb.bean.userAuth;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * Describe: 用户response信息，结果为array，其中有多个用户信息
 */
@Data
public class UserListRspResult extends BaseResponse {
    @Expose
    List<User> result;
}
