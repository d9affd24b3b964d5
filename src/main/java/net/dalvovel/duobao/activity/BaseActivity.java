/*
 * Base for presenter-driven screens built on NodeScanActivity. onCreate creates the subclass's
 * presenter, attaches this activity as its view, then calls the register and init hooks. onDestroy
 * detaches the presenter and calls unRegister.
 */
package net.dalvovel.duobao.activity;

import android.os.Bundle;

import com.st.BlueSTSDK.Utils.NodeScanActivity;

import net.dalvovel.nb.presenter.BasePresenter;
import net.dalvovel.nb.view.IBaseView;

public abstract class BaseActivity<T extends BasePresenter, V extends IBaseView> extends NodeScanActivity {
    protected T presenter;

    protected abstract T createPresenter();

    protected void init() {
    }

    protected void register() {
    }

    protected void unRegister() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        System.out.println("duobao attachView............");
        // This cast requires subclasses to implement IBaseView; otherwise it throws
        // ClassCastException.
        presenter.attachView((IBaseView) this);
        register();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            System.out.println("duobao detachView.......");
            presenter.detachView();
        }
        unRegister();
    }
}
