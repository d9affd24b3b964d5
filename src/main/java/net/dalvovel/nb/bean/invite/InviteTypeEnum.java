/*
 * Maps each invitation kind to a fixed integer code, 5 or 6, returned by getType.
 */
package net.dalvovel.nb.bean.invite;

/**
 * 5:好友
 * 6:家庭
 */
public enum InviteTypeEnum {

  INVITE_USER(5),
  INVITE_FAMILY(6);

  Integer type;

  InviteTypeEnum(Integer type) {
    this.type = type;
  }

  public Integer getType() {
    return type;
  }
}
