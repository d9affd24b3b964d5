/*
 * Declares two callbacks, one taking a String and one taking a BaseResponse, which every view
 * interface here inherits.
 */
package net.dalvovel.nb.view;

import net.dalvovel.nb.bean.BaseResponse;

public interface IBaseView {

    void errProcess(String method);

    void failure(BaseResponse reason);
}
