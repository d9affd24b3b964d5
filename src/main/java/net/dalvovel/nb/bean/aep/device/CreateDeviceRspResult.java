/*
 * Adds the device record to the shared response fields, read from the JSON key "result".
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * Equality compares only rspBody, because callSuper = false skips the inherited fields.
 */
@Getter
@EqualsAndHashCode(callSuper = false)
@Setter
@ToString
public class CreateDeviceRspResult extends BaseResponse {

    @SerializedName("result")
    @Expose
    private CreateDeviceRspBody rspBody;

}
