/*
 * Declares ten callbacks, each taking one T, for listing, creating, deleting and updating device
 * groups, for querying, binding and unbinding group–device relations, and for finding groups by
 * device or by user.
 */
package net.dalvovel.nb.view;

public interface IGroupInfoView<T> extends IBaseView {

    void queryDeviceGroupListRsp(T t);

    void createDeviceGroupRsp(T t);

    void deleteDeviceGroupRsp(T t);

    void updateDeviceGroupRsp(T t);

    void queryGroupRelationDeviceListRsp(T t);

    void queryGroupUnRelationDeviceListRsp(T t);

    void bindDeviceGroupRelationRsp(T t);

    void unbindDeviceGroupRelationRsp(T t);

    void getGroupDetailByDeviceIdRsp(T t);

    void findGroupByUserIdRsp(T t);
}
