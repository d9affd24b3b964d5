/*
 * Response wrapper listing InviterData_v3 entries; Lombok equality ignores inherited BaseResponse
 * fields.
 */
package net.dalvovel.nb.bean.invite;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;

@EqualsAndHashCode(callSuper = false)
@Data
public class InviterData_v3RspResult extends BaseResponse {

  @Expose
  List<InviterData_v3> result;

}
