/*
 * Declares five callbacks, each taking one T, for current, voltage, reset, energy and
 * leakage-current freeze data.
 */
package net.dalvovel.nb.view;

public interface IFreezeDataView<T> extends IBaseView {

    void showCurrentStatFreezeData(T t);

    void showVoltageStatFreezeData(T t);

    void showResetStatFreezeData(T t);

    void showElectricEnergyFreezeData(T t);

    void showLeakageCurrentFreezeData(T t);
}
