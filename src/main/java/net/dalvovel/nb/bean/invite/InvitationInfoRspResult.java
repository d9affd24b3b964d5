/*
 * Deprecated response wrapper carrying a list of legacy invitation entries; its equality ignores
 * inherited BaseResponse fields.
 */
package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;

@Deprecated
@EqualsAndHashCode(callSuper = false)
@Data
public class InvitationInfoRspResult extends BaseResponse {
  @Expose
  List<InvitationInfo> result;
}
