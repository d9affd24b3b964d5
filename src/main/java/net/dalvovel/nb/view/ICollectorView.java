/*
 * Declares nine callbacks, each taking one T, for adding, deleting and updating channels, groups
 * and sub-routes, on top of IBaseView's two callbacks.
 */
package net.dalvovel.nb.view;

public interface ICollectorView<T> extends IBaseView {

    void addChannelBeanRsp(T t);

    void delChannelBeanRsp(T t);

    void updateChannelBeanRsp(T t);

    void addGroupBeanRsp(T t);

    void delGroupBeanRsp(T t);

    void updateGroupBeanRsp(T t);

    void addSubRouteBeanRsp(T t);

    void delSubRouteBeanRsp(T t);

    void updateSubRouteBeanRsp(T t);
}
