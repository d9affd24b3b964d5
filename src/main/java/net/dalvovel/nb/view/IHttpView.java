/*
 * Merges IBaseView and fifteen other view interfaces into one, and adds eleven callbacks of its
 * own that take T. The fifteen are extended as raw types, so the callbacks inherited from them
 * take Object instead of T.
 */
package net.dalvovel.nb.view;

public interface IHttpView<T> extends IBaseView, ICollectorView, IDeviceView, IFreezeDataView,
        ICurveDataView, IGroupInfoView, IHouseHoldView, IRealDataView, IUserView, IRabbitView,
        IDataReportView, IFamilyView, IRoomView, IInviteView, IParamView, IFileView {
    void rspCreateCommand(T t);

    void rspDeviceParams(T t);

    void rspQueryCommand(T t);

    void rspQueryProductList(T t);

    void rspUpdateQRInfo(T t);

    void rspDeleteQRInfo(T t);

    void rspBindHousehold(T t);

    void rspUnbindHousehold(T t);

    void showProperty(T t);

    void showServerDeprecated(T t);

    void showServer(T t);
}
