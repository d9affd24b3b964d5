/*
 * Turns device-parameter replies from a metering node into status results, and keeps a per-node
 * cache of ten device-information parameters in a LiveData map. dealResult is the entry point.
 * When the reply carries a command identifier, dealResult matches it against the feature's
 * identifier list. processResponse then builds a four-element result list and a debug message for
 * the matched parameter. setBlock receives that list with a one-bit mask naming the parameter and
 * merges it into the ParamDeviceInfoStruct stored under the node's tag, creating the map or the
 * entry on first use. isGet and isSuccess read the stored lists back by position, so they depend
 * on the layout processResponse builds.
 */
package net.dalvovel.duobao.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Features.Meter.FeatureMeter_DeviceParam;
import com.st.BlueSTSDK.Node;
import com.st.BlueSTSDK.Utils.ByteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.duobao.activity.NodeMainActivity;
import net.dalvovel.duobao.util.Constant;

/**
 * As an Android ViewModel, the cached map lives as long as the ViewModel is retained by its owner,
 * not just as long as one activity instance.
 */
public class ParamDeviceInfoViewModel extends ViewModel {

    /**
     * Holds parameter structs keyed by node tag. It has no value until the first setBlock call
     * creates the map, so readers must expect null. Later updates change the map and its lists in
     * place without calling setValue again.
     */
    private MutableLiveData<Map<String, ParamDeviceInfoStruct>> mParamDeviceInfoLiveData = new MutableLiveData<>();

    /**
     * Exposes the mutable LiveData itself. Observers registered here fire only when setValue is
     * called, which in this class happens once, when setBlock first creates the map.
     */
    public MutableLiveData<Map<String, ParamDeviceInfoStruct>> getParamDeviceInfoLiveData() {
        return mParamDeviceInfoLiveData;
    }

    /**
     * Returns the current map, or null before any reply carrying a command identifier has been
     * stored. The returned map is the live instance that setBlock keeps editing.
     */
    public Map<String, ParamDeviceInfoStruct> getParamDeviceInfoValue() {
        return mParamDeviceInfoLiveData.getValue();
    }

