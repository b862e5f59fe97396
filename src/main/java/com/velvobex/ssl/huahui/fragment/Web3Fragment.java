/*
 * Shows a fixed page in an embedded WebView under a title bar whose back button is hidden.
 * initListener configures the settings, starts the first load and hands downloads to other apps.
 * initData installs the WebViewClient and the back-key listener. After each page finishes,
 * hidePopups defines and runs a script that hides page elements, which is why JavaScript is
 * enabled. A back press the WebView can handle goes through the handler field, which calls goBack.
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

//资讯
public class Web3Fragment  extends BaseFragment   {

    @BindView(R.id.web)
    WebView mWebview;
    @BindView(R.id.titlebar)
    TitleBar  titlebar;
    /**
     * Start page, loaded once in initListener; later pages come from navigation inside the
     * WebView.
     */
    private String url = "http://m.aicai.com/newInfo/index.do?agentId=1&vt=5";

    WebSettings mWebSettings;

    @Override
    public int getLayout() {
        return R.layout.activity_webview_titlebar;
    }

    @Override
    protected void initView(View mRootView) {
        titlebar.leftIBN.setVisibility(View.GONE);
        titlebar.titleTV.setText("资讯");
    }

    @Override
    protected void initListener() {
        mWebSettings = mWebview.getSettings();
        // JavaScript is required, because hidePopups injects script after each page finishes.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js打开新窗口
        mWebSettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lays the page out at its declared width, then zooms out
        // to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);//支持屏幕缩放

        // Built-in zoom enables pinch zoom; with display controls off, no on-screen zoom buttons
        // appear.
        mWebSettings.setBuiltInZoomControls(true);//支持内置缩放控件
        mWebSettings.setDisplayZoomControls(false);//隐藏缩放控件

        mWebview.loadUrl(url);
        /**添加下载监听*/
        mWebview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download is not fetched here; its URL is handed as an ACTION_VIEW intent to
                // whichever app can open it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });



    }

    @Override
    protected void initData() {

        //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                hidePopups();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only lowercase http: and https: prefixes stay in the WebView; any other scheme,
                // such as tel:123 or an uppercase HTTP:, goes to the intent branch.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    /**非 http 链接通过隐式意图交给手机上的其他应用打开*/
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(it);
                    } catch (Exception e) {
                        // 防止没有安装的情况
                    }
                    // Returning true tells the WebView not to load the URL itself, even when no
                    // app took the intent.
                    return true;
                }
                // False lets the WebView load the http or https page in place.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops the load, so a page with a certificate error is not shown.
                handler.cancel();

            }
        });

        //通过KeyListener，检测keyback事件监听
        mWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While history exists, both the down and up events of the back key are consumed.
                // Only the down event goes back, so one press moves back one page. With no
                // history, the key passes on to the host.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {//表示按返回键
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // What 1 is the only message handleMessage acts on.
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                return false;
            }
        });

    }



    private void hidePopups() {
        // Defines hideOther in the page, then a second loadUrl calls it. Each lookup takes index
        // [0]; a class that is absent is skipped, and the lines after it still run.
        String js ="javascript:function hideOther() {"
                + "try{document.getElementsByClassName('h_popup')[0].style.display='none'}catch(e){};"
                + "try{document.getElementsByClassName('down_load')[0].style.display='none'}catch(e){};"
                + "try{document.getElementsByClassName('rjd')[0].style.display='none'}catch(e){};"
                + "try{document.getElementsByClassName('rjd')[0].style.display='none'}catch(e){}"
                + "}";
        // Order matters: the first load defines hideOther in the current page and the second calls
        // it.
        if (mWebview!=null) {
            mWebview.loadUrl(js);
            mWebview.loadUrl("javascript:hideOther();");
        }


    }

    /**
     * 处理返回上一页面的消息
     */
    private Handler handler = new Handler() {
        // Any what value other than 1 is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mWebview.goBack();//返回上一页面
                    break;
            }
        }
    };

}
