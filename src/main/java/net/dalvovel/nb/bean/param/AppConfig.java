/*
 * Holds an application's configuration as Gson-mapped fields whose JSON keys equal the field names
 * exactly, snake_case ones included, since none carries @SerializedName. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString. Most structures are raw Map values or
 * arrays of them, so Gson fills them with generic maps whose numbers arrive as Double; command_ttl
 * is the only field typed to Long.
 */
package net.dalvovel.nb.bean.param;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 应用的相关参数
 */
@Data
public class AppConfig {

    /**
     * 应用类型,应用的唯一标识
     */
    @Expose
    private String appType;
    /**
     * app 版本号
     */
    @Expose
    private Map version;
    /**
     * 可用release环境的ProductId
     */
    @Expose
    private String[] productIdRc;
    /**
     * 可用release环境的产品名称
     */
    @Expose
    private String[] productNameRc;

    /**
     * 可用beta环境的ProductId
     */
    @Expose
    private String[] productIdBeta;
    /**
     * 可用beta环境的产品名称
     */
    @Expose
    private String[] productNameBeta;

    /**
     * 各个环境的产品链接
     */
    @Expose
    private  Map[] productWeb;
    /**
     * 首页导航
     */
    @Expose
    private Map[] page;
    /**
     * 自己使用的领取密钥
     */
    @Expose
    private Map[] channel_self;
    /**
     * 转发使用的密钥
     */
    @Expose
    private Map[] channel_route;
    /**
     * 参数采集相关参数
     */
    @Expose
    private Map[] sampling_config;
    /**
     * 下发命令等待时间，过后自动为过期
     */
    @Expose
    private Long[] command_ttl;
    /**
     * 参数查看的物模型
     */
    @Expose
    private Map paramSetting;
    /**
     * 功能设置的物模型
     */
    @Expose
    private Map functionSetting;
    /**
     * 历史查询的物模型
     */
    @Expose
    private List<Map> history;
    /**
     * 远程控制项
     */
    @Expose
    private Map[] remoteControl;
    /**
     * "数据精细"的标识符。数据精细时发送命令的回复的服务标识符
     */
    @Expose
    private List<String> serviceIdentify;

    /**
     * 设备端主动上报数据的回复
     */
    @Expose
    private List<String> serviceRspIdentify;

    /**
     * 事件上报serviceId
     */
    @Expose
    private List<String> eventReportService;

    /**
     * These list fields hold raw Map elements, so callers must cast each entry's values
     * themselves.
     */
    @Expose
    private List<Map> displayItem;
    @Expose
    private List<Map> freezeCommand;
    @Expose
    private List<Map> issueCommand;
    @Expose
    private List<Map> timeFetchItem;
    @Expose
    private List<Map> settingItem;
    /**
     * A single map, unlike the list-typed item fields above; a JSON array under this key fails to
     * parse.
     */
    @Expose
    private Map eventReportItem;


}
