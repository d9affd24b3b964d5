/*
 * Response wrapper listing Invitation records; its generated equality leaves out fields inherited
 * from BaseResponse.
 */
package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;

@EqualsAndHashCode(callSuper = false)
@Data
public class InvitationRspResult extends BaseResponse {

  @Expose
  List<Invitation> result;
}
