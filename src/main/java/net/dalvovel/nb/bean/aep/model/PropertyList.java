/*
 * One page of property descriptions: the page number and size, the total count, and the
 * PropertyInfo entries serialized under the JSON key list.
 */
package net.dalvovel.nb.bean.aep.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PropertyList {

    @Expose
    private Long pageNum;

    @Expose
    private Long pageSize;

    @Expose
    private Long total;

    @Expose
    @SerializedName("list")
    private List<PropertyInfo> list;
}
