/*
 * Request payload for issuing a command: content holds the command and its parameters as an
 * untyped map, alongside device, device group and product ids, operator, ttl and level.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;

import java.util.Map;

import lombok.Data;

@Data
public class CreateCommandReqBody
{

    /** 指定下发的命令与参数信息 */
    @Expose
    private Map content;

    /** 设备ID */
    @Expose
    private String deviceId;

    /** 操作者 */
    @Expose
    private String operator;

    /**产品id*/
    @Expose
    private Long productId;

    /** 存活时间 */
    @Expose
    private Long ttl;

    /** 设备组Id */
    @Expose
    private Long deviceGroupId;

    /** 优先级 */
    @Expose
    private Long level;






}
