package net.dalvovel.nb.bean.invite;

/**
 * 状态
 */
public enum InviteStatusEnum {

  /**
   * Statuses are stored as ints; refused is -1, not a value above CONFIRM, so don't compare them
   * by order.
   */
  INVITE_DEFAULT(0),//初始化
  INVITE_REQUEST(1),//请求邀请  邀请者发出邀请信息 对方待确认
  INVITE_CONFIRM(2),//同意邀请   被邀请方同意结果
  INVITE_REFUSE(-1);//拒绝邀请
  int status;

  InviteStatusEnum(int status) {
    this.status = status;
  }

  public int getStatus() {
    return status;
  }
}
