/*
 * Declares six callbacks, each taking one T, for device lists, binding to households, QR info and
 * device sharing.
 */
package net.dalvovel.nb.view;

public interface IDeviceView<T> extends IBaseView {
    void showDeviceList(T t);

    void unbindHouseholdRspResult(T t);

    void bindHouseholdRspResult(T t);

    void showQRInfoList(T t);

    void shareDeviceToUserRspResult(T t);

    void unShareDeviceToUserRspResult(T t);
}
