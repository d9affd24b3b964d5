/*
 * Callback contract between the dialogs and their host. A dialog reports a button click by passing
 * itself. It reports the result of a channel, group or route edit as plain values, such as a
 * number and a name.
 */
package net.dalvovel.customdialog.custom1.dialog;

public interface ActionListener {
    /**
     * ChannelDialog passes a negative code for each failure it detects, and code 0 when a
     * submitted name equals the stored one.
     */
    public void onError(int code, String message);
    public void onCancelClick(BaseDialogFragment dialog);
    public void onDoneClick(BaseDialogFragment dialog);
    public void onUpdateFamilyName(BaseDialogFragment dialog);
    public void onUpdateFamilyAddress(BaseDialogFragment dialog);
    public void onPreVersionClick(BaseDialogFragment dialog);
    public void onNextVersionClick(BaseDialogFragment dialog);
    public void onLatestVersionClick(BaseDialogFragment dialog);
    public void onSubDeviceChannelClick(BaseDialogFragment dialog);
    public void onOwnDeviceItemClick(BaseDialogFragment dialog);
    public void onNilmMinCurrent(BaseDialogFragment dialog);
    public void onWheelItemSelected(int position);
    /*ChannelDialog*/
    public void onAddChannel(Integer chanelNum, String ChannelName);
    /**
     * The channel number is the 1-based map key that the dialog resolved from the wheel position.
     */
    public void onUpdateChannel(Integer chanelNum, String ChannelName);
    public void onDeleteChannel(Integer chanelNum);
    /*GroupDialog*/
    public void onAddGroup(Integer groupNum, String groupName);
    public void onUpdateGroup(Integer groupNum, String groupName);
    public void onDeleteGroup(Integer groupNum);
    /*RouteDialog*/
    public void onAddRoute(Integer channel, String name, Integer nChannel, String phase);
    public void onUpdateRoute(Integer channel, String name, String phase);
    public void onDeleteRoute(Integer channel, Integer nChannel, String phase);

}
