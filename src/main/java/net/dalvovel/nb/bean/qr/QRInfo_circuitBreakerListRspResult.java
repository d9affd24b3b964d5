/*
 * Response body whose result is a list of QRInfo_circuitBreaker entries, besides BaseResponse's
 * fields.
 */
package net.dalvovel.nb.bean.qr;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class QRInfo_circuitBreakerListRspResult extends BaseResponse {
    @Expose
    List<QRInfo_circuitBreaker> result;
}
