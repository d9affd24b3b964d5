/*
 * Holds one page of ServiceInfo entries as read from JSON, with the paging counters beside the
 * entry list.
 */
package net.dalvovel.nb.bean.aep.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.util.List;

@Data
public class ServiceList {
    @Expose
    private Long pageNum;
    @Expose
    private Long            pageSize;
    @Expose
    private Long            total;
    /**
     * The JSON key is fixed as list, so renaming the field leaves the key unchanged.
     */
    @SerializedName(value = "list")
    @Expose
    private List<ServiceInfo> list;
}
