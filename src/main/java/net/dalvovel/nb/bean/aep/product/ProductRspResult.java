/*
 * Adds the paged product body, read from the JSON key "result", to the fields shared by all
 * responses.
 */
package net.dalvovel.nb.bean.aep.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class ProductRspResult extends BaseResponse {
    @Expose
    @SerializedName("result")
    private ProductRspBody body;
}
