/*
 * Adds one callback that receives a DataType along with the T value.
 */
package net.dalvovel.nb.view;

import net.dalvovel.nb.bean.DataType;

public interface IRabbitView<T> extends IBaseView {
    void showRabbitData(DataType dataType, T t);
}
