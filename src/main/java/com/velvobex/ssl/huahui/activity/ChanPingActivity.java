/*
 * Lists the products of one category, given by the id extra, fetched over HTTP as the first
 * fifteen items with a logo, title and description per row, and opens a detail screen for a tapped
 * product. initView reads the id before initData sends it as a query parameter, so that order is
 * needed for the request. The adapter is built anew from each successful response rather than kept
 * as a field.
 */
package com.velvobex.ssl.huahui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.bean.ChanPingListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 产品列表
 */
public class ChanPingActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Category id from the launching intent; it stays null if the extra is missing.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        // With id 7, the request goes to News_List with the query id=7, size=15 and page=1.
        OkHttpUtils.get()
                .url("http://content.example/MobiSoft/News_List")
                .addParams("id", id)
                .addParams("size", "15")
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows the no-network state instead of the list.
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Content is shown before parsing so that a failure below can still switch
                        // to the error state.
                        showContent();
                        try {
                            ArrayList<ChanPingListBean> chanPingListBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, ChanPingListBean.class);
                            // The parsed list becomes both the adapter's data and the source for
                            // click lookups.
                            initAdapter(chanPingListBeans);
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    private void initAdapter(final ArrayList<ChanPingListBean> chanPingListBeans) {
        CommonAdapter<ChanPingListBean> adapter = new CommonAdapter<ChanPingListBean>(this, R.layout.item_cp_list,chanPingListBeans ) {
            @Override
            protected void convert(ViewHolder holder, ChanPingListBean chanPingListBean, int position) {
                holder.setText(R.id.tv_title, chanPingListBean.getTitle());
                // The row's time slot holds the product description.
                holder.setText(R.id.tv_time, chanPingListBean.getDes());
                ImageView view = holder.getView(R.id.iv_logo);
                // The logo field is a file name appended to the upload path, so a logo of a.png
                // loads upload/a.png.
                Glide.with(ChanPingActivity.this)
                        .load("http://content.example/MobiSoftManage/upload/"+chanPingListBean.getLogo())
                        .into(view);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ChanPingActivity.this, ChanPingDesActivity.class);
                // Looks up the tapped item in the same list the adapter was built with, and sends
                // its iid as a String extra.
                intent.putExtra("id", "" + chanPingListBeans.get(position).getIid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // The title comes from the titleName extra, so each category screen shows its own name.
        toolbarHelper.setTitle(getIntent().getStringExtra("titleName"));
    }
}
