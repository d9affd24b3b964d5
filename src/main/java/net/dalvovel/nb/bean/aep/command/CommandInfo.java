/*
 * One command record with its ids, creator, timestamps, status, result code and ttl. T is the type
 * of the command payload and V the type of the execution result message, so callers choose how
 * those two JSON parts are parsed.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommandInfo<T, V> implements Serializable {

    /**命令Id*/
    @Expose
    private String commandId;
    /**产品Inner Id*/
    @Expose
    private Long productId;
    /**设备ID*/
    @Expose
    private String deviceId;
    @Expose
    private Long deviceSn;
    /**IMEI*/
    @Expose
    private String imei;
    /**命令*/
    @Expose
    private T command;
    /**调用平台API接口的用户名*/
    @Expose
    private String createBy;
    /**创建时间*/
    @Expose
    private Long createTime;
    /**完成时间*/
    @Expose
    private Long finishTime;
    /**命令状态*/
    @Expose
    private String commandStatus;
    /**命令下发返回码,平台自定义的*/
    @Expose
    private String resultCode;
    /**命令执行信息,可执行设备上报数据，也可平台上传错误信息*/
    @Expose
    private V resultMessage;
    /**存活时间*/
    @Expose
    private Integer ttl;

}
