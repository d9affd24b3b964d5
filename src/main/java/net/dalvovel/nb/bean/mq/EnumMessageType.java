package net.dalvovel.nb.bean.mq;

/**
 * Constant names are matched exactly, case included, when converted to or from message type
 * strings.
 */
public enum EnumMessageType {

    //数据上报
    dataReport,
    //命令响应
    commandResponse,
    //事件上报
    eventReport,
    //设备上下线上报
    deviceOnlineOfflineReport,
    //重复登录
    repeatLogin,
    //无效登录
    invalidLogin;

}
