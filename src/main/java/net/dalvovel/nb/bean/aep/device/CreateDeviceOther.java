package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import lombok.Data;

/**
 * @Description: 注册设备请求参数详情other实体
 **/
@Data
public class CreateDeviceOther {

    /**
     * 设备是否自动订阅平台，用于平台发送命令，0或者不写，不自动订阅，1-自动订阅
     * 指的是在AEP平台与设备建立数据传输通道，使能够通过平台向设备下发命令
     */
    @Expose
    private Integer autoObserver;

    // 国际移动用户识别码，参考上行码流可获取
    @Expose
    private String imsi;

    // 预共享密钥（加密用）,十六进制的密钥。
    @Expose
    private String pskValue;
}
