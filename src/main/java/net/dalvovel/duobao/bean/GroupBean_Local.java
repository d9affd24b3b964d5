/*
 * Holds a numbered group of channels, each channel carrying integer meter readings, and makes both
 * groups and channels sortable by serial number. Lombok @Data generates the group's accessors,
 * equals, hashCode and toString.
 */
package net.dalvovel.duobao.bean;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GroupBean_Local implements Comparable<GroupBean_Local>{
    /**
     * Leaves every field null, including channels and showChannel; the numbered constructor
     * instead starts with an empty list and false.
     */
    public GroupBean_Local() {

    }

    Integer serialNum;
    String name;
    Boolean showChannel;
    List<ChannelBean> channels;

    public GroupBean_Local(Integer serialNum) {
        this.serialNum = serialNum;
        this.showChannel = false;
        this.channels = new ArrayList<>();
    }

    @Override
    public int compareTo(@NonNull GroupBean_Local o) {
        // Ascending by serial number, e.g. 3 against 5 gives -2; a null serialNum on either side
        // throws when unboxed.
        return this.serialNum - o.serialNum;
    }

    /**
     * Only serialNum is set on construction; every reading field stays null until assigned
     * directly.
     */
    public static class ChannelBean implements Comparable<ChannelBean>{
        public ChannelBean(Integer serialNum) {
            this.serialNum = serialNum;
        }

        public String name;
        public Integer fw_av_mrda;
        public Integer bw_av_mrda;
        public Integer fw_rv_mrda;
        public Integer bw_rv_mrda;
        public Integer active_power_a;
        public Integer reactive_power_a;
        public Integer current_a;
        public Integer voltage_a;
        public Integer serialNum;

        @Override
        public int compareTo(@NonNull ChannelBean o) {
            return this.serialNum - o.serialNum;
        }
    }
}
