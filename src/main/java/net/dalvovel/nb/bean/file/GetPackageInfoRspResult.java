/*
 * Adds package details to the shared BaseResponse fields; callSuper=true makes equals and hashCode
 * compare the inherited fields too.
 */
package net.dalvovel.nb.bean.file;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.dalvovel.nb.bean.BaseResponse;

//获取软件包信息响应参数
@Data
@EqualsAndHashCode(callSuper=true)
public class GetPackageInfoRspResult extends BaseResponse{
	/**
	 * Gson reads and writes this field under the JSON key "result", not its Java name.
	 */
	@Expose
	@SerializedName("result")
	GetPackageInfo packageInfo;
	
}
