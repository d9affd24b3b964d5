/*
 * Holds the version details of a software package returned for an update check; Lombok @Data
 * generates its accessors, equals and hashCode.
 */
package net.dalvovel.nb.bean.file;

import com.google.gson.annotations.Expose;

import lombok.Data;

//获取软件包信息
@Data
public class GetPackageInfo {
	@Expose
	Boolean appUpdate;//是否存在程序升级包
	@Expose
	String preVersion;//前一个版本的版本号
	@Expose
	String nextVersion;//当前包的下一个版本号
	@Expose
	String latestVersion;//服务器上的最新版本号
	@Expose
	Boolean curExist;//当前版本是否存在
	
}