    /**
     * Builds a CheckResult from one reply. reply[0] is the status byte: 0 means a write was
     * acknowledged, 1 means failure with the error code in reply[1], and processResponse treats
     * any other value as a read result. With no identifier, only the status is reported; with one,
     * the matched parameter is also cached. feature must be a FeatureMeter_DeviceParam whenever
     * commIdentify is non-null, or the cast throws ClassCastException. reply needs at least one
     * byte, and two when reply[0] is 1.
     */
    public CheckResult dealResult(NodeMainActivity context, Node node, byte[] commIdentify, byte[] reply, FeatureMeter feature) {
        // The result starts with whatever defaults CheckResult gives, and the branches below
        // overwrite ack, failCode and debugInfo only where they apply. So a status byte other than
        // 0 or 1 with no identifier, or an identifier matching no entry, returns those defaults.
        CheckResult cmdResult = new CheckResult();
        if (commIdentify == null) {   // 不带命令字
            if (reply[0] == 0) {  //　设置响应
                cmdResult.ack = CheckResult.AckType.ACK_OK;
                cmdResult.debugInfo = String.format("%s: 设备响应成功（未知命令）", node.getTag());
            } else if (reply[0] == 1) {  // 详细错误码，如果设置的错误码是0xFF，表示无回复
                // The error byte is copied as is. The message prints it with %x, which for a Byte
                // argument gives the unsigned form, e.g. (byte)0xFE prints as "fe" rather than as
                // a negative number.
                cmdResult.ack = CheckResult.AckType.ACK_FAULT;
                cmdResult.failCode = reply[1];

                // The cast makes 0xFF compare as the signed value -1, matching how reply bytes are
                // stored; without it the int 255 would never equal a byte.
                if (reply[1] == (byte)0xFF) {
                    cmdResult.debugInfo = String.format("%s: 设备没有响应", node.getTag());
                } else
                    cmdResult.debugInfo = String.format("%s: 设备响应错误，错误码：%x", node.getTag(), reply[1]);
            }
        } else {
            // The identifier list is indexed 0 to 9 in the same order as the mask bits used below.
            // It needs at least ten entries once the earlier comparisons fail, or get throws
            // IndexOutOfBoundsException.
            List<byte[]> commIdentifyArr = ((FeatureMeter_DeviceParam)feature).getIdentifyArr();
            // A fresh struct gets only the one matched field. setBlock either copies that field
            // into the existing entry, or stores this struct as a new entry whose other nine
            // fields stay null.
            ParamDeviceInfoStruct param = new ParamDeviceInfoStruct();

            // Only the first four bytes of each identifier are compared, so commIdentify must be
            // at least four bytes long. The first entry that matches wins and the rest are
            // skipped.
            if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(0), 0, 4)) {   //　通信地址
                param.commAddress = processResponse(context, node, "通信地址", cmdResult, reply, feature);
                // Each parameter gets its own bit, doubling from 1 for the first to 0x200 for the
                // tenth, which is how setBlock knows which field of param to copy.
                setBlock(node.getTag(), param, 1);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(1), 0, 4)) {   // 波特率
                param.baudRate = processResponse(context, node, "波特率", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 2);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(2), 0, 4)) {   // 协议版本号
                param.protocolVersion = processResponse(context, node, "协议版本号", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 4);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(3), 0, 4)) {   // 设备号
                param.deviceNumber = processResponse(context, node, "设备号", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 8);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(4), 0, 4)) {   // 设备型号
                param.deviceType = processResponse(context, node, "设备型号", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 0x10);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(5), 0, 4)) {   // 资产管理编码
                param.AMCNumber = processResponse(context, node, "资产管理编号", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 0x20);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(6), 0, 4)) {   // 生产日期
                param.dateOfManufacture = processResponse(context, node, "生产日期", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 0x40);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(7), 0, 4)) {   // 工厂代码
                param.factoryCode = processResponse(context, node, "工厂代码", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 0x80);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(8), 0, 4)) {   // 固件版本号
                param.firmwareVersion = processResponse(context, node, "固件版本号", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 0x100);
            } else if (ByteUtil.compareByteArray(commIdentify, 0, commIdentifyArr.get(9), 0, 4)) {   // 硬件版本号
                param.hardwareVersion = processResponse(context, node, "硬件版本号", cmdResult, reply, feature);
                setBlock(node.getTag(), param, 0x200);
            }
        }
        // The cached list is not returned here: callers receive only ack, failCode and debugInfo,
        // and read the parameter values through the LiveData map.
        return cmdResult;
    }

    /**
     * 处理命令发送后的回复结果
     */
    private List<Object> processResponse(NodeMainActivity context, Node node, String paramName, CheckResult cmdResult, byte[] reply, FeatureMeter feature) {
        // Result list layout by index: 0 is true, 1 is "get" or "set", 2 is the success flag.
        // Index 3 is "成功" for an acknowledged write, the error byte for a failure, or the
        // parameter string for a read. Every path reaching the switch with one of the ten names
        // yields exactly four elements, which setBlock relies on when it copies indices 0 to 3.
        List<Object> getSetResultList = new ArrayList<>();
        // Index 0 is set to true on every path; neither isGet nor isSuccess reads it.
        getSetResultList.add(true);

        // A zero status byte is reported as a successful write regardless of the parameter: [true,
        // "set", true, "成功"].
        if (reply[0] == 0) {  //　设置响应
            getSetResultList.add("set");
            getSetResultList.add(true);
            getSetResultList.add("成功");
            cmdResult.ack = CheckResult.AckType.ACK_OK;
        } else if (reply[0] == 1) {  // 详细错误码，如果设置的错误码是0xFF，表示无回复
            // Example: reply {1, 0x05} with no last identifier on the feature gives [true, "get",
            // false, (byte)5] and ack ACK_FAULT. With a last identifier present, the same reply is
            // labelled "set" instead.
            cmdResult.ack = CheckResult.AckType.ACK_FAULT;
            cmdResult.failCode = reply[1];
            // Whether the feature holds a last identifier is the only thing deciding if a failure
            // is labelled a read or a write. isGet later reads that label to choose the failure
            // message.
            if (((FeatureMeter_DeviceParam)feature).getLastIdentify() == null) {
                getSetResultList.add("get");
                getSetResultList.add(false);
                getSetResultList.add(reply[1]);
            } else {
                getSetResultList.add("set");
                getSetResultList.add(false);
                getSetResultList.add(reply[1]);
            }
        } else {    // result response
            // Any status byte other than 0 or 1 is taken as a returned value. Only three elements
            // exist at this point; the fourth, the parameter string, is appended by the matching
            // case below.
            cmdResult.ack = CheckResult.AckType.ACK_RESULT;
            getSetResultList.add("get");
            getSetResultList.add(true);
        }

        // The names passed in must match the case labels exactly, since there is no default
        // branch. An unmatched name would leave debugInfo unset and, for a read, the list one
        // element short.
        switch (paramName) {
            case "通信地址":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置通信地址成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取通信地址失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置通信地址失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    // The value string is read from the feature's own state, not parsed from reply
                    // here.
                    String sCommAddr = ((FeatureMeter_DeviceParam)feature).getsCommAddr();
                    getSetResultList.add(sCommAddr);
                    cmdResult.debugInfo = String.format("%s: 获取通信地址成功，通信地址：%s", node.getTag(), sCommAddr);
                    // Only a successful read calls back into the activity, passing false, 3 and
                    // the constant for this parameter. Set replies and failures leave the activity
                    // untouched.
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_COMMADDR);
                }
                break;
            }
            case "波特率":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置波特率成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取波特率失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置波特率失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    // Unlike the other cases, the baud rate string comes from the object
                    // geteBaudRate returns rather than directly from the feature.
                    String sBaudRate = ((FeatureMeter_DeviceParam)feature).geteBaudRate().getsBaudRate();
                    getSetResultList.add(sBaudRate);
                    cmdResult.debugInfo = String.format("%s: 获取波特率成功，波特率：%s", node.getTag(), sBaudRate);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_BAUD_RATE);
                }
                break;
            }
            case "协议版本号":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置协议版本号成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取协议版本号失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置协议版本号失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sProtocolVersion = ((FeatureMeter_DeviceParam)feature).getsProtocolVersion();
                    getSetResultList.add(sProtocolVersion);
                    cmdResult.debugInfo = String.format("%s: 获取协议版本号成功，协议版本号：%s", node.getTag(), sProtocolVersion);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_PROTOCOL_VERSION);
                }
                break;
            }
            case "设备号":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置设备号成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取设备号失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置设备号失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sDeviceNumber = ((FeatureMeter_DeviceParam)feature).getsDeviceNumber();
                    getSetResultList.add(sDeviceNumber);
                    cmdResult.debugInfo = String.format("%s: 获取设备号成功，设备号：%s", node.getTag(), sDeviceNumber);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_DEVICE_NUMBER);
                }
                break;
            }
            case "设备型号":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置设备型号成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取设备型号失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置设备型号失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sDeviceType = ((FeatureMeter_DeviceParam)feature).getsDeviceType();
                    getSetResultList.add(sDeviceType);
                    cmdResult.debugInfo = String.format("%s: 获取设备型号成功，设备型号：%s", node.getTag(), sDeviceType);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_DEVICE_TYPE);
                }
                break;
            }
            case "资产管理编号":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置资产管理编码成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取资产管理编码失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置资产管理编码失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sAMC = ((FeatureMeter_DeviceParam)feature).getsAMC();
                    getSetResultList.add(sAMC);
                    cmdResult.debugInfo = String.format("%s: 获取资产管理编码成功，资产管理编码：%s", node.getTag(), sAMC);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_AMC_NUMBER);
                }
                break;
            }
            case "生产日期":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置生产日期成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取生产日期失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置生产日期失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sDateOfManufacture = ((FeatureMeter_DeviceParam)feature).getsDateOfManufacture();
                    getSetResultList.add(sDateOfManufacture);
                    cmdResult.debugInfo = String.format("%s: 获取生产日期成功，生产日期：%s", node.getTag(), sDateOfManufacture);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_DATE_OF_MANUFACTURE);
                }
                break;
            }
            case "工厂代码":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置工厂代码成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取工厂代码失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置工厂代码失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sFactoryCode = ((FeatureMeter_DeviceParam)feature).getsFactoryCode();
                    getSetResultList.add(sFactoryCode);
                    cmdResult.debugInfo = String.format("%s: 获取工厂代码成功，工厂代码：%s", node.getTag(), sFactoryCode);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_FACTORY_CODE);
                }
                break;
            }
            case "固件版本号":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置固件版本号成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取固件版本号失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置固件版本号失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sFirmwareVersion = ((FeatureMeter_DeviceParam)feature).getsFirmwareVersion();
                    getSetResultList.add(sFirmwareVersion);
                    cmdResult.debugInfo = String.format("%s: 获取固件版本号成功，固件版本号：%s", node.getTag(), sFirmwareVersion);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_FIRMWARE_VERSION);
                }
                break;
            }
            case "硬件版本号":
            {
                if (reply[0] == 0) {
                    cmdResult.debugInfo = String.format("%s: 设置硬件版本号成功", node.getTag());
                } else if (reply[0] == 1) {
                    if (isGet(getSetResultList)) {
                        cmdResult.debugInfo = String.format("%s: 获取硬件版本号失败，错误码：%x", node.getTag(), reply[1]);
                    } else {
                        cmdResult.debugInfo = String.format("%s: 设置硬件版本号失败，错误码：%x", node.getTag(), reply[1]);
                    }
                } else {
                    String sHardwareVersion = ((FeatureMeter_DeviceParam)feature).getsHardwareVersion();
                    getSetResultList.add(sHardwareVersion);
                    cmdResult.debugInfo = String.format("%s: 获取硬件版本号成功，硬件版本号：%s", node.getTag(), sHardwareVersion);
                    context.setItemsEnableFlag(false, 3, Constant.TargetDataEnum.TARGET_HARDWARE_VERSION);
                }
                break;
            }
        }
        // This list becomes the field value in the struct built by dealResult. Its elements reach
        // the cache either as that struct itself or by element copy in setBlock.
        return getSetResultList;
    }

    /**
     * 解析表计参数信息
     * 1:通信地址 <&gt; 2:波特率 <&gt; 4:协议版本号 <&gt; 8:设备号 <&gt; 0x10:设备型号 <&gt; 0x20:资产管理编码
     * 0x40:生产日期 <&gt; 0x80:工厂代码 <&gt; 0x100:固件版本号 <&gt; 0x200:硬件版本号
     * @param tag 节点标签
     * @param param 表计参数信息
     * @param field 用掩码传递，表示是哪个字段
     */
    private void setBlock(String tag, ParamDeviceInfoStruct param, int field) {
        // Tracks whether any existing key matched the tag; when none did, the whole new struct is
        // inserted at the end.
        boolean isExist = false;

        Map<String, ParamDeviceInfoStruct> value = this.getParamDeviceInfoValue();
        if (value != null) {
            for (String key : value.keySet()) {
                // Keys are compared ignoring case, so tags "Node1" and "NODE1" share one entry.
                // Because a new key is only put when no match exists, the map never gains two case
                // variants through this method.
                if (key.equalsIgnoreCase(tag)) {
                    ParamDeviceInfoStruct d = value.get(key);

                    // The checks form an else-if chain from the lowest bit upward, so only the
                    // lowest set bit in field is applied. For field 0x40, the first six tests fail
                    // and the seventh copies dateOfManufacture.
                    if ((field & 1) != 0) { // 通信地址
                        // A null list means this node had no earlier reply for this parameter, so
                        // a new list is filled with add. Otherwise the existing list keeps its
                        // identity and indices 0 to 3 are overwritten with set, so anyone holding
                        // that list sees the new values. Both paths need param's list to have at
                        // least four elements.
                        if (d.commAddress == null) {
                            d.commAddress = new ArrayList<>();
                            d.commAddress.add(param.commAddress.get(0));
                            d.commAddress.add(param.commAddress.get(1));
                            d.commAddress.add(param.commAddress.get(2));
                            d.commAddress.add(param.commAddress.get(3));
                        } else {
                            d.commAddress.set(0, param.commAddress.get(0));
                            d.commAddress.set(1, param.commAddress.get(1));
                            d.commAddress.set(2, param.commAddress.get(2));
                            d.commAddress.set(3, param.commAddress.get(3));
                        }
                    } else if ((field & 2) != 0) {    // 波特率
                        if (d.baudRate == null) {
                            d.baudRate = new ArrayList<>();
                            d.baudRate.add(param.baudRate.get(0));
                            d.baudRate.add(param.baudRate.get(1));
                            d.baudRate.add(param.baudRate.get(2));
                            d.baudRate.add(param.baudRate.get(3));
                        } else {
                            d.baudRate.set(0, param.baudRate.get(0));
                            d.baudRate.set(1, param.baudRate.get(1));
                            d.baudRate.set(2, param.baudRate.get(2));
                            d.baudRate.set(3, param.baudRate.get(3));
                        }
                    } else if ((field & 4) != 0) {    // 协议版本号
                        if (d.protocolVersion == null) {
                            d.protocolVersion = new ArrayList<>();
                            d.protocolVersion.add(param.protocolVersion.get(0));
                            d.protocolVersion.add(param.protocolVersion.get(1));
                            d.protocolVersion.add(param.protocolVersion.get(2));
                            d.protocolVersion.add(param.protocolVersion.get(3));
                        } else {
                            d.protocolVersion.set(0, param.protocolVersion.get(0));
                            d.protocolVersion.set(1, param.protocolVersion.get(1));
                            d.protocolVersion.set(2, param.protocolVersion.get(2));
                            d.protocolVersion.set(3, param.protocolVersion.get(3));
                        }
                    } else if ((field & 8) != 0) {    // 设备号
                        if (d.deviceNumber == null) {
                            d.deviceNumber = new ArrayList<>();
                            d.deviceNumber.add(param.deviceNumber.get(0));
                            d.deviceNumber.add(param.deviceNumber.get(1));
                            d.deviceNumber.add(param.deviceNumber.get(2));
                            d.deviceNumber.add(param.deviceNumber.get(3));
                        } else {
                            d.deviceNumber.set(0, param.deviceNumber.get(0));
                            d.deviceNumber.set(1, param.deviceNumber.get(1));
                            d.deviceNumber.set(2, param.deviceNumber.get(2));
                            d.deviceNumber.set(3, param.deviceNumber.get(3));
                        }
                    } else if ((field & 0x10) != 0) { // 设备型号
                        if (d.deviceType == null) {
                            d.deviceType = new ArrayList<>();
                            d.deviceType.add(param.deviceType.get(0));
                            d.deviceType.add(param.deviceType.get(1));
                            d.deviceType.add(param.deviceType.get(2));
                            d.deviceType.add(param.deviceType.get(3));
                        } else {
                            d.deviceType.set(0, param.deviceType.get(0));
                            d.deviceType.set(1, param.deviceType.get(1));
                            d.deviceType.set(2, param.deviceType.get(2));
                            d.deviceType.set(3, param.deviceType.get(3));
                        }
                    } else if ((field & 0x20) != 0) { // 资产管理编码
                        if (d.AMCNumber == null) {
                            d.AMCNumber = new ArrayList<>();
                            d.AMCNumber.add(param.AMCNumber.get(0));
                            d.AMCNumber.add(param.AMCNumber.get(1));
                            d.AMCNumber.add(param.AMCNumber.get(2));
                            d.AMCNumber.add(param.AMCNumber.get(3));
                        } else {
                            d.AMCNumber.set(0, param.AMCNumber.get(0));
                            d.AMCNumber.set(1, param.AMCNumber.get(1));
                            d.AMCNumber.set(2, param.AMCNumber.get(2));
                            d.AMCNumber.set(3, param.AMCNumber.get(3));
                        }
                    } else if ((field & 0x40) != 0) { // 生产日期
                        if (d.dateOfManufacture == null) {
                            d.dateOfManufacture = new ArrayList<>();
                            d.dateOfManufacture.add(param.dateOfManufacture.get(0));
                            d.dateOfManufacture.add(param.dateOfManufacture.get(1));
                            d.dateOfManufacture.add(param.dateOfManufacture.get(2));
                            d.dateOfManufacture.add(param.dateOfManufacture.get(3));
                        } else {
                            d.dateOfManufacture.set(0, param.dateOfManufacture.get(0));
                            d.dateOfManufacture.set(1, param.dateOfManufacture.get(1));
                            d.dateOfManufacture.set(2, param.dateOfManufacture.get(2));
                            d.dateOfManufacture.set(3, param.dateOfManufacture.get(3));
                        }
                    } else if ((field & 0x80) != 0) { // 工厂代码
                        if (d.factoryCode == null) {
                            d.factoryCode = new ArrayList<>();
                            d.factoryCode.add(param.factoryCode.get(0));
                            d.factoryCode.add(param.factoryCode.get(1));
                            d.factoryCode.add(param.factoryCode.get(2));
                            d.factoryCode.add(param.factoryCode.get(3));
                        } else {
                            d.factoryCode.set(0, param.factoryCode.get(0));
                            d.factoryCode.set(1, param.factoryCode.get(1));
                            d.factoryCode.set(2, param.factoryCode.get(2));
                            d.factoryCode.set(3, param.factoryCode.get(3));
                        }
                    } else if ((field & 0x100) != 0) { // 固件版本号
                        if (d.firmwareVersion == null) {
                            d.firmwareVersion = new ArrayList<>();
                            d.firmwareVersion.add(param.firmwareVersion.get(0));
                            d.firmwareVersion.add(param.firmwareVersion.get(1));
                            d.firmwareVersion.add(param.firmwareVersion.get(2));
                            d.firmwareVersion.add(param.firmwareVersion.get(3));
                        } else {
                            d.firmwareVersion.set(0, param.firmwareVersion.get(0));
                            d.firmwareVersion.set(1, param.firmwareVersion.get(1));
                            d.firmwareVersion.set(2, param.firmwareVersion.get(2));
                            d.firmwareVersion.set(3, param.firmwareVersion.get(3));
                        }
                    } else if ((field & 0x200) != 0) { // 硬件版本号
                        if (d.hardwareVersion == null) {
                            d.hardwareVersion = new ArrayList<>();
                            d.hardwareVersion.add(param.hardwareVersion.get(0));
                            d.hardwareVersion.add(param.hardwareVersion.get(1));
                            d.hardwareVersion.add(param.hardwareVersion.get(2));
                            d.hardwareVersion.add(param.hardwareVersion.get(3));
                        } else {
                            d.hardwareVersion.set(0, param.hardwareVersion.get(0));
                            d.hardwareVersion.set(1, param.hardwareVersion.get(1));
                            d.hardwareVersion.set(2, param.hardwareVersion.get(2));
                            d.hardwareVersion.set(3, param.hardwareVersion.get(3));
                        }
                    }
                    // Marked as found even if field carries no known bit; in that case the entry
                    // is left unchanged and nothing is added.
                    isExist = true;
                }
            }
        } else {
            // The new map is published through setValue and then receives its first entry in place
            // at the put below; this is the only setValue in the class. LiveData requires setValue
            // to run on the main thread.
            value = new HashMap<>();
            getParamDeviceInfoLiveData().setValue(value);
        }

        // Runs both when the map was just created and when no existing key matched. param itself
        // then becomes the stored struct, with no copy made.
        if (!isExist) {
            value.put(tag, param);
        }
    }

    /**
     * Reads index 1 of a processResponse list; a list with fewer than two elements throws
     * IndexOutOfBoundsException. Only the string "get" yields true, so "set" or anything else
     * yields false.
     */
    public static boolean isGet(List<Object> result) {
        if (result.get(1).equals("get"))
            return true;
        return false;
    }

    /**
     * Unboxes index 2 as a boolean: false for every failure reply, true for acknowledged writes
     * and reads. A null there would throw NullPointerException on unboxing.
     */
    public static boolean isSuccess(List<Object> result) {
        if ((boolean) result.get(2))
            return true;
        return false;
    }

    /**
     * 表计参数－设备信息
     */
    public static class ParamDeviceInfoStruct {
        /**
         * Each field is null until the node answers for that parameter, then a four-element list
         * in processResponse's layout. Index 3 may be a String value, a Byte error code or "成功",
         * depending on indices 1 and 2.
         */
        public List<Object> commAddress;
        public List<Object> baudRate;
        public List<Object> protocolVersion;
        public List<Object> deviceNumber;
        public List<Object> deviceType;
        public List<Object> AMCNumber;
        public List<Object> dateOfManufacture;
        public List<Object> factoryCode;
        public List<Object> firmwareVersion;
        public List<Object> hardwareVersion;
    }
}
