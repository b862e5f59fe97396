/*
 * Shows a fixed web page inside a WebView under a title bar whose left button is hidden.
 * initListener configures the WebView settings, starts loading the address and hands download
 * links to the system. initData installs the client that keeps http(s) navigation in the view,
 * sends other schemes to the system, cancels on certificate errors and hides page elements after
 * each load. While history remains, the back key moves back through the WebView's history by way
 * of a Handler message; otherwise the key is left to the host.
 */
package com.velvobex.ssl.huahui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.views.TitleBar;
import com.velvobex.ssl.huahui.R;

/**
 * WebView 的使用 的界面
 */
public class Web2Fragment extends BaseFragment {

    @BindView(R.id.web)
    WebView mWebview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    private String url = "http://m.aicai.com/kjgg/index.do?agentId=1&vt=5";
    WebSettings mWebSettings;

    /**
     * Message 1 steps the web view back one page; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mWebview.goBack();//返回上一页
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_webview_titlebar;
    }


    @Override
    protected void initView(View mRootView) {
        titlebar.leftIBN.setVisibility(View.GONE);
        titlebar.titleTV.setText("开奖");
    }

    @Override
    protected void initListener() {

        mWebSettings = mWebview.getSettings();
        //支持JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        //支持js打开新的窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持DOM storage
        mWebSettings.setDomStorageEnabled(true);
        //允许外部显示区域的宽度
        mWebSettings.setUseWideViewPort(true);
        //把当前的适应屏幕的缩放
        mWebSettings.setLoadWithOverviewMode(true);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        //提供内置的缩放组件
        mWebSettings.setBuiltInZoomControls(true);
        //隐藏缩放组件
        mWebSettings.setDisplayZoomControls(false);
        mWebview.loadUrl(url);
        //下载链接交给系统处理
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {

                // The download address goes to the system as a view intent, so Android picks the
                // app that handles it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        //webView 要从当前app内打开需要设置此监听
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            //加载完成之后隐藏页面中的弹窗和广告条
            @Override
            public void onPageFinished(WebView view, String url) {
                hidePopups();
            }

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**
                 * 非http(s)请求交给系统处理
                 */
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // False lets the web view load http and https pages itself, keeping them in
                    // this screen.
                    return false;
                }
                try {
                    /**
                     * 用户没安装相关应用时忽略
                     */
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // A link with another scheme, such as tel:, is handed to whichever installed
                    // app handles that scheme.
                    startActivity(intent);
                } catch (Exception e) {
                }
                // True, so the web view does not try to load the non-web scheme itself.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不继续加载
                handler.cancel();

            }
        });

        //拦截系统返回键事件
        mWebview.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the key-down and key-up events are consumed while history remains, but only
                // key-down posts a message, so one press goes back exactly one page.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                // With no history left, false lets the back key reach the host as usual.
                return false;
            }
        });



    }

    //通过注入JavaScript脚本隐藏页面中的弹窗和下载提示。
    private void hidePopups() {
        // Each line hides only the first element with that class; a class that is absent is
        // skipped, and the lines after it still run.
        String js = "javascript:function hideOther() {" +
                "try{document.getElementsByClassName('h_popup')[0].style.display='none'}catch(e){};" +
                "try{document.getElementsByClassName('down_load')[0].style.display='none'}catch(e){};" +
                "try{document.getElementsByClassName('rjd')[0].style.display='none'}catch(e){};" +
                "try{document.getElementsByClassName('rjd')[0].style.display='none'}catch(e){}}";
        // The two loads must run in this order: the first defines hideOther in the page and the
        // second calls it, so swapping them would call a function not yet defined.
        if (mWebview != null) {
            mWebview.loadUrl(js);
            //执行上面定义的函数
            mWebview.loadUrl("javascript:hideOther();");
        }
    }

}
