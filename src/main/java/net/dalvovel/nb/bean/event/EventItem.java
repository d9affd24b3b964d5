/*
 * Four-string Lombok bean; none of its fields carries Expose, unlike the sibling beans.
 */
package net.dalvovel.nb.bean.event;

import lombok.Data;

@Data
public class EventItem {
    String channelNum;
    String time;
    String fault;
    String detail;
}
