/*
 * Wraps an AppConfig in the shared response envelope, reading it from the JSON key "result".
 */
package net.dalvovel.nb.bean.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.dalvovel.nb.bean.BaseResponse;

import lombok.Data;

@Data
public class AppConfigRspResult extends BaseResponse {

    @Expose
    @SerializedName("result")
    AppConfig appConfig;
}
