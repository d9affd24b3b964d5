/*
 * Holds one service definition as a Gson-mapped bean with Lombok-generated accessors. Its clone is
 * shallow, so a copy shares the properties and parameters lists with the original.
 */
package net.dalvovel.nb.bean.aep.model;

import com.google.gson.annotations.Expose;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ServiceInfo implements Serializable, Cloneable {

    @Expose
    private Long                 serviceId;
    @Expose
    private String               serviceFlag;
    @Expose
    private String               serviceName;
    @Expose
    private Long                 serviceType;
    @Expose
    private Long                 eventType;
    @Expose
    private String               description;
    @Expose
    private List<PropertyInfo>   properties;
    @Expose
    private List<Object>         parameters;
    @Expose
    private EnumServiceType cmdIssueType;

    /**
     * Object.clone copies only field references, so adding to the properties list of a copy also
     * changes the original's list.
     */
    public ServiceInfo clone() throws CloneNotSupportedException {
        return (ServiceInfo) super.clone();
    }

}
