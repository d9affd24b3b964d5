/*
 * Command status codes, with conversion between them and display text: getByName parses status
 * text (Chinese alias or English name) into a constant, and getAliasName turns a numeric code back
 * into text.
 */
package net.dalvovel.nb.bean;

/**
 * 指令状态，getByName 同时识别中文别名与英文名
 */
public enum  ResultCode {

    /**
     * Fallback result of getByName for null or unrecognised text, including the literal
     * "UNDEFINED"; its alias is the empty string.
     */
    UNDEFINED (0),
    /** 指令已保存 */
    SAVED    (1),
    /** 指令已发送（成功下发设备前） */
    SENT     (2),
    /** 指令已送达(成功下发设备后)*/
    DELIVERED(3),
    /** 指令执行成功 */
    COMPLETED(4),
    /** 指令超时(如果TTL未设置，则表示一直没收到设备返回结果) */
    TIMEOUT  (5),
    /** 指令失效(如果TTL设置，则表示TTL超时) */
    EXPIRED  (6),
    /** 指令已取消(用户取消指令) */
    CANCEL   (7),
    /** 指令执行成功(表示编码及入参校验通过，没有其他规则校验）*/
    SUCCESSFUL(10),
    /** 指令下发失败(可查看错误描述) */
    FAILED   (11)
    ;

    /**
     * The numbers skip 8 and 9, so SUCCESSFUL is 10 and FAILED is 11.
     */
    int code;

    ResultCode(int code){
        this.code=code;
    }
    public int getCode() {
        return code;
    }
    /**
     * Compares exact, case-sensitive strings in order, so "sent" or a value with spaces around it
     * yields UNDEFINED; a null argument also yields UNDEFINED because each check calls equals on
     * the literal.
     */
    public static ResultCode getByName(String cmdStatus){
        if ("已保存".equals(cmdStatus) || "指令已保存".equals(cmdStatus) || "SAVED".equals(cmdStatus)) return SAVED;
        else if ("已发送".equals(cmdStatus) || "指令已发送".equals(cmdStatus)||"SENT".equals(cmdStatus)) return SENT;
        else if ("已送达".equals(cmdStatus) || "指令已送达".equals(cmdStatus)||"DELIVERED".equals(cmdStatus)) return DELIVERED;
        else if ("已完成".equals(cmdStatus) || "指令已完成".equals(cmdStatus)||"COMPLETED".equals(cmdStatus)) return COMPLETED;
        else if ("指令超时".equals(cmdStatus)||"TIMEOUT".equals(cmdStatus)) return TIMEOUT;
        else if ("指令失效".equals(cmdStatus) || "TTL超时".equals(cmdStatus)||"EXPIRED".equals(cmdStatus)) return EXPIRED;
        else if ("指令已取消".equals(cmdStatus) || "CANCEL".equals(cmdStatus)) return CANCEL;
        else if ("SUCCESSFUL".equals(cmdStatus)) return SUCCESSFUL;
        else if ("FAILED".equals(cmdStatus)) return FAILED;
        else return UNDEFINED;

    }
    /**
     * Works on raw ints, so any code without a case, such as 8, comes back as its decimal text
     * "8".
     */
    public static String getAliasName(int code){
        switch (code){
            case 0: return "";
            case 1: return "已保存";
            case 2: return "已发送";
            case 3: return "已送达";
            case 4: return "已完成";
            case 5: return "指令超时";
            case 6: return "指令失效";
            case 7: return "指令取消";
            case 11: return "FAILED";
            case 10: return "SUCCESSFUL";
            default: return String.valueOf(code);
        }
    }
    /**
     * Same table as the static form, applied to this constant's own code.
     */
    public String getAliasName(){
        switch (this.code){
            case 0: return "";
            case 1: return "已保存";
            case 2: return "已发送";
            case 3: return "已送达";
            case 4: return "已完成";
            case 5: return "指令超时";
            case 6: return "指令失效";
            case 7: return "指令取消";
            case 11: return "FAILED";
            case 10: return "SUCCESSFUL";
            default: return String.valueOf(this.code);
        }
    }

}
