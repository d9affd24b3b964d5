/*
 * Carries one page of DeviceInfo results with its page number, page size and total count, all
 * exposed to Gson so the page can be read from or written to JSON. Equality, hashing and the
 * string form cover the same four fields. The list's own equals, hashCode and toString reach down
 * into each DeviceInfo.
 */
package net.dalvovel.nb.bean.aep.device;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PageOfDeviceList {
    @Expose
    private Integer pageNum;
    @Expose
    private Integer pageSize;
    /**
     * Nothing relates total to the list length or to pageSize; each value is stored as received.
     */
    @Expose
    private Integer total;
    /**
     * The list reference is stored and returned as given, without a copy, so changes made through
     * the setter's argument or the getter's result appear in this page and in its hash.
     */
    @Expose
    private List<DeviceInfo> list;

    protected boolean canEqual(Object other) {
        return other instanceof PageOfDeviceList;
    }

    /**
     * Returns true only if page number, page size, total and list all match, checked in that order
     * with null equal to null; list equality follows List.equals, so element order matters.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PageOfDeviceList)) {
            return false;
        }
        PageOfDeviceList other = (PageOfDeviceList) o;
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
                    List<DeviceInfo> $list = getList();
                    List<DeviceInfo> $list2 = other.getList();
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
        List<DeviceInfo> $list = getList();
        // With all four fields null the running value goes 102, 6061, 357642 and ends at 21100921,
        // since each step is the previous value times 59 plus 43.
        return result * PRIME + ($list == null ? 43 : $list.hashCode());
    }

    public void setList(List<DeviceInfo> list) {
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
        return "PageOfDeviceList(pageNum=" + getPageNum() + ", pageSize=" + getPageSize() + ", total=" + getTotal() + ", list=" + getList() + ")";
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

    public List<DeviceInfo> getList() {
        return this.list;
    }
}
