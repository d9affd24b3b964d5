/*
 * Adds to IBaseView's pair a single callback that receives one T.
 */
package net.dalvovel.nb.view;

public interface ICurveDataView<T> extends IBaseView {
    void showCurveData(T t);
}
