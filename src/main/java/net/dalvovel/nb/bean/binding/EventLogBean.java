/*
 * Holds one event log entry with happen and recovery times, text and an integer flag, plus display
 * getters that fall back to "-". Flag 0 is the case where the recovery time is shown and merged
 * in; any other flag uses the happen time instead.
 */
package net.dalvovel.nb.bean.binding;

import java.text.SimpleDateFormat;

import lombok.Data;

@Data
public class EventLogBean implements Cloneable{
    String happenTime;
    String recoveryTime;
    String content;
    Integer flag;


    public EventLogBean() {
    }

    public EventLogBean(String happenTime, String recoveryTime, String content, Integer flag) {
        this.happenTime = happenTime;
        this.recoveryTime = recoveryTime;
        this.content = content;
        this.flag = flag;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Merges an incoming entry: with flag 0 only its recovery time is taken, with any other flag
     * only its happen time, while flag and content are always overwritten. A null flag on the
     * argument throws when unboxed for the comparison.
     */
    public void update(EventLogBean eventLogBean){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        if (eventLogBean.getFlag()==0){
            this.recoveryTime = eventLogBean.getRecoveryTime();
        }else {
            this.happenTime = eventLogBean.getHappenTime();
        }
        this.flag = eventLogBean.flag;
        this.content = eventLogBean.getContent();

    }

    public String getHappenTime_r() {
        if (happenTime==null || happenTime.isEmpty())
            return "-";
        return happenTime;
    }

    /**
     * Gives the recovery time only when flag is 0. A null flag, a null or empty time or a nonzero
     * flag all give "-".
     */
    public String getRecoveryTime_r() {
        if (flag==null || recoveryTime==null || recoveryTime.isEmpty())
            return "-";
        if (flag!=0)
            return  "-";
        return recoveryTime;
    }

    public String getContent_r() {
        if (content==null)
            return "-";
        return content;
    }

    /**
     * The _r setters do nothing, so writes to these display properties leave the raw fields
     * unchanged.
     */
    public void setHappenTime_r(String happenTime) {
    }

    public void setRecoveryTime_r(String recoveryTime) {
    }

    public void setContent_r(String content) {

    }
}
