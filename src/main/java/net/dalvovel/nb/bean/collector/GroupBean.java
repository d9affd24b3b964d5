/*
 * Holds one group of channels with an optional circuit breaker; groups sort by groupNum and show
 * by groupName in a picker. Lombok supplies the accessors, equals and hashCode, while toString is
 * written out by hand.
 */
package net.dalvovel.nb.bean.collector;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.Expose;

import java.util.Comparator;
import java.util.List;

import lombok.Data;
import net.dalvovel.nb.bean.qr.QRInfo_circuitBreaker;

@Data
public class GroupBean implements Comparable<GroupBean>, IPickerViewData {
    @Expose
    Integer id;
    @Expose
    Integer groupNum;
    @Expose
    String groupName;
    @Expose
    Boolean showChannel;
    boolean bFlush;
    @Expose
    List<ChannelBean> channels;
    @Expose
    QRInfo_circuitBreaker circuitBreaker;

    public GroupBean() {
    }

    public GroupBean(Integer id) {
        this.id = id;
    }

    public GroupBean(Integer id, String groupName) {
        this.id = id;
        // Only id 0 gets groupNum 0; for other ids groupNum stays null, which compareTo
        // sorts last.
        if (id == 0)
            this.groupNum = 0;
        this.groupName = groupName;
    }

    public GroupBean(Integer groupNum, String groupName, Integer qrInfo_circuitBreaker) {
        this.groupNum = groupNum;
        this.groupName = groupName;
        // With no value passed, circuitBreaker stays null.
        if (qrInfo_circuitBreaker != null) {
            this.circuitBreaker = new QRInfo_circuitBreaker(qrInfo_circuitBreaker);
        }
    }

    @Override
    public int compareTo(GroupBean o) {
        // A null groupNum sorts after any number: groupNum 3 against null gives a negative result,
        // so 3 comes first, and two nulls compare equal.
        return Comparator.nullsLast(Integer::compare).compare(groupNum, o.groupNum);
    }

    @Override
    public String getPickerViewText() {
        return groupName;
    }

    @Override
    public String toString() {
        // circuitBreaker is left out of this text.
        return "GroupBean{" +
                "id=" + id +
                ", groupNum=" + groupNum +
                ", groupName='" + groupName + '\'' +
                ", showChannel=" + showChannel +
                ", bFlush=" + bFlush +
                ", channels=" + channels +
                '}';
    }
}
