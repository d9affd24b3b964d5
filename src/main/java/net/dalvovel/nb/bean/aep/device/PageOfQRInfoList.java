/*
 * Carries one page of QRInfo_circuitBreaker entries with page number, page size and total count,
 * exposed to Gson for JSON conversion, in the same shape as the device page in this package.
 * Equality, hashing and the string form cover all four fields, and the list delegates to each
 * element's own methods.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import java.util.List;

import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

public class PageOfQRInfoList {
    @Expose
    private Integer pageNum;
    @Expose
    private Integer pageSize;
    /**
     * total is kept independently of the list; no code here checks that it matches the number of
     * entries or the page size.
     */
    @Expose
    private Integer total;
    /**
     * Held by reference with no defensive copy, so an outside change to this list also changes
     * equals and hashCode results for the page.
     */
    @Expose
    private List<QRInfo_circuitBreaker> list;

    protected boolean canEqual(Object other) {
        return other instanceof PageOfQRInfoList;
    }

    /**
     * The four fields are compared in order and the first mismatch returns false; two null lists
     * count as equal, and non-null lists must hold equal elements in the same order.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PageOfQRInfoList)) {
            return false;
        }
        PageOfQRInfoList other = (PageOfQRInfoList) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Integer $pageNum = getPageNum();
        Integer $page$num = other.getPageNum();
        if (!($pageNum == null ? $page$num != null : !$pageNum.equals($page$num))) {
            Integer $pageSize = getPageSize();
            Integer $page$size = other.getPageSize();
            if (!($pageSize == null ? $page$size != null : !$pageSize.equals($page$size))) {
                Integer $total = getTotal();
                Integer $total2 = other.getTotal();
                if (!($total == null ? $total2 != null : !$total.equals($total2))) {
                    List<QRInfo_circuitBreaker> $list = getList();
                    List<QRInfo_circuitBreaker> $list2 = other.getList();
                    if ($list == null) {
                        return $list2 == null;
                    }
                    return $list.equals($list2);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Integer $pageNum = getPageNum();
        result = result * PRIME + ($pageNum == null ? 43 : $pageNum.hashCode());
        Integer $pageSize = getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        Integer $total = getTotal();
        result = result * PRIME + ($total == null ? 43 : $total.hashCode());
        List<QRInfo_circuitBreaker> $list = getList();
        // An all-null page hashes to 21100921: starting from 1, each of the four steps multiplies
        // by 59 and adds 43, giving 102, 6061, 357642 and then the final value.
        return result * PRIME + ($list == null ? 43 : $list.hashCode());
    }

    public void setList(List<QRInfo_circuitBreaker> list) {
        this.list = list;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String toString() {
        return "PageOfQRInfoList(pageNum=" + getPageNum() + ", pageSize=" + getPageSize() + ", total=" + getTotal() + ", list=" + getList() + ")";
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Integer getTotal() {
        return this.total;
    }

    public List<QRInfo_circuitBreaker> getList() {
        return this.list;
    }
}
