/*
 * Wraps a list of DataReport records as the result of a response that extends BaseResponse, with
 * equality, hashing and text built from that list alone.
 */
package net.dalvovel.nb.bean.report;

import com.google.gson.annotations.Expose;

import java.util.List;

import net.dalvovel.nb.bean.BaseResponse;

/**
 * 设备最新上报查询的返回结果，result 为 DataReport 列表
 **/
public class DataReportRspResult extends BaseResponse {
    @Expose
    List<DataReport> result; //   返回结果，可能包含多条记录

    protected boolean canEqual( Object other ) {
        return other instanceof DataReportRspResult;
    }

    /**
     * Compares only result, through List.equals, which matches element by element in order using
     * DataReport.equals. Nothing inherited from BaseResponse is consulted.
     */
    public boolean equals( Object o ) {
        if ( o == this ) {
            return true;
        } else if ( !(o instanceof DataReportRspResult) ) {
            return false;
        } else {
            DataReportRspResult other = ( DataReportRspResult ) o;
            if ( !other.canEqual( this ) ) {
                return false;
            } else {
                Object this$result = this.getResult();
                Object other$result = other.getResult();
                if ( this$result == null ) {
                    if ( other$result != null ) {
                        return false;
                    }
                } else if ( !this$result.equals( other$result ) ) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Gives 1*59+43 = 102 for a null list, otherwise 59 plus the list's hash.
     */
    public int hashCode() {
        byte result = 1;
        Object $result = this.getResult();
        int result1 = result * 59 + ($result == null ? 43 : $result.hashCode());
        return result1;
    }

    public void setResult( List<DataReport> result ) {
        this.result = result;
    }

    public String toString() {
        return "DataReportRspResult(result=" + this.getResult() + ")";
    }

    public List<DataReport> getResult() {
        return this.result;
    }
}
