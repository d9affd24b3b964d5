package net.dalvovel.nb.bean.qr;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.BaseResponse;

/**
 * Answer of the closing-plate unbind calls: the plates concerned.
 */
@Data
public class QRInfo_closingPlateRspResult extends BaseResponse {
    /**
     * Lombok's equals compares only result, not the inherited code and msg.
     */
    @Expose
    List<QRInfo_closingPlate> result;
}
