/*
 * Request payload naming the product, device and command to cancel.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;

import lombok.Data;

@Data
public class CancelCommandReqBody {

    @Expose
    private Long productId;
    @Expose
    private String deviceId;
    @Expose
    private String commandId;

    public CancelCommandReqBody(Long productId,String deviceId, String commandId) {
        this.productId=productId;
        this.deviceId = deviceId;
        this.commandId = commandId;
    }
}
