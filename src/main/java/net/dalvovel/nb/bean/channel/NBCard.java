/*
 * Describes a card record keyed by an NBCardPK holding the ICCID, together with its MSISDN, IMSI,
 * audit dates, creator and linked closing-plate QR info. Gson serializes the @Expose fields, and
 * Lombok's @Data supplies accessors, equals and hashCode.
 */
package net.dalvovel.nb.bean.channel;

import com.google.gson.annotations.Expose;

import java.util.Date;

import lombok.Data;
import net.dalvovel.nb.bean.qr.QRInfo_closingPlate;

@Data
public class NBCard implements Cloneable{
    @Expose
    private NBCardPK nbCardPK;
    @Expose
    private String msisdn;
    @Expose
    private String imsi;
    @Expose
    private Date createData;
    @Expose
    private Date updateDate;
    @Expose
    private Integer createBy;
    @Expose
    private QRInfo_closingPlate closingPlate;

    public NBCard() {
    }

    public NBCard(NBCardPK nbCardPK) {
        this.nbCardPK = nbCardPK;
    }

    public NBCard(NBCardPK nbCardPK, String msisdn, String imsi, Date createData, Date updateDate, Integer createBy, QRInfo_closingPlate closingPlate) {
        this.nbCardPK = nbCardPK;
        this.msisdn = msisdn;
        this.imsi = imsi;
        this.createData = createData;
        this.updateDate = updateDate;
        this.createBy = createBy;
        this.closingPlate = closingPlate;
    }

    /**
     * The copy is shallow: the clone shares nbCardPK, both dates and closingPlate with the
     * original. Changing the key's iccid through one object therefore changes it for both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
