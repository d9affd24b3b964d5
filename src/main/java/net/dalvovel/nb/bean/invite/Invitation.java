/*
 * One invitation between two ids, with its kind, code, timestamp, status and two Boolean flags;
 * Lombok supplies accessors and value equality.
 */
package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class Invitation {

  @Expose
  int inviterId;
  @Expose
  int invitedId;
  @Expose
  InviteTypeEnum type;
  @Expose
  String code;
  @Expose
  Long timestamp;

  /**
   * {@link InviteStatusEnum}
   */
  @Expose
  InviteStatusEnum statusEnum;
  @Expose
  Boolean sms;
  @Expose
  Boolean vms;

}
