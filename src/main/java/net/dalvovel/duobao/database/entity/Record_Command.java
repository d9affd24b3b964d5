/*
 * Tracks one command sent to a device and how its result changes over time. A record is built
 * either from a CommandDetail or from a CreateCommandRspBody plus a service id, then updated by
 * one of three updateResult overloads as responses arrive; the no-argument constructor leaves
 * every field null. resultCode is kept as a status name string, and only the DeviceCommandRspMsg
 * overload checks ResultCode ordering, so that the status moves only forward. id is separate from
 * commandId, and no constructor sets it.
 */
package net.dalvovel.duobao.database.entity;

import java.util.Map;

import net.dalvovel.nb.bean.CommandDetail;
import net.dalvovel.nb.bean.ResultCode;
import net.dalvovel.nb.bean.aep.command.CommandInfo;
import net.dalvovel.nb.bean.aep.command.CreateCommandRspBody;
import net.dalvovel.nb.bean.mq.DeviceCommandRspMsg;

public class Record_Command {

    Integer id;

    Integer commandId;

    String productId;

    String deviceId;

    String serviceIdentify;

    String command;

    String createBy;

    Long createTime;

    Long finishTime;

    String resultCode;

    String resultDetail;

    public Record_Command(CommandDetail commandDetail){
        // Results from commandDetail are dereferenced directly, so a null product id or result
        // code throws NullPointerException; finishTime and resultDetail stay null.
        this.commandId = Integer.valueOf(commandDetail.getCommandId());
        this.productId = commandDetail.getProductId().toString();
        this.deviceId = commandDetail.getDeviceId();
        this.serviceIdentify = commandDetail.getServiceIdentify();
        this.command = commandDetail.getCommand();
        this.createBy = commandDetail.getCreateBy();
        this.createTime = commandDetail.getCreateTime();
        this.resultCode = commandDetail.getResultCode().name();
    }

    public Record_Command(CreateCommandRspBody createCommandRspBody, String serviceId){
        this.commandId = Integer.valueOf(createCommandRspBody.getCommandId());
        this.productId = createCommandRspBody.getProductId().toString();
        this.deviceId = createCommandRspBody.getDeviceId();
        this.serviceIdentify = serviceId;
        this.command = createCommandRspBody.getCommand();
        this.createBy = createCommandRspBody.getCreateBy();
        this.createTime = createCommandRspBody.getCreateTime();
        // This one status text is mapped to the name SAVED, matching the name form that resultCode
        // holds elsewhere and that ResultCode.getByName later receives. Calling equals on the
        // literal means a null status is stored as null rather than throwing.
        if("指令已保存".equals(createCommandRspBody.getCommandStatus())){
            this.resultCode = "SAVED";
        }else{
            this.resultCode = createCommandRspBody.getCommandStatus();
        }

    }

    public Record_Command() {}



    public void updateResult(DeviceCommandRspMsg deviceCommandRspMsg){
        // The raw Map cast expects the result to be a Map with resultCode and resultDetail keys; a
        // missing key makes toString throw NullPointerException.
        Map resultMap = (Map) deviceCommandRspMsg.getResult();
        ResultCode legacy = ResultCode.getByName(this.resultCode);
        ResultCode tobeminger = ResultCode.getByName(resultMap.get("resultCode").toString());
        // only move the status forward, never back to an earlier stage
        if(legacy.getCode() < tobeminger.getCode()){
            // For example, if the stored code's getCode() is 3 and the incoming one's is 2, the
            // stored name stays; with 3 and 4 it is replaced.
            this.resultCode = resultMap.get("resultCode").toString();
        }
        // The detail is written even when the code was not advanced, so after a skipped update it
        // may describe a different status than resultCode; finishTime is left untouched here.
        this.resultDetail = resultMap.get("resultDetail").toString();
    }

    /**
     * Overwrites the code and the detail with no ordering check, and stamps finishTime with the
     * wall clock in epoch milliseconds at the moment of the call.
     */
    public void updateResult(CommandDetail commandDetail){
        this.resultCode = commandDetail.getResultCode().name();
        this.resultDetail = commandDetail.getResultDetail();
        this.finishTime = System.currentTimeMillis();
    }

    /**
     * Copies only the result code string; resultDetail and finishTime keep their previous values,
     * and the rest is console output.
     */
    public void updateResult(CommandInfo info) {
        this.resultCode = info.getResultCode();
        System.out.println("更新本地数据库11：" + info.toString());
        // The null check guards the getClass call, which would throw on a null message.
        if (info.getResultMessage() != null) {
            System.out.println("更新本地数据库22：" + info.getResultMessage().getClass().getSimpleName() + ", " + info.getResultMessage());
        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCommandId() {
        return commandId;
    }

    public void setCommandId(Integer commandId) {
        this.commandId = commandId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getServiceIdentify() {
        return serviceIdentify;
    }

    public void setServiceIdentify(String serviceIdentify) {
        this.serviceIdentify = serviceIdentify;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    @Override
    public String toString() {
        return "Record_Command{" +
                "id=" + id +
                ", commandId=" + commandId +
                ", productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", serviceIdentify='" + serviceIdentify + '\'' +
                ", command='" + command + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime=" + createTime +
                ", finishTime=" + finishTime +
                ", resultCode='" + resultCode + '\'' +
                ", resultDetail='" + resultDetail + '\'' +
                '}';
    }

}
