/*
 * Shows one supply-and-demand entry's title, date and text, fetched as a single JSON object from
 * the Needs_Json endpoint using the id extra read in initView. A network failure shows the
 * no-network state. A response is shown as content, and any exception while parsing it or filling
 * the views switches to the error state.
 */
package com.velvobex.ssl.huahui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.bean.GongQiuDesBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 供求详情
 */

public class GongQiuDesActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Entry id read from the intent before initData sends it as the query parameter.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_gongqiu_des;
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
                .url("http://content.example/MobiSoft/Needs_Json")
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Set before parsing so that the catch below can override it with the
                        // error state.
                        showContent();
                        try {
                            GongQiuDesBean gongQiuDesBean = GsonUtils.jsonToJavaBean(response, GongQiuDesBean.class);
                            tvTitle.setText(gongQiuDesBean.getTitle());
                            // The time view shows the entry's regtime field.
                            tvTime.setText(gongQiuDesBean.getRegtime());
                            tvDes.setText(gongQiuDesBean.getContent());
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // Every entry uses the same toolbar title.
        toolbarHelper.setTitle("详细信息");
    }
}
