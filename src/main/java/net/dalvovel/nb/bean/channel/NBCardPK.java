/*
 * Wraps the ICCID in its own serializable, cloneable key object. Lombok's @Data bases equals and
 * hashCode on iccid alone.
 */
package net.dalvovel.nb.bean.channel;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Data;

@Data
public class NBCardPK implements Serializable, Cloneable {

    @Expose
    private String iccid;

    public NBCardPK() {
    }

    public NBCardPK(String iccid) {
        this.iccid = iccid;
    }

    /**
     * iccid is an immutable String, so the copy is independent of the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
