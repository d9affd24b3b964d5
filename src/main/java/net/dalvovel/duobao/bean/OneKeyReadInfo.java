/*
 * Collects per-command result records for a one-key read in a two-level map of String keys whose
 * leaves are lists of Detail. Each Detail stores a command id, result code, optional reason and
 * timestamp, with one literal status text normalized to the SAVED result code name. Lombok @Data
 * generates accessors for the flag and the map.
 */
package net.dalvovel.duobao.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;
import net.dalvovel.nb.bean.ResultCode;

@Data
public class OneKeyReadInfo {
    Boolean flag;

    /**
     * The outer map is a plain HashMap, while each inner map is a ConcurrentHashMap; only the
     * inner level tolerates concurrent updates.
     */
    Map<String, ConcurrentHashMap<String,List<Detail>>> deviceAndCommandId = new HashMap<>();

    public static class Detail{
        public String commandId;
        public String resultCode;
        public String resultReason;
        public String timestamp;

        public Detail(String commandId, String resultCode, String timestamp) {
            this.commandId = commandId;
            // Maps the literal saved-status text onto ResultCode.SAVED's name, so records from
            // both sources compare as the same code string; any other value, null included, is
            // stored unchanged.
            if("指令已保存".equals(resultCode)){
                this.resultCode = ResultCode.SAVED.name();
            }else {
                this.resultCode = resultCode;
            }
            this.timestamp = timestamp;
        }

        /**
         * Same normalization as the three-argument constructor, which leaves resultReason null so
         * toString prints it as null.
         */
        public Detail(String commandId, String resultCode, String resultReason, String timestamp) {
            this.commandId = commandId;
            if("指令已保存".equals(resultCode)){
                this.resultCode = ResultCode.SAVED.name();
            }else {
                this.resultCode = resultCode;
            }
            this.timestamp = timestamp;
            this.resultReason = resultReason;
        }

        @Override
        public String toString() {
            return "Detail{" +
                    "commandId='" + commandId + '\'' +
                    ", resultCode='" + resultCode + '\'' +
                    ", resultReason='" + resultReason + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
