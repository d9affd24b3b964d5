/*
 * Describes one property of a product model as Gson data with Lombok accessors, and can be copied
 * with clone.
 */
package net.dalvovel.nb.bean.aep.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyInfo implements Serializable, Cloneable {
    @Expose
    private Integer propertyId;

    @Expose
    private String propertyFlag;

    @Expose
    private String propertyName;

    @Expose
    private String dataType;

    @Expose
    private Long len;

    @Expose
    private String description;

    @Expose
    private String unit;

    @Expose
    private String unitName;

    /**
     * Object.clone makes a shallow field copy. Every field is an immutable Integer, String or
     * Long, so the copy shares no mutable state with the original.
     */
    @Override
    public PropertyInfo clone() throws CloneNotSupportedException{
        return (PropertyInfo) super.clone();
    }
}
