/*
 * Carries a product id and a product name as two @Expose fields that Gson maps by their Java
 * names.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class QueryProductInfoByImeiRspBody {

    @Expose
    private Long productId;

    @Expose
    private String productName;
}
