/*
 * Wraps a device-list page as the result of a response whose code comes from BaseResponse; the
 * only constructor sets both, and Gson reads or writes the page under the JSON key result.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.dalvovel.nb.bean.BaseResponse;

public class QueryDeviceListRspResult extends BaseResponse {
    @Expose
    @SerializedName("result")
    private PageOfDeviceList result;

    protected boolean canEqual(Object other) {
        return other instanceof QueryDeviceListRspResult;
    }

    /**
     * Only the result page is compared, and hashCode likewise uses only it; nothing inherited from
     * BaseResponse, such as the code, takes part, so two responses with different codes but equal
     * pages are equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QueryDeviceListRspResult)) {
            return false;
        }
        QueryDeviceListRspResult other = (QueryDeviceListRspResult) o;
        if (!other.canEqual(this)) {
            return false;
        }
        PageOfDeviceList $result = getResult();
        PageOfDeviceList $result2 = other.getResult();
        if ($result == null) {
            return $result2 == null;
        }
        return $result.equals($result2);
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        PageOfDeviceList $result = getResult();
        // A null result hashes to 1 times 59 plus 43, which is 102.
        return result * PRIME + ($result == null ? 43 : $result.hashCode());
    }

    public void setResult(PageOfDeviceList result) {
        this.result = result;
    }

    public String toString() {
        return "QueryDeviceListRspResult(result=" + getResult() + ")";
    }

    public PageOfDeviceList getResult() {
        return this.result;
    }

    public QueryDeviceListRspResult(Integer code, PageOfDeviceList result) {
        // The code goes through the inherited setter because the field holding it belongs to
        // BaseResponse.
        setCode(code);
        this.result = result;
    }
}
