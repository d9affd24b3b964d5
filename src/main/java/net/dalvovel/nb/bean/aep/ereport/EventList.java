/*
 * Holds one page of device events with its page size and page timestamp. It is the result of the
 * event list response.
 */
package net.dalvovel.nb.bean.aep.ereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Setter
@Getter
public class EventList {

    @Expose
    private Long pageSize;

    @Expose
    private String pageTimestamp;

    /**
     * The raw EventInfo type leaves T unresolved, so Gson fills each eventContent with generic
     * maps, lists or numbers.
     */
    @Expose
    @SerializedName("list")
    private List<EventInfo> list;

}
