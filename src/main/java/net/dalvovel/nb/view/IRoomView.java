/*
 * Adds two callbacks that take T, for room save and room delete results.
 */
package net.dalvovel.nb.view;

public interface IRoomView<T> extends IBaseView {
    void saveRoomRsp(T t);
    void delRoomRsp(T t);
}
