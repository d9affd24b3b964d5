/*
 * Adds app package lookup and download to the ParamPresenter chain and reports the outcome to the
 * attached view. The constructor copies the parent's models and appends one FileModel. Each method
 * runs the parent's version of the call first. It then sends the request to the first FileModel in
 * the list and forwards the model's success payload or its Result to the view. Unlike the family
 * presenter, a failure Result is passed on unchanged, code and message alike.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvovel.nb.bean.Result;
import net.dalvovel.nb.bean.file.DownloadPackageInfo;
import net.dalvovel.nb.model.FileModel;
import net.dalvovel.nb.model.IModel;

public class FilePresenter extends ParamPresenter {
    /**
     * Hides the parent's iModels field; the methods here read this list, which holds the parent's
     * models followed by a FileModel.
     */
    List<IModel> iModels;

    public FilePresenter(Context context, String productId, Integer userId) {
        super(context, productId, userId);
        iModels = new ArrayList<>();
        // The parent's entries are copied in first, so the FileModel added next comes last.
        iModels.addAll(super.iModels);
        iModels.add(new FileModel(context, productId, userId));
    }

    @Override
    public void testDownload() throws IOException {
        // If the parent's testDownload throws IOException, the call ends here and no FileModel request is
        // made.
        super.testDownload();
        // With no view attached, nothing is requested.
        if (iBaseView == null || iModels == null) {return;}
        for (IModel model : iModels) {
            if (model instanceof FileModel) {
                model.testDownload(new FileModel.FileModelCallback() {
                    @Override
                    public void success(Object obj) {
                        // testDownload and downloadAppPackage report success through the same view
                        // method.
                        if (iBaseView == null || iBaseView.get() == null) return;
                        iBaseView.get().downloadAppPackageRsp(obj);
                    }

                    @Override
                    public void failure(Result result) {
                        if (iBaseView == null || iBaseView.get() == null) return;
                        // The Result from the model is forwarded as it is, without the method name
                        // that FamilyPresenter puts in.
                        iBaseView.get().failure(result);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void getAppPackageInfo(String appType, String versionNumber) {
        // The parent's handling of the package lookup runs before the FileModel request.
        super.getAppPackageInfo(appType, versionNumber);
        if (iBaseView == null || iModels == null) {return;}
        for (IModel model : iModels) {
            if (model instanceof FileModel) {
                // appType and versionNumber are passed on unchanged; the response goes to
                // getAppPackageInfoRsp.
                model.getAppPackageInfo(appType, versionNumber, new FileModel.FileModelCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null || iBaseView.get() == null) return;
                        iBaseView.get().getAppPackageInfoRsp(obj);
                    }

                    @Override
                    public void failure(Result result) {
                        if (iBaseView == null || iBaseView.get() == null) return;
                        iBaseView.get().failure(result);
                    }
                });
                return;
            }
        }
    }

    @Override
    public void downloadAppPackage(String appType, DownloadPackageInfo info) {
        // The parent runs first. If the view is missing afterwards, no download is started.
        super.downloadAppPackage(appType, info);
        if (iBaseView == null || iModels == null) {return;}
        for (IModel model : iModels) {
            if (model instanceof FileModel) {
                model.downloadAppPackage(appType, info, new FileModel.FileModelCallback() {
                    @Override
                    public void success(Object obj) {
                        if (iBaseView == null || iBaseView.get() == null) return;
                        else iBaseView.get().downloadAppPackageRsp(obj);
                    }

                    @Override
                    public void failure(Result result) {
                        if (iBaseView == null || iBaseView.get() == null) return;
                        iBaseView.get().failure(result);
                    }
                });
                // Only the first FileModel in the list performs the download.
                return;
            }
        }
    }
}
