/*
 * Adds three callbacks that take T, for find, save and delete results.
 */
package net.dalvovel.nb.view;

public interface IFamilyView<T> extends IBaseView {
    void findFamilyRsp(T t);
    void saveFamilyRsp(T t);
    void deleteFamilyRsp(T t);
}
