/*
 * Extends IBaseView with two callbacks, each receiving one T.
 */
package net.dalvovel.nb.view;

public interface IEventReportView<T> extends IBaseView {
    void showEventReport(T eventReportBean);

    void rspEventReport(T t);
}
