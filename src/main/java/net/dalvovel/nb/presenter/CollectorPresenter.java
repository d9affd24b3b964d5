/*
 * Extends the user presenter with add, update and delete requests for groups, channels and
 * sub-routes, each sent to a CollectorModel and answered through the view. Every override first
 * runs the parent's version of the same call. It then stops if no view reference is set; otherwise
 * it finds the first CollectorModel in this class's model list and hands it the arguments plus a
 * callback. The callback sends a success payload to the matching "Rsp" method of the view, and
 * sends a failure to errProcess prefixed with the method name. The overrides rely on the list the
 * constructor builds, so they only work once construction has finished.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.collector.ChannelBean;
import net.dalvovel.nb.bean.collector.GroupBean;
import net.dalvovel.nb.bean.collector.SubRouteBean;
import net.dalvovel.nb.model.CollectorModel;
import net.dalvovel.nb.model.IModel;

public class CollectorPresenter extends UserPresenter{
    /**
     * Hides the parent's field of the same name, so code in the parent keeps using its own list
     * while the methods here see the parent's models followed by the CollectorModel added in the
     * constructor.
     */
    List<IModel> iModels;
    public CollectorPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // The parent's models are copied first and so sit ahead of the CollectorModel; because the
        // overrides take the first CollectorModel they meet, one already in the parent's list
        // would be chosen over the one added next.
        iModels.addAll(super.iModels);
        iModels.add(new CollectorModel(context,productId,userId));

    }

    @Override
    public void addGroupBean(GroupBean groupBean) {
        // The parent call runs before the view check, so it happens even when no view is attached;
        // only the CollectorModel request is skipped in that case.
        super.addGroupBean(groupBean);
        if (iBaseView==null) return;
        if (iModels==null) return;
        // The loop returns at the first CollectorModel, so exactly one model receives the request;
        // the constructor always adds one, so a match is always found.
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                // The callbacks check that the view reference is still set and still holds a view
                // when the response arrives, and drop the response otherwise.
                iModel.addGroupBean(groupBean, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().addGroupBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        // A failure reaches the view as the operation name and the model's message
                        // joined by a colon, so a message "timeout" is shown as
                        // "addGroupBean:timeout".
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("addGroupBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void updateGroupBean(GroupBean groupBean) {
        // Follows the same sequence as addGroupBean: parent update, view check, first
        // CollectorModel, then the response goes to updateGroupBeanRsp and failures are tagged
        // "updateGroupBean:".
        super.updateGroupBean(groupBean);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.updateGroupBean(groupBean, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().updateGroupBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("updateGroupBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void delGroupBean(Integer breakId, Integer groupId) {
        // The parent's delete runs with the same breakId and groupId before the model request is
        // sent, and the success payload goes to delGroupBeanRsp unchanged.
        super.delGroupBean(breakId, groupId);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.delGroupBean(breakId, groupId, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().delGroupBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("delGroupBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void addChannelBean(ChannelBean channelBean) {
        // The channel is passed to the model as given, and addChannelBeanRsp receives the model's
        // response object, not the channel that was sent.
        super.addChannelBean(channelBean);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.addChannelBean(channelBean, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().addChannelBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("addChannelBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void updateChannelBean(ChannelBean channelBean) {
        super.updateChannelBean(channelBean);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.updateChannelBean(channelBean, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().updateChannelBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("updateChannelBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void delChannelBean(Integer groupId, Integer channelId) {
        // groupId and channelId go first to the parent and then to the CollectorModel, in the same
        // order.
        super.delChannelBean(groupId, channelId);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.delChannelBean(groupId, channelId, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().delChannelBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("delChannelBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void addSubRouteBean(SubRouteBean subRouteBean, Integer channelId) {
        // channelId travels alongside the sub-route rather than inside it, and is given unchanged
        // to both the parent and the model.
        super.addSubRouteBean(subRouteBean, channelId);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.addSubRouteBean(subRouteBean, channelId, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().addSubRouteBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("addSubRouteBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void updateSubRouteBean(SubRouteBean subRouteBean) {
        super.updateSubRouteBean(subRouteBean);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.updateSubRouteBean(subRouteBean, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().updateSubRouteBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("updateSubRouteBean:"+message);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void delSubRouteBean(Integer breakId, Integer channelId, Integer nodeId,String phase) {
        // All four keys, including the phase string, are forwarded unchanged to the parent and
        // then to the model; failures reach errProcess tagged "delSubRouteBean:".
        super.delSubRouteBean(breakId, channelId, nodeId,phase);
        if (iBaseView==null) return;
        if (iModels==null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof CollectorModel){
                iModel.delSubRouteBean(breakId, channelId, nodeId,phase, new CollectorModel.CollectorCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().delSubRouteBeanRsp(data);
                    }

                    @Override
                    public void failure(String message) {
                        if (iBaseView!=null && iBaseView.get()!=null) iBaseView.get().errProcess("delSubRouteBean:"+message);
                    }
                });
                return;
            }
        }

    }

}
