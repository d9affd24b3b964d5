/*
 * Carries product metadata as a Gson-mapped bean with Lombok-generated accessors. Every field has
 * @Expose, so all fields are read and written when Gson honours that annotation.
 */
package net.dalvovel.nb.bean.aep.product;

import com.google.gson.annotations.Expose;
import lombok.Data;

@Data
public class Product {

    /**
     * Primitive fields stay 0 when absent from JSON, so a missing value cannot be told apart from
     * an explicit zero.
     */
    @Expose
    private long   productId;
    @Expose
    private String productName;
    @Expose
    private String tenantId;
    @Expose
    private String productDesc;
    @Expose
    private int productType ;
    @Expose
    private int  secondaryType;
    @Expose
    private int thirdType;
    @Expose
    private int    productProtocol;
    @Expose
    private int authType;
    @Expose
    private int    payloadFormat;
    @Expose
    private long createTime;
    @Expose
    private long   updateTime;
    @Expose
    private int networkType;
    @Expose
    private int    endpointFormat;
    @Expose
    private int powerModel;
    @Expose
    private String apiKey;
    @Expose
    private int    onlineDeviceCount;
    @Expose
    private int deviceCount;
    @Expose
    private String productTypeValue;
    @Expose
    private String secondaryTypeValue;
    @Expose
    private String thirdTypeValue;
    @Expose
    private int encryptionType;
    @Expose
    private String rootCert;
    @Expose
    private String createBy;
    @Expose
    private String updateBy;
    @Expose
    private String tupDeviceModel;
    @Expose
    private int accessType;
    @Expose
    private int    nodeType;
    @Expose
    private int    tupIsThrough;
    @Expose
    private int    dataEncryption;
    @Expose
    private int lwm2mEdrxTime;


    /**
     * Long.valueOf parses the text, so a null or non-numeric productId throws
     * NumberFormatException. Every other field keeps its default of zero or null.
     */
    public Product(String productId, String productName) {
        this.productId = Long.valueOf(productId);
        this.productName = productName;
    }
}
