/*
 * Response wrapper that adds a list of history records to BaseResponse; the generated equals and
 * hashCode ignore inherited BaseResponse fields.
 */
package net.dalvovel.nb.bean.history;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;

@EqualsAndHashCode(callSuper = false)
@Data
public class HistoryDataRspResult extends BaseResponse {
  @Expose
  private List<HistoryData> result;
}
