/*
 * Extends IBaseView with one callback whose T parameter is named eventBean.
 */
package net.dalvovel.nb.view;

public interface IEventDataView<T> extends IBaseView {
    void showEventData(T eventBean);
}
