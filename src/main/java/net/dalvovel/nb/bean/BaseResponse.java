package net.dalvovel.nb.bean;

import com.google.gson.annotations.Expose;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Common part of every server answer: code 0 is success; msg is the server's text (or the failing
 * call's name when built locally); error_desc carries detail such as the request JSON.
 */
@Data
@NoArgsConstructor
public class BaseResponse {
    @Expose
    private Integer code;
    @Expose
    private String msg;
    @Expose
    private String error_desc;

    public BaseResponse(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Chains to the two-argument constructor, so code and msg are set in one place.
     */
    public BaseResponse(Integer code, String msg, String error_desc) {
        this(code, msg);
        this.error_desc = error_desc;
    }
}
