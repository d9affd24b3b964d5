/*
 * Implements every callback of AepListener with an empty body, so a caller can subclass it and
 * override only the callbacks it needs. Any callback left alone does nothing: a response is
 * discarded, and a failure's Throwable is neither logged nor rethrown. Because the class is
 * concrete rather than abstract, it can also be instantiated directly as a listener that ignores
 * every event.
 */
package net.dalvovel.duobao.http.listener;

import java.util.List;

import net.dalvovel.duobao.database.entity.Record_EventReport;
import net.dalvovel.duobao.util.Result;
import net.dalvovel.nb.bean.BaseResponse;
import net.dalvovel.nb.bean.aep.command.CancelCommandRspResult;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandListRspResult;
import net.dalvovel.nb.bean.aep.command.QueryCommandRspResult;
import net.dalvovel.nb.bean.aep.device.BindDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.CreateDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceListRspResult;
import net.dalvovel.nb.bean.aep.device.QueryDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.QueryProductInfoByImeiRspResult;
import net.dalvovel.nb.bean.aep.device.UnbindDeviceRspResult;
import net.dalvovel.nb.bean.aep.device.UpdateDeviceRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventListRspResult;
import net.dalvovel.nb.bean.aep.ereport.QueryDeviceEventTotalRspResult;
import net.dalvovel.nb.bean.aep.model.QueryPropertyListRspResult;
import net.dalvovel.nb.bean.aep.model.QueryServiceListRspResult;

/**
 * 描述：AepSdk 接口的回调适配器，继承此对象可按需覆盖方法
 */
public class AepListenerAdapter extends AepListener {
    @Override
    public void onCreateDeviceRsp(CreateDeviceRspResult rspResult) {

    }

    @Override
    public void onUpdateDeviceRsp(UpdateDeviceRspResult rspResult) {

    }

    @Override
    public void onQueryDeviceRsp(QueryDeviceRspResult rspResult) {

    }

    @Override
    public void onQueryDeviceListRsp(QueryDeviceListRspResult rspResult) {

    }

    /**
     * Receives the BaseResponse produced for a delete; the default ignores it whether it reports
     * success or an error.
     */
    @Override
    public void onDeleteDeviceRsp(BaseResponse errResult) {

    }

    @Override
    public void onBindDeviceRsp(BindDeviceRspResult rspResult) {

    }

    @Override
    public void onUnbindDeviceRsp(UnbindDeviceRspResult rspResult) {

    }

    @Override
    public void onQueryDeviceEventTotalRsp(QueryDeviceEventTotalRspResult rspResult) {

    }

    @Override
    public void onQueryDeviceEventListRsp(QueryDeviceEventListRspResult rspResult) {

    }

    @Override
    public void onCreateCommandRsp(CreateCommandRspResult rspResult) {

    }

    @Override
    public void onQueryCommandRsp(QueryCommandRspResult rspResult) {

    }

    @Override
    public void onQueryCommandListRsp(QueryCommandListRspResult rspResult) {

    }

    @Override
    public void onCancelCommandRsp(CancelCommandRspResult rspResult) {

    }

    @Override
    public void onQueryServiceListRsp(QueryServiceListRspResult rspResult) {

    }

    @Override
    public void onQueryPropertyListRsp(QueryPropertyListRspResult rspResult) {

    }

    @Override
    public void onQueryProductInfoByImeiRsp(QueryProductInfoByImeiRspResult rspResult) {

    }

    /**
     * Takes the Result wrapper rather than a platform bean; by default the wrapped list is
     * ignored, whether it is empty or not.
     */
    @Override
    public void onQueryEventReportRsp(Result<List<Record_EventReport>> rsp) {

    }

    /**
     * Failure defaults are empty too, so a subclass that overrides only onCreateDeviceRsp gets no
     * signal when creating a device fails; it must also override this method to observe the error.
     */
    @Override
    public void onCreateDeviceFailure(Throwable t) {

    }

    @Override
    public void onUpdateDeviceFailure(Throwable t) {

    }

    @Override
    public void onQueryDeviceFailure(Throwable t) {

    }

    @Override
    public void onQueryDeviceListFailure(Throwable t) {

    }

    @Override
    public void onDeleteDeviceFailure(Throwable t) {

    }

    @Override
    public void onBindDeviceFailure(Throwable t) {

    }

    @Override
    public void onUnbindDeviceFailure(Throwable t) {

    }

    @Override
    public void onQueryDeviceEventTotalFailure(Throwable t) {

    }

    @Override
    public void onQueryDeviceEventListFailure(Throwable t) {

    }

    @Override
    public void onCreateCommandFailure(Throwable t) {

    }

    @Override
    public void onQueryCommandFailure(Throwable t) {

    }

    @Override
    public void onQueryCommandListFailure(Throwable t) {

    }

    @Override
    public void onCancelCommandFailure(Throwable t) {

    }

    @Override
    public void onQueryServiceListFailure(Throwable t) {

    }

    @Override
    public void onQueryPropertyListFailure(Throwable t) {

    }

    @Override
    public void onQueryProductInfoByImeiFailure(Throwable t) {

    }

    /**
     * Last of the seventeen failure defaults; each pairs with the response method of the same
     * operation name above.
     */
    @Override
    public void onQueryEventReportFailure(Throwable t) {

    }
}
