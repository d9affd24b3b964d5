/*
 * Response body whose result is a single QRInfo_circuitBreaker, besides BaseResponse's fields.
 */
package net.dalvovel.nb.bean.qr;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class QRInfo_circuitBreakerRspResult extends BaseResponse {
    @Expose
    QRInfo_circuitBreaker result;
}
