package net.dalvovel.nb.bean.file;

import com.google.gson.annotations.Expose;

import java.io.File;

import lombok.Data;

//文件下载
@Data
public class DownloadPackageInfo {
	/*参数*/
	@Expose
	String oldVersionNumber;//当前软件版本
	@Expose
	String newVersionNumber;//下载的软件版本
	@Expose
	Long packageBreakPoint;//下载断点
	/*响应*/
	@Expose
	Boolean curExist;//当前版本是否存在
	File file;//下载的文件
	String downloadPath;//下载路径
	String downloadName;//文件名称
	Long currentPosition;//当前位置
	Long packageTotalSize;//总共大小
	
}
