package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * 家庭邀请信息实例
 */
@Data
public class ShareInfo {
    /**
     * 分享邀请人的用户ID
     */
    @Expose
    Integer shareByUserId;
    /**
     * 被邀请人用户ID
     */
    @Expose
    Integer share2UserId;
    /**
     * 邀请加入的家庭ID
     */
    @Expose
    Integer familyId;
    /**
     * 加入家庭后分配的房间ID
     */
    @Expose
    Integer roomId;
    /**
     * 是否发送sms通知短信
     */
    @Expose
    Boolean sms;
    /**
     * 是否发送vms语音通知
     */
    @Expose
    Boolean vms;
    /**
     * 分享码
     */
    @Expose
    String code;
    /**
     * 邀请信息请求提交时间
     */
    @Expose
    Long reqTimestamp;
    /**
     * 确认邀请信息时间
     */
    @Expose
    Long acceptTimestamp;
    /**
     * 邀请信息当前状态
     */
    @Expose
    InviteStatusEnum statusEnum;

}
