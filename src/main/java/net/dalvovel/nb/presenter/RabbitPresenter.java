/*
 * Subscribes to RabbitMQ queues and forwards each message or error code to the attached view. At
 * construction each listed short name becomes a full queue name by prefixing queueName, and a
 * RabbitModel is appended after the parent's models. Attaching a view initialises that model with
 * the stored context, and detaching releases it. fetch subscribes once per mapped queue and does
 * nothing while no view holder is set. The lifecycle hooks only delegate to the parent and print
 * the owner.
 */
package net.dalvovel.nb.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvovel.nb.bean.DataType;
import net.dalvovel.nb.model.IModel;
import net.dalvovel.nb.model.RabbitModel;
import net.dalvovel.nb.view.IBaseView;

/**
 * 订阅RabbitMQ上面的数据
 */
public class RabbitPresenter extends HttpPresenter {

    /**
     * Initialised at declaration, so it exists before the constructor body copies the parent's
     * models into it; it hides the parent's field of the same name.
     */
    List<IModel> iModels = new ArrayList<>();
    Context context;
    String queueName;
    /**
     * Keys are the short names passed in; values are full queue names, for example prefix "dev."
     * and name "42" give "dev.42".
     */
    Map<String, String> queueNameMap;

    public RabbitPresenter(Context context, List<String> queueNameList, String queueName) {
        // Null productId and userId are passed up, so this presenter is not tied to a product or user.
        super(context, null, null);
        this.context = context;
        this.queueName = queueName;
        queueNameMap = new HashMap<>();
        if (queueNameList != null) {
            for (String name : queueNameList) {
                queueNameMap.put(name, queueName + name);
            }
        }
        iModels.addAll(super.iModels);
        // The RabbitModel also gets null product and user; its connection is set up later in
        // attachView, not here.
        iModels.add(new RabbitModel(context, null, null));
    }


    /**
     * 抽象rabbitMQ对外接口
     */
    public boolean isReLogin() {
        if (iModels == null) return false;
        for (IModel iModel : iModels) {
            if (iModel instanceof RabbitModel) {
                return ((RabbitModel) iModel).isReLogin();
            }
        }
        // Reached only when no RabbitModel is in the list.
        return false;
    }

    public void close() {
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RabbitModel) {
                // Any exception from closing is printed and swallowed, so callers never see a
                // close failure.
                try {
                    ((RabbitModel) iModel).close(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void attachView(IBaseView iBaseView) {
        super.attachView(iBaseView);
        // rabbitMQ连接
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RabbitModel) {
                iModel.init(context);
                return;
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        if (iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RabbitModel) {
                iModel.release();
                return;
            }
        }
    }

    public void setQueueNameMap(List<String> queueNameList) {
        if (queueNameList != null) {
            // A null list leaves the current mapping untouched; a non-null list, even an empty
            // one, replaces it entirely, and an empty list leaves fetch with nothing to subscribe.
            queueNameMap.clear();
            for (String name : queueNameList) {
                queueNameMap.put(name, queueName + name);
            }
        }
    }


    @Override
    public void fetch() {
        if (iBaseView == null || iModels == null) return;
        for (IModel iModel : iModels) {
            if (iModel instanceof RabbitModel) {
                // One request is made per entry, using the full queue name; this class keeps no
                // record of earlier calls, so a second fetch asks the model again for every queue.
                for (String key : queueNameMap.keySet()) {
                    iModel.getRabbitData(queueNameMap.get(key), new RabbitModel.LoadNBDataCallback() {
                        @Override
                        public void success(DataType dataType, Object data) {
                            // A message arriving after the holder is cleared is dropped with a
                            // note on standard error instead of reaching the view.
                            if (iBaseView == null) {
                                System.err.println("fetch() success iBaseView is null");
                            } else {
                                iBaseView.get().showRabbitData(dataType, data);
                            }
                        }

                        @Override
                        public void failure(String errCode) {
                            if (iBaseView == null) {
                                System.err.println("fetch() failure iBaseView is null");
                            } else {
                                iBaseView.get().errProcess(errCode);
                            }
                        }
                    });
                }
                return;
            }
        }
    }

    @Override
    void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        System.out.println("onCreate......." + owner.toString());
    }


    @Override
    void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        System.out.println("onStart......." + owner.toString());
    }

    @Override
    void onStop(LifecycleOwner owner) {
        super.onStop(owner);
        System.out.println("onStop........." + owner.toString());
    }

    @Override
    void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        System.out.println("onDestroy........." + owner.toString());
    }

    @Override
    void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        System.out.println("onPause........." + owner.toString());
    }

    @Override
    void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        System.out.println("onResume........." + owner.toString());
    }

    @Override
    void onAny(LifecycleOwner owner) {
        super.onAny(owner);
        System.out.println("onAny........." + owner.toString());
    }
}
