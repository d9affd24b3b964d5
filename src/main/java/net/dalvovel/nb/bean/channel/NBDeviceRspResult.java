/*
 * Server answer carrying a single NBDevice under result, beside code and msg.
 */
package net.dalvovel.nb.bean.channel;

import com.google.gson.annotations.Expose;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

@Data
public class NBDeviceRspResult extends BaseResponse {
    @Expose
    NBDevice result;
}
