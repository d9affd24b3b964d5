package net.dalvovel.duobao.eventbusMsg;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

/**
 * A refresh request for one circuit breaker (qrInfoId) from a page of type: per command channel
 * an Item whose map goes from service index to [service index, command status, command id].
 * fztime is the refresh interval, -1 to freeze.
 */
public class FlushMsg {
    private final Integer qrInfoId;
    private final String type;
    /**
     * fztime is null until set, and stays separate from each Item's own fztime.
     */
    private Long fztime;
    private final SparseArray<Item> itemArray = new SparseArray<>();

    public static class Item {
        /**
         * TreeMap keeps service indexes ascending. For example, add(1, [5,2,5]) gives ch1 {2=[2],
         * 5=[5]}.
         */
        private final Map<Integer, List<String>> serviceIndexMap = new TreeMap<>();
        /**
         * A per-channel interval, independent of the message-wide fztime.
         */
        private Long fztime;

        public Map<Integer, List<String>> getServiceIndexMap() {
            return serviceIndexMap;
        }

        public Long getFztime() {
            return fztime;
        }

        public void setFztime(Long fztime) {
            this.fztime = fztime;
        }

        @Override
        public String toString() {
            return "Item{serviceIndexMap=" + serviceIndexMap + ", fztime=" + fztime + "}";
        }
    }

    public FlushMsg(Integer qrInfoId, String type) {
        this.qrInfoId = qrInfoId;
        this.type = type;
    }

    /** Adds the service indexes to the channel's item; an index already there keeps its entry. */
    public void add(int ch, List<Integer> serviceIndexes) {
        // A channel's Item is created on first use; later calls extend the same map.
        Item item = itemArray.get(ch);
        if (item == null) {
            item = new Item();
            itemArray.put(ch, item);
        }
        // A null list throws. A repeated index is skipped, so the entry already there is kept.
        for (Integer index : serviceIndexes) {
            if (!item.serviceIndexMap.containsKey(index)) {
                List<String> entry = new ArrayList<>();
                // A new entry holds only the index as text, e.g. 7 gives ["7"]. Any further slots
                // are left for the caller.
                entry.add(String.valueOf(index));
                item.serviceIndexMap.put(index, entry);
            }
        }
    }

    public Integer getQrInfoId() {
        return qrInfoId;
    }

    public String getType() {
        return type;
    }

    public Long getFztime() {
        return fztime;
    }

    public void setFztime(Long fztime) {
        this.fztime = fztime;
    }

    public SparseArray<Item> getItemArray() {
        // The live array is returned, so changes made through it alter this message.
        return itemArray;
    }

    @Override
    public String toString() {
        // Example: FlushMsg{qrInfoId=3, type=x, fztime=null, ch1=Item{...}}.
        StringBuilder sb = new StringBuilder("FlushMsg{qrInfoId=" + qrInfoId + ", type=" + type + ", fztime=" + fztime);
        for (int i = 0; i < itemArray.size(); i++) {
            sb.append(", ch").append(itemArray.keyAt(i)).append('=').append(itemArray.valueAt(i));
        }
        return sb.append('}').toString();
    }
}
