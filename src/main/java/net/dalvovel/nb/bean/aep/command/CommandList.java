/*
 * One page of command records with page number, page size and total count; list holds raw
 * CommandInfo entries, so their payload types stay unparameterised.
 */
package net.dalvovel.nb.bean.aep.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class CommandList {
    /**页码*/
    @Expose
    private Long pageNum;
    /**页大小*/
    @Expose
    private Long pageSize;
    /**总数*/
    @Expose
    private Long total;
    /**命令对象列表*/
    @Expose @SerializedName("list")
    private List<CommandInfo> list;


}
