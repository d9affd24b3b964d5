/*
 * Carries one route change over EventBus. Each constructor fixes the TYPE and fills only the
 * fields that kind of change uses, leaving the rest null. The add and update constructors build a
 * fresh SubRouteBean from their arguments. The delete, progress and generic constructors store
 * plain ids, channels, result codes or payload types. Setters let a sender adjust any field after
 * construction. equals, hashCode and toString cover all nine fields, and two null fields count as
 * equal.
 */
package net.dalvovel.duobao.eventbusMsg;

import net.dalvovel.duobao.adapter.recycler.DisplayAdapter;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.collector.SubRouteBean;

/**
 * 路由变更的 EventBus 消息
 */
public class RouteMsg {
    /**
     * Each kind carries an int code. The codes are not contiguous: 1 to 3 for list edits, and 10
     * to 14 for the others.
     */
    public enum TYPE {
        ADD(1), UPDATE(2), DELETE(3),
        ON_OFF(10), ROUTE_CHANGE(11),
        REALINFO_UPDATE(12),
        PROGRESS_UPDATE(13),
        FLUSH_STATUS(14);
        int type;
        TYPE(int type) {
            this.type = type;
        }
    }

    /**
     * All fields are package-private and nullable. Which ones hold values depends on the
     * constructor used; for example, a DELETE message has no subRouteBean.
     */
    TYPE type;
    SubRouteBean subRouteBean;
    Integer qrInfoId;
    Integer channelNum;
    Integer chN;
    String phase;
    Boolean bFlush;
    DisplayAdapter.PAYLOAD_TYPE payloadType;
    ResultCode resultCode;

    /**
     * Lets equals stay symmetric with subclasses: a subclass that overrides this can refuse
     * equality with a plain RouteMsg.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RouteMsg;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RouteMsg)) return false;
        RouteMsg other = (RouteMsg) o;
        // The other object is asked too, so a subclass that narrows canEqual is never reported
        // equal to a base instance.
        if (!other.canEqual(this)) return false;
        // Every field is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise the field's own equals decides.
        if (this.getType() == null ? other.getType() != null : !this.getType().equals(other.getType())) return false;
        if (this.getSubRouteBean() == null ? other.getSubRouteBean() != null : !this.getSubRouteBean().equals(other.getSubRouteBean())) return false;
        if (this.getQrInfoId() == null ? other.getQrInfoId() != null : !this.getQrInfoId().equals(other.getQrInfoId())) return false;
        if (this.getChannelNum() == null ? other.getChannelNum() != null : !this.getChannelNum().equals(other.getChannelNum())) return false;
        if (this.getChN() == null ? other.getChN() != null : !this.getChN().equals(other.getChN())) return false;
        if (this.getPhase() == null ? other.getPhase() != null : !this.getPhase().equals(other.getPhase())) return false;
        if (this.getBFlush() == null ? other.getBFlush() != null : !this.getBFlush().equals(other.getBFlush())) return false;
        if (this.getPayloadType() == null ? other.getPayloadType() != null : !this.getPayloadType().equals(other.getPayloadType())) return false;
        if (this.getResultCode() == null ? other.getResultCode() != null : !this.getResultCode().equals(other.getResultCode())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 59 and adding 43 for a null
        // field, so equal messages hash alike. With every field null, the first two steps give
        // 1*59+43 = 102 and 102*59+43 = 6061. Later steps may overflow, and int arithmetic simply
        // wraps.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.getType() == null ? 43 : this.getType().hashCode());
        result = result * PRIME + (this.getSubRouteBean() == null ? 43 : this.getSubRouteBean().hashCode());
        result = result * PRIME + (this.getQrInfoId() == null ? 43 : this.getQrInfoId().hashCode());
        result = result * PRIME + (this.getChannelNum() == null ? 43 : this.getChannelNum().hashCode());
        result = result * PRIME + (this.getChN() == null ? 43 : this.getChN().hashCode());
        result = result * PRIME + (this.getPhase() == null ? 43 : this.getPhase().hashCode());
        result = result * PRIME + (this.getBFlush() == null ? 43 : this.getBFlush().hashCode());
        result = result * PRIME + (this.getPayloadType() == null ? 43 : this.getPayloadType().hashCode());
        result = result * PRIME + (this.getResultCode() == null ? 43 : this.getResultCode().hashCode());
        return result;
    }

    public void setBFlush(Boolean bFlush) {
        this.bFlush = bFlush;
    }

    public void setChN(Integer chN) {
        this.chN = chN;
    }

    public void setChannelNum(Integer channelNum) {
        this.channelNum = channelNum;
    }

    public void setPayloadType(DisplayAdapter.PAYLOAD_TYPE payloadType) {
        this.payloadType = payloadType;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setQrInfoId(Integer qrInfoId) {
        this.qrInfoId = qrInfoId;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public void setSubRouteBean(SubRouteBean subRouteBean) {
        this.subRouteBean = subRouteBean;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RouteMsg(type=" + this.getType() + ", subRouteBean=" + this.getSubRouteBean() + ", qrInfoId=" + this.getQrInfoId() + ", channelNum=" + this.getChannelNum() + ", chN=" + this.getChN() + ", phase=" + this.getPhase() + ", bFlush=" + this.getBFlush() + ", payloadType=" + this.getPayloadType() + ", resultCode=" + this.getResultCode() + ")";
    }

    public RouteMsg.TYPE getType() {
        return this.type;
    }

    public SubRouteBean getSubRouteBean() {
        return this.subRouteBean;
    }

    public Integer getQrInfoId() {
        return this.qrInfoId;
    }

    public Integer getChannelNum() {
        return this.channelNum;
    }

    public Integer getChN() {
        return this.chN;
    }

    public String getPhase() {
        return this.phase;
    }

    public Boolean getBFlush() {
        return this.bFlush;
    }

    public DisplayAdapter.PAYLOAD_TYPE getPayloadType() {
        return this.payloadType;
    }

    public ResultCode getResultCode() {
        return this.resultCode;
    }

    /**
     * add
     */
    public RouteMsg(Integer qrInfoId, String phase, Integer nChn, String channelName, Integer b_chn, Boolean bFlush) {
        // qrInfoId and channelNum stay null in an ADD message; the id travels only inside
        // subRouteBean. The bFlush argument only decides chN, and the bFlush field is left unset.
        this.type = TYPE.ADD;
        this.phase = phase;
        // channelName must be non-null because it is trimmed. When b_chn is given, nChn must also
        // be non-null because both are unboxed. The fourth argument is true only when b_chn equals
        // nChn.
        subRouteBean = new SubRouteBean(
                phase,
                nChn,
                channelName.trim(),
                b_chn!=null&&b_chn.intValue()==nChn.intValue(),
                qrInfoId
                );
        // chN keeps b_chn unless either channel is null, or bFlush is true and the two channels
        // differ. For b_chn=3 and nChn=5, chN is 3 when bFlush is null or false, and null when it
        // is true. For b_chn=5 and nChn=5, chN is 5 either way.
        if ( b_chn==null || nChn==null
                    || (bFlush!=null&&bFlush==true
                    && b_chn.intValue()!=nChn.intValue()
                            )
                ) {
            this.chN = null;
        } else {
            this.chN = b_chn;
        }
    }

