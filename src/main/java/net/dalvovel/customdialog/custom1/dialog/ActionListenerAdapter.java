/*
 * No-op base for ActionListener, so a host overrides only the callbacks it needs. Each click
 * callback that takes a dialog just dismisses it. onError, the wheel callback and all the add,
 * update and delete callbacks do nothing, so an edit is dropped unless it is overridden.
 */
package net.dalvovel.customdialog.custom1.dialog;

public class ActionListenerAdapter implements ActionListener {
    @Override
    public void onError(int code, String message) {
    }
    @Override
    public void onCancelClick(BaseDialogFragment dialog) {
        // ChannelDialog's cancel handler calls dismiss() again after this returns, so an override
        // that does not dismiss still closes that dialog.
        dialog.dismiss();
    }

    @Override
    public void onDoneClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onUpdateFamilyName(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onUpdateFamilyAddress(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPreVersionClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNextVersionClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onLatestVersionClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSubDeviceChannelClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOwnDeviceItemClick(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNilmMinCurrent(BaseDialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onWheelItemSelected(int position) {
    }

    /**
     * Empty: ChannelDialog dismisses right after calling this, so a subclass that does not
     * override it loses the entered name.
     */
    @Override
    public void onAddChannel(Integer chanelNum, String ChannelName) {
    }

    @Override
    public void onUpdateChannel(Integer chanelNum, String ChannelName) {
    }

    @Override
    public void onDeleteChannel(Integer chanelNum) {
    }

    @Override
    public void onAddGroup(Integer groupNum, String groupName) {
    }

    @Override
    public void onUpdateGroup(Integer groupNum, String groupName) {
    }

    @Override
    public void onDeleteGroup(Integer groupNum) {
    }

    @Override
    public void onAddRoute(Integer channel, String name, Integer nChannel, String phase){
    }

    @Override
    public void onUpdateRoute(Integer channel, String name, String phase){
    }

    @Override
    public void onDeleteRoute(Integer channel, Integer nChannel, String phase){
    }

}
