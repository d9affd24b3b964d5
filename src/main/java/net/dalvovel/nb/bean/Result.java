package net.dalvovel.nb.bean;

import com.google.gson.annotations.Expose;

import lombok.Getter;
import lombok.Setter;

/**
 * A BaseResponse that may carry a payload: models hand it to their callbacks (a failure's text
 * detail goes to error_desc, a progress payload to result), and some calls get it from the server.
 */
@Getter
@Setter
public class Result<T> extends BaseResponse {
    /**
     * T is erased at runtime, so Gson fills result with T only when given a TypeToken of the full
     * Result type.
     */
    @Expose
    T result;

    public Result(Integer code, String msg) {
        super(code, msg);
    }

    public Result(Integer code, String msg, String error_desc) {
        super(code, msg, error_desc);
    }

    /**
     * With T as String, a three-argument call matches both this constructor and the error_desc
     * one, so it does not compile.
     */
    public Result(Integer code, String msg, T result) {
        super(code, msg);
        this.result = result;
    }
}