    /**
     * update
     */
    public RouteMsg(SubRouteBean subRouteBean_old, String phase, String channelName_new, Integer chN) {
        // Takes the channel and the fourth bean value from the old bean and the name from
        // channelName_new. chN goes into the slot the add constructor fills with qrInfoId, and
        // this.chN itself stays null. subRouteBean_old must be non-null.
        this.type = TYPE.UPDATE;
        this.phase = phase;
        this.subRouteBean = new SubRouteBean(
                phase,
                subRouteBean_old.getCh(),
                channelName_new, // new
                subRouteBean_old.getB_nPhase(),
                chN
                );
        // The new bean keeps the old bean's id.
        this.subRouteBean.setId(subRouteBean_old.getId());
    }

    /**
     * delete
     */
    public RouteMsg(Integer qrInfoId, String phase, Integer nChn, Integer b_chn) {
        // Carries no SubRouteBean; the route is described only by qrInfoId, channelNum and chN.
        this.type = TYPE.DELETE;
        this.phase = phase;
        this.qrInfoId = qrInfoId;
        this.channelNum = nChn;
        this.chN = b_chn;
    }

    /**
     * update
     */
    public RouteMsg(Integer qrInfoId, String phase, Integer nChn, String channelName) {
        // Unlike the other UPDATE constructor, no id is copied and the fourth bean argument is
        // null.
        this.type = TYPE.UPDATE;
        this.phase = phase;
        this.subRouteBean = new SubRouteBean(
                phase,
                nChn,
                channelName,
                null,
                qrInfoId
                );
    }


    /**
     * Progress report: only type, qrInfoId and resultCode are set.
     */
    public RouteMsg(Integer qrInfoId, ResultCode resultCode) {
        this.type = TYPE.PROGRESS_UPDATE;
        this.qrInfoId = qrInfoId;
        this.resultCode = resultCode;
    }

    /**
     * The caller picks any TYPE, for example ON_OFF or FLUSH_STATUS, together with a payload type;
     * all other fields stay null.
     */
    public RouteMsg(RouteMsg.TYPE type, Integer qrInfoId, DisplayAdapter.PAYLOAD_TYPE payloadType) {
        this.type = type;
        this.qrInfoId = qrInfoId;
        this.payloadType = payloadType;
    }

}
