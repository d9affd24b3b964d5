/*
 * Adds two callbacks that take T, for app package info and for download.
 */
package net.dalvovel.nb.view;

public interface IFileView<T> extends IBaseView {
    void getAppPackageInfoRsp(T t);

    void downloadAppPackageRsp(T t);
}
