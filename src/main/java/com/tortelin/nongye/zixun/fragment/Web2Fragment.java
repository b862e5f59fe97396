/*
 * Shows a fixed mobile web page in a WebView under a title bar whose back button is hidden.
 * initListener turns on JavaScript, DOM storage, wide viewport and zoom, starts the load and sends
 * downloads to an outside app. initData then attaches the WebViewClient and the key listener.
 * After each page finishes, injected script hides some page elements by class name. Back presses
 * step through the WebView history via a Handler message while history exists, and otherwise go to
 * the host.
 */
package com.tortelin.nongye.zixun.fragment;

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
import com.tortelin.nongye.zixun.R;

public class Web2Fragment extends BaseFragment {
    WebSettings mWebSettings;
    @BindView(R.id.web)
    WebView mWebview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Loaded once in initListener; nothing in this class changes it afterwards.
     */
    private String url = "http://m.aicai.com/kjgg/index.do?agentId=1&vt=5";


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
        mWebSettings.setJavaScriptEnabled(true);
        //允许js弹出窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置DOM Storage缓存
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        //显示放到缩小的按钮
        mWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        mWebSettings.setDisplayZoomControls(false);
        mWebview.loadUrl(url);
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Downloads are not saved in-app; the URL goes to whichever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including ones reached by links or by going
                // back.
                hidePopups();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isDeal = false;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        // Any exception from startActivity, such as no app for the scheme, is
                        // dropped and the URL still counts as handled.
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    isDeal = true;
                }
                return isDeal;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // This handler is the SslErrorHandler parameter, not the fragment's Handler field;
                // cancelling stops the page with the certificate error from loading.
                handler.cancel();
            }
        });
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean back = false;
                // Back is consumed only when the WebView has history; the ACTION_UP also returns
                // true so it does not reach the host, but only ACTION_DOWN queues one goBack.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(1);
                    }
                    back = true;
                }
                return back;
            }
        });
    }

    /**
     * Message code 1 steps the WebView back one page; other codes fall through the switch and do
     * nothing.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    mWebview.goBack();
                    break;
            }
        };
    };

    /**
     * 隐藏网页中的弹窗和下载等元素
     */
    private void hidePopups() {
        // Each statement indexes [0]; a class that is absent is skipped, and later elements are
        // still hidden.
        String javaScript= "javascript:function hideOther() {" +
                "try{document.getElementsByClassName('h_popup')[0].style.display='none'}catch(e){};" +
                "try{document.getElementsByClassName('down_load')[0].style.display='none'}catch(e){};" +
                "try{document.getElementsByClassName('rjd')[0].style.display='none'}catch(e){};" +
                "try{document.getElementsByClassName('rjd')[0].style.display='none'}catch(e){}}";

        // The first load defines hideOther in the page and the second calls it, so their order
        // matters; the null check skips both once the view is unbound.
        if (mWebview != null) {
            mWebview.loadUrl(javaScript);
            mWebview.loadUrl("javascript:hideOther();");
        }
    }
}
