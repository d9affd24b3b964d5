/*
 * Declares five callbacks that take T: one for app info and four for the alarm, error-code,
 * load-type-map and privacy-code configurations.
 */
package net.dalvovel.nb.view;

public interface IParamView<T> extends IBaseView {
    void getAppInfoRsp(T t);

    void getAlarmConfigurationRsp(T t);

    void getErrCodeConfigurationRsp(T t);

    void getLoadTypeMapConfigurationRsp(T t);

    void getPrivacyCodeConfigurationRsp(T t);
}
