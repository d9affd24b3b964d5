/*
 * Adds two callbacks, showRealData and showRealDataRCD, each receiving one T.
 */
package net.dalvovel.nb.view;

public interface IRealDataView<T> extends IBaseView {
    void showRealData(T t);
    void showRealDataRCD(T t);
}
