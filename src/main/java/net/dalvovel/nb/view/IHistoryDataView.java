/*
 * Extends IBaseView with a single callback that receives one T.
 */
package net.dalvovel.nb.view;

public interface IHistoryDataView<T> extends IBaseView {

    void showHistoryData(T t);
}
