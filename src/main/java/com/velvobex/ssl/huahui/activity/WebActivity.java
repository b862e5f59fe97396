/*
 * JavaScript and the client are set in initView, which runs before initData loads the page, so the
 * first page already uses them.
 */
package com.velvobex.ssl.huahui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.velvobex.ssl.huahui.R;

/**
 * Shows the page of the "url" extra; links open inside the same WebView.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView mWebview;

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A missing "url" extra passes null straight to loadUrl.
        mWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * No title is set, so the toolbar stays hidden on this screen.
     */
    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {

    }
}
