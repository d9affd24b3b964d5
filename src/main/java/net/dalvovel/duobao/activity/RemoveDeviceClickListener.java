/*
 * Asks for confirmation before removing a device. On yes, it shows the activity's loader,
 * disconnects the node, posts StopScanMsg on the default EventBus and, after the delay, sends
 * httpUtils' delete request. The reply to that request goes to a RemoveDeviceResponseListener
 * built on this listener.
 */
package net.dalvovel.duobao.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.eventbusMsg.StopScanMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm-then-delete click handler for the remove-device button of NodeMainActivity.
 */
class RemoveDeviceClickListener implements View.OnClickListener {
    /**
     * Supplies the dialog context, loader, connection calls, HTTP client and device id.
     */
    final NodeMainActivity activity;

    RemoveDeviceClickListener(NodeMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 显示移除设备的确认提示
        AlertDialog.Builder ibuilder = new AlertDialog.Builder(activity);
        ibuilder.setMessage("该操作将移除本地设备，继续吗？");
        // Back dismisses the dialog without deleting anything.
        ibuilder.setCancelable(true);
        // activity.baseInfo.id is read when the delayed task runs, not when the user confirms.
        ibuilder.setPositiveButton("是", (DialogInterface dialog, int id) -> {
            try {
                // The loader is shown before disconnecting and is not hidden anywhere in this
                // listener.
                activity.loader.show();
                //移除设备先断开当前连接的设备
                activity.disConnectNode();
                //取消蓝牙扫描
                EventBus.getDefault().post(new StopScanMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when the steps above threw, because the catch only logs.
            // Waits one second between disconnecting and stopping the scan
            // and sending the delete request.
            v.postDelayed(() -> activity.httpUtils.delDeviceById(activity.baseInfo.id, new RemoveDeviceResponseListener(this)), 1000);
        });
        // No disconnect, scan stop or request happens on this path.
        ibuilder.setNegativeButton("否", (DialogInterface dialog, int id) -> {
            dialog.dismiss();
        });
        AlertDialog aDialog = ibuilder.create();
        // Creation and show must come before getButton, which returns null until the dialog is
        // shown.
        aDialog.show();
        // Styling is done after show, on the window and buttons that now exist.
        aDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_tip_round6);
        aDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        aDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT);
        aDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        aDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT);
    }

}
