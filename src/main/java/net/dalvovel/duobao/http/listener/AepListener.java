/*
 * Declares the callback contract for AEP device, command, event and model operations as an
 * abstract class whose methods are all abstract. Each of the seventeen operations has one response
 * method and one failure method. The response method takes that operation's result object and the
 * failure method takes a Throwable, so a concrete subclass must implement all thirty-four. The
 * response parameter types mirror the return types of the matching AepService methods.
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
 * 描述：AepSdk 接口的回调声明
 */

public abstract class AepListener {
    /**
     * Response callbacks take the result type that the matching AepService call declares. For
     * example, CreateDevice returns Call<CreateDeviceRspResult> and this method takes
     * CreateDeviceRspResult.
     */
    public abstract void onCreateDeviceRsp(CreateDeviceRspResult rspResult);

    public abstract void onUpdateDeviceRsp(UpdateDeviceRspResult rspResult);

    public abstract void onQueryDeviceRsp(QueryDeviceRspResult rspResult);

    public abstract void onQueryDeviceListRsp(QueryDeviceListRspResult rspResult);

    /**
     * Deletion has no dedicated result class, even though the parameter is named errResult: the
     * argument is the general BaseResponse that AepService.DeleteDevice returns.
     */
    public abstract void onDeleteDeviceRsp(BaseResponse errResult);

    public abstract void onBindDeviceRsp(BindDeviceRspResult rspResult);

    public abstract void onUnbindDeviceRsp(UnbindDeviceRspResult rspResult);

    public abstract void onQueryDeviceEventTotalRsp(QueryDeviceEventTotalRspResult rspResult);

    public abstract void onQueryDeviceEventListRsp(QueryDeviceEventListRspResult rspResult);

    public abstract void onCreateCommandRsp(CreateCommandRspResult rspResult);

    public abstract void onQueryCommandRsp(QueryCommandRspResult rspResult);

    public abstract void onQueryCommandListRsp(QueryCommandListRspResult rspResult);

    public abstract void onCancelCommandRsp(CancelCommandRspResult rspResult);

    public abstract void onQueryServiceListRsp(QueryServiceListRspResult rspResult);

    public abstract void onQueryPropertyListRsp(QueryPropertyListRspResult rspResult);

    public abstract void onQueryProductInfoByImeiRsp(QueryProductInfoByImeiRspResult rspResult);

    /**
     * The only response callback that takes the project's own Result wrapper, here over a list of
     * Record_EventReport, matching the body type of AepService.QueryEventReport.
     */
    public abstract void onQueryEventReportRsp(Result<List<Record_EventReport>> rsp);

    /**
     * Failure callbacks receive only the Throwable, not the request or device id, so an
     * implementation that needs to tell concurrent requests apart must track that itself.
     */
    public abstract void onCreateDeviceFailure(Throwable t);

    public abstract void onUpdateDeviceFailure(Throwable t);

    public abstract void onQueryDeviceFailure(Throwable t);

    public abstract void onQueryDeviceListFailure(Throwable t);

    public abstract void onDeleteDeviceFailure(Throwable t);

    public abstract void onBindDeviceFailure(Throwable t);

    public abstract void onUnbindDeviceFailure(Throwable t);

    public abstract void onQueryDeviceEventTotalFailure(Throwable t);

    public abstract void onQueryDeviceEventListFailure(Throwable t);

    public abstract void onCreateCommandFailure(Throwable t);

    public abstract void onQueryCommandFailure(Throwable t);

    public abstract void onQueryCommandListFailure(Throwable t);

    public abstract void onCancelCommandFailure(Throwable t);

    public abstract void onQueryServiceListFailure(Throwable t);

    public abstract void onQueryPropertyListFailure(Throwable t);

    public abstract void onQueryProductInfoByImeiFailure(Throwable t);

    public abstract void onQueryEventReportFailure(Throwable t);

}
