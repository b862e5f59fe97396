/*
 * Shows one product's picture, title and text, fetched as a single JSON object from the News_Json
 * endpoint using the id extra. initView stores the id before initData requests it. The response
 * fills the three views directly, and any exception while parsing or filling them switches to the
 * error state.
 */
package com.velvobex.ssl.huahui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.bean.ChanPingDesBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 产品详情
 */

public class ChanPingDesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * Product id as a string from the intent, sent unchanged as the id query parameter.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_chanping_des;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        OkHttpUtils.get()
                .url("http://content.example/MobiSoft/News_Json")
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Switching to content first lets the catch below replace it with the
                        // error state.
                        showContent();
                        try {
                            ChanPingDesBean chanPingDesBean = GsonUtils.jsonToJavaBean(response, ChanPingDesBean.class);
                            // The picture URL is the upload path followed by the bean's logo file
                            // name.
                            Glide.with(ChanPingDesActivity.this)
                                    .load("http://content.example/MobiSoftManage/upload/"+chanPingDesBean.getLogo())
                                    .into(ivPic);
                            tvTitle.setText(chanPingDesBean.getTitle());
                            tvDes.setText(chanPingDesBean.getContent());
                        } catch (Exception e) {
                            // Covers both malformed JSON and failures while reading the parsed
                            // bean or filling the views.
                            showError();
                        }
                    }
                });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // The toolbar title is fixed here, unlike the product list, which takes its title from the
        // intent.
        toolbarHelper.setTitle("详细信息");
    }
}
