/*
 * Saves and deletes rooms through a RoomModel appended to the parent's models, sending success to
 * saveRoomRsp or delRoomRsp and errors to the view's failure method. Each operation runs the
 * parent's version first, then calls only the first RoomModel in the list.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.userAuth.Room;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.RoomModel;

/**
 * 保存和删除房间信息presenter
 */
public class RoomPresenter extends FamilyPresenter {

    /**
     * Hides the parent's list; it holds the parent's models as copied at construction plus one
     * RoomModel.
     */
    List<IModel> iModels;

    public RoomPresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        iModels.addAll(super.iModels);
        iModels.add(new RoomModel(context, productId, userId));
    }

    /**
     * 新建、修改房间信息
     */
    @Override
    public void saveRoom(Room room) {
        // The parent's saveRoom runs before the model call, even when no view holder is set.
        super.saveRoom(room);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RoomModel) {
                iModel.saveRoom(room, new RoomModel.RoomCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().saveRoomRsp(data);
                    }

                    @Override
                    public void failure(Result errResult) {
                        // Failures carry a Result object here, not a response object or a code
                        // string.
                        if (iBaseView != null) iBaseView.get().failure(errResult);
                    }
                });
                return;
            }
        }
    }


    /**
     * 删除房间信息
     */
    @Override
    public void delRoom(Integer roomId) {
        super.delRoom(roomId);
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RoomModel) {
                // The room id is passed through unchanged; a null id is not checked here.
                iModel.delRoom(roomId, new RoomModel.RoomCallback() {
                    @Override
                    public void success(Object data) {
                        if (iBaseView != null) iBaseView.get().delRoomRsp(data);
                    }

                    @Override
                    public void failure(Result errResult) {
                        if (iBaseView != null) iBaseView.get().failure(errResult);
                    }
                });
                return;
            }
        }
    }
}
