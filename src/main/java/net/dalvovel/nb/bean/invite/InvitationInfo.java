package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Here type and status are raw ints; Invitation uses InviteTypeEnum and InviteStatusEnum instead.
 */
@Deprecated
@EqualsAndHashCode(callSuper = false)
@Data
public class InvitationInfo {
    //邀请者_id
    @Expose
    int id;
    //1  邀请
    //0 删除 指 被邀请方主动删除结果
    //-1 删除 指 被邀请方拒绝结果
    @Expose
    int type;
    //请求码
    @Expose
    String code;
    //时间戳
    @Expose
    Long timestamp;
    //状态
    @Expose
    int status;
}
