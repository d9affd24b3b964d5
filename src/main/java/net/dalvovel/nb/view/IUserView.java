/*
 * Adds two callbacks that take T, for user lookup and add-as-member results.
 */
package net.dalvovel.nb.view;

public interface IUserView<T> extends IBaseView {
    void findUserRsp(T t);

    void addAsMemberRsp(T t);
}
