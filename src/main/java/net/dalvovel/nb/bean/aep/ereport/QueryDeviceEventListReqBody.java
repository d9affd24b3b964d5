/*
 * Adds paging fields to the event count filters, so a list request carries the same filters plus a
 * page size and page timestamp.
 */
package net.dalvovel.nb.bean.aep.ereport;

import com.google.gson.annotations.Expose;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * With callSuper = false, equals and hashCode ignore the inherited filter fields.
 */
@ToString
@EqualsAndHashCode(callSuper = false)
@Setter
@Getter
public class QueryDeviceEventListReqBody extends QueryDeviceEventTotalReqBody{

    @Expose
    private Long pageSize;

    @Expose
    private String pageTimestamp;
}
