/*
 * Opens the current product's instruction page in a WebView with JavaScript on. It looks up the
 * product's web entries in the app config and loads the "show" URL when there is exactly one
 * entry. When there are several, or none, it shows a short toast instead. The back button closes
 * the screen.
 */
package net.dalvovel.duobao.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.AppConfigUtils;

public class ProductInstructionActivity extends AppCompatActivity implements View.OnClickListener{
    WebView mWebView;
    WebChromeClient.CustomViewCallback mCustomViewCallback;
    FrameLayout mFrameLayout;
    View mCustomView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_instruction);
        ((TextView)findViewById(R.id.tv_title)).setText("产品说明");
        // Hardware acceleration is turned on for the window; WebView video and full-screen
        // playback need it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mWebView = findViewById(R.id.webView);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Only the logging client is installed here. The full-screen handler in setWebView1 is set
        // up separately.
        setWebView2();
        Map productWebByProduct = AppConfigUtils.getInstance(getApplicationContext())
                .getProductWebByProduct(((JtdlApplication) getApplication()).mMainActivity.getProductId());
        // Exactly one entry loads its "show" URL. More than one shows a "not supported yet" toast,
        // and none shows a "not configured" toast.
        if(productWebByProduct.size() == 1){
            LinkedTreeMap tree = (LinkedTreeMap) productWebByProduct.values().iterator().next();
            mWebView.loadUrl((String)tree.get("show"));
        }else if(productWebByProduct.size() > 1){
            Toast.makeText(ProductInstructionActivity.this,"暂不支持",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(ProductInstructionActivity.this,"未配置相应的信息",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles full-screen video: the page's custom view is shown in frameLayout, the WebView is
     * hidden and the screen turns landscape. Hiding it removes the view and returns to portrait.
     */
    private void setWebView1() {
        //全屏播放配置
        mFrameLayout = findViewById(R.id.frameLayout);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one custom view at a time: a second request is dismissed at once through
                // its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();

                    return;
                }
                mCustomView = view;

                //横屏显示
                mFrameLayout.addView(mCustomView);
                mCustomViewCallback = callback;
                mWebView.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mFrameLayout.removeView(mCustomView);
                // The page is told the custom view has closed before the reference is cleared, so
                // a later show request is accepted.
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        });
    }
    private void setWebView2() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // These callbacks only print page start, finish and error to standard output; they do not
        // change loading.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println("onPageStarted。。。。。。。。。。");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                System.out.println("onPageFinished.......");
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                System.out.println("onReceivedError: "+error.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }
}
