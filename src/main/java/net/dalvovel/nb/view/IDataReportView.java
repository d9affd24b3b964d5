/*
 * Extends IBaseView with a single callback that receives one T.
 */
package net.dalvovel.nb.view;

public interface IDataReportView<T> extends IBaseView {
    void queryDataReportRsp(T t);
}
