/*
 * One history record tying tenant, product and device ids to a service flag and content; Lombok
 * generates accessors, equality and toString.
 */
package net.dalvovel.nb.bean.history;

import com.google.gson.annotations.Expose;

import java.util.Date;

import lombok.Data;

@Data
public class HistoryData {

  @Expose
  private Integer id;
  @Expose
  private Date createDate;
  @Expose
  private String tenantId;
  @Expose
  private String productId;
  @Expose
  private String deviceId;
  @Expose
  private String serviceFlag;
  @Expose
  private String serviceContent;
}
