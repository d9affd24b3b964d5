/*
 * Declares eight callbacks, each taking one T, for household queries by user, by member or by
 * name, and for adding, updating and deleting households.
 */
package net.dalvovel.nb.view;

public interface IHouseHoldView<T> extends IBaseView {
    void getHouseholdGroupsRsp(T t);

    void getAllHouseHoldsByUserIdRsp(T t);

    void getSpecialHoseHoldByUserIdAndNameRsp(T t);

    void addHouseHoldRsp(T t);

    void updateHouseHoldRsp(T t);

    void delHouseHoldRsp(T t);

    void updateSubHouse(T t);

    void getAllHouseHoldsByMemberIdRsp(T t);
}
