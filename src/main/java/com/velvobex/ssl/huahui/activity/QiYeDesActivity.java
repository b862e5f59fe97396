/*
 * A detail screen that reads an "id" extra, fetches one record as JSON and fills a title, phone,
 * address, description and logo. The loading state shows while the request runs. A failed request
 * shows no-network, and a reply that fails to parse or fill shows the error state. initView stores
 * the id before initData sends it, which relies on BaseActivity's hook order.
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
import com.velvobex.ssl.huahui.bean.QiYeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 企业详情
 */
public class QiYeDesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The field names differ from the view ids: tv_subTitle holds the phone and tv_time holds the
     * address, in a layout shared with ZhiWuDesActivity.
     */
    @BindView(R.id.tv_subTitle)
    TextView tvTel;
    @BindView(R.id.tv_time)
    TextView tvAddress;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_zhiwu_des;
    }

    @Override
    public void initView() {
        // Null when the extra is missing; the null then goes into the query parameters as it is.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The loading text stays until one of the two callbacks below switches the state.
        showLoading();
        OkHttpUtils.get()
                .url("http://appserver.example/MobiSoft/Company_Json")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    // Inside both callbacks, the int id parameter hides the field of the same
                    // name.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Content is shown before parsing, so a reply that cannot be read goes
                        // from content straight to the error state.
                        showContent();
                        try {
                            // A body that is not JSON, or JSON of the wrong shape, throws here. An
                            // empty body gives null, which throws at getTitle; both cases land in
                            // the catch.
                            QiYeBean qiYeBean = GsonUtils.jsonToJavaBean(response, QiYeBean.class);
                            tvTitle.setText(qiYeBean.getTitle());
                            // String concatenation turns a missing tel into the text "null" after
                            // the prefix.
                            tvTel.setText("电话:" + qiYeBean.getTel());
                            tvAddress.setText("地址:" + qiYeBean.getAddress());
                            tvDes.setText(qiYeBean.getContent());
                            // logo holds only a file name that is appended to the upload folder,
                            // so "q.png" is loaded from that folder.
                            Glide.with(QiYeDesActivity.this)
                                    .load("http://appserver.example/MobiSoftManage/upload/" + qiYeBean.getLogo())
                                    .into(ivPic);
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("详细信息");
    }
}
