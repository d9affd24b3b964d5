/*
 * Holds one page of a paged product response: page number, page size, total count and that page's
 * products.
 */
package net.dalvovel.nb.bean.aep.product;

import com.google.gson.annotations.Expose;

import java.util.List;

import lombok.Data;

@Data
public class ProductRspBody {
    @Expose
    private Integer pageNum;
    @Expose
    private Integer pageSize;
    @Expose
    private Integer total;
    @Expose
    private List<Product> list;
}
