/*
 * Observable progress state for a data-bound progress bar, tracking visibility, a capped progress
 * value and per-request command info keyed by a server identify string. A caller registers an
 * identify with addServerIdentify, then records the command id and result codes; each accepted
 * result code raises progress to code plus one. finish hides the bar, nulls progress, stops the
 * clicked view's rotation animation and drops one or all identifies, after which isFinished
 * reports true. Only setVisible notifies bound views.
 */
package net.dalvovel.duobao.bean.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import net.dalvovel.duobao.util.Tools;
import net.dalvovel.nb.bean.ResultCode;

public class ProgressBarInfo extends BaseObservable {
    /**
     * Holds one of the View visibility constants, as enforced by setVisible.
     */
    private Integer visible;
    private Integer progress;
    private Integer maxProgress;
    private Date date;
    /**
     * 点击了哪个View组件，用于停止Progress组件的动画
     * 即点击过谁，就停谁。
     */
    private ViewGroup clickView;
    private ProgressBar progressBar;
    /**
     * Entries are created only by addServerIdentify; the setters for an identify that was never
     * added do nothing.
     */
    private Map<String,Inner_command_info> serverIdentifyMap;

    public ProgressBarInfo(Integer visible, Integer progress, Integer maxProgress, ProgressBar progressBar) {
        setVisible(visible);
        this.progress = progress;
        // A null maximum defaults to 5; the initial progress is stored as given, without the cap
        // that setProgress applies.
        if(maxProgress == null){
            this.maxProgress = 5;
        }else {
            this.maxProgress = maxProgress;
        }
        this.progressBar = progressBar;
        this.clickView = null;

        serverIdentifyMap = new HashMap<>();
    }

    /**
     * @param serverIdentify
     * @param what 仅在该标识已添加时生效
     */
    public void setFromWhere(String serverIdentify , int what) {
        // After addServerIdentify, fromWhere is 0, so getFromWhere returns 0 rather than null
        // until this is called.
        if(serverIdentifyMap.containsKey(serverIdentify)){
            serverIdentifyMap.get(serverIdentify).setFromWhere(what);
        }
    }

    /**
     * @param serverIdentify
     * @return 返回null表示该标识还没添加进来
     */
    public Integer getFromWhere(String serverIdentify){
        if(serverIdentifyMap.containsKey(serverIdentify)){
            return serverIdentifyMap.get(serverIdentify).fromWhere;
        }else{
            return null;
        }
    }

    @Bindable
    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        if(visible == null){
            this.visible = View.INVISIBLE;
        }else {
            // Any value other than VISIBLE, GONE or INVISIBLE becomes VISIBLE, e.g. 12345 is
            // stored as VISIBLE; null was mapped to INVISIBLE above.
            if(visible!=View.VISIBLE && visible!=View.GONE && visible!=View.INVISIBLE){
                this.visible = View.VISIBLE;
            }else {
                this.visible = visible;
            }
        }
        notifyPropertyChanged(85);
    }

    @Bindable
    public Integer getProgress() {
        return progress;
    }

    /**
     * 这里不调用notifyPropertyChanged
     * @param progress 超过maxProgress时取maxProgress
     */
    public void setProgress(Integer progress) {
        if(progress == null){
            this.progress = 0;
        }else {
            // Caps at maxProgress, e.g. with the default 5, setProgress(7) stores 5; null stores
            // 0.
            this.progress = progress > maxProgress ? maxProgress :progress;
        }
    }

    public void setDate(Date date) {
        this.date = date;
    }
    public Date getDate() {
        return date;
    }

    @Bindable
    public ViewGroup getClickView() {
        return clickView;
    }

    public void setClickView(ViewGroup clickView) {
        this.clickView = clickView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void addServerIdentify(String serverIdentify){
        this.serverIdentifyMap.put(serverIdentify,new Inner_command_info());
    }

    public void rmServerIdentify(String serverIdentify){
        this.serverIdentifyMap.remove(serverIdentify);
    }

    public Map<String, Inner_command_info> getServerIdentifyMap() {
        return this.serverIdentifyMap;
    }

    public void setCommandId(String serverIdentify, String commandId) {
        Inner_command_info inner = serverIdentifyMap.get(serverIdentify);
        if(inner != null){
            inner.commandId = commandId;
        }
    }

    /**
     * @param serverIdentify
     * @return 返回null表示之前没有设置commandId
     */
    public String getCommandId(String serverIdentify) {
        Inner_command_info inner = serverIdentifyMap.get(serverIdentify);
        if(inner != null){
            return inner.commandId;
        }
        return null;
    }

    public void setResultCode(String serverIdentify, ResultCode resultCode) {
        Inner_command_info inner = serverIdentifyMap.get(serverIdentify);
        // Codes only go up: with a stored code of 2, a new code of 1 is ignored, while an equal
        // code is accepted. resultCode must be non-null. Progress becomes code plus one with no
        // cap, e.g. code 4 gives 5, which equals the default maximum and makes isFinished true.
        if(inner!=null && (inner.resultCode==null ||  inner.resultCode.getCode() <= resultCode.getCode())){ // 保证只升不降
            inner.resultCode = resultCode;
            progress = resultCode.getCode() + 1;
        }
    }

    public ResultCode getResultCode(String serverIdentify) {
        Inner_command_info inner = serverIdentifyMap.get(serverIdentify);
        if(inner != null){
            return inner.resultCode;
        }
        return null;
    }

    public boolean isFinished(){
        // finish sets progress to null, so a finished instance stays finished until progress is
        // set again.
        if(progress == null){ // progress为null表示已经finish过
            return true;
        }
        // Integer equals compares values, so this holds only when progress is exactly maxProgress,
        // as setResultCode or the setProgress cap can produce.
        return progress.equals(maxProgress);
    }

    /**
     *
     * @param serverIdentify 为null时清空全部标识
     * @param progressBar 可为null
     */
    public void finish(String serverIdentify, ProgressBar progressBar) {
        // Assigned directly rather than through setVisible, so no property change is notified
        // here.
        this.visible = View.INVISIBLE;
        this.progress = null;

        // Stops the animation on the recorded view before its reference is dropped, so a later
        // click starts from no recorded view.
        Tools.clearRoteAnimation(this.clickView);
        this.clickView = null;


        // A null identify clears every entry; otherwise only that one key is removed.
        if(serverIdentify == null){
            if(serverIdentifyMap.size() > 0){
                serverIdentifyMap.clear();
            }
        }else{
            Inner_command_info s = serverIdentifyMap.get(serverIdentify);
            if(s != null){
                serverIdentifyMap.remove(serverIdentify);
            }
        }

        if(progressBar != null){
            // Acts on the parameter, not the progressBar field; with a null argument, no widget is
            // touched.
            progressBar.setProgress(maxProgress);
            // 延迟设置可见性，让进度先显示到最大值
            final int finalVisible = visible;
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(finalVisible);
                }
            },100);
        }
    }


    @Override
    public String toString() {
        return "ProgressBarInfo{" +
                "visible=" + visible +
                ", progress=" + progress +
                ", maxProgress=" + maxProgress +
                ", clickView=" + clickView +
                ", progressBar=" + progressBar +
                ", serverIdentify='" + serverIdentifyMap +
                "'}";
    }

    @Data
    public class Inner_command_info{
        String commandId;
        ResultCode resultCode;
        int fromWhere;
    }
}
