/*
 * Groups a family with a list of inviter/invited family pairs; Lombok adds accessors and equality,
 * but no no-arg constructor because explicit ones exist.
 */
package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import net.dalvovel.nb.bean.userAuth.Family;

@EqualsAndHashCode(callSuper = false)
@Data
public class InviterData_v3 implements Serializable {

  @Expose
  Family family;
  @Expose
  List<Inner> invitationInfos;

  /**
   * Starts with an empty ArrayList so callers can add pairs without a null check.
   */
  public InviterData_v3(Family family) {
    this.family = family;
    invitationInfos = new ArrayList<>();
  }

  /**
   * Keeps the caller's list reference rather than a copy.
   */
  public InviterData_v3(Family family, List<Inner> invitationInfos) {
    this.family = family;
    this.invitationInfos = invitationInfos;
  }

  /**
   * Inner has no equals override, so comparing two InviterData_v3 lists matches pairs by identity.
   */
  @AllArgsConstructor
  @Getter
  @Setter
  public static class Inner implements Serializable {

    @Expose
    Family inviter;
    @Expose
    Family invited;
  }
}
