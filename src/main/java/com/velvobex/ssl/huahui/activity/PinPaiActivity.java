/*
 * Shows brands in a two-column staggered grid, fetched over HTTP as the first twenty items of a
 * fixed id, each with a title and logo, and opens a detail screen for a tapped brand. initData
 * sends the request, and a successful response is parsed and handed to initAdapter. initAdapter
 * builds a new adapter over that list and wires the clicks to it. A network failure leads to the
 * no-network state, and a parse failure leads to the error state.
 */
package com.velvobex.ssl.huahui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.bean.PinPaiBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 品牌
 */

public class PinPaiActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        // Two columns laid out vertically; item heights may differ because the grid is staggered.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        // All query values are fixed in the URL, so this screen always requests the same page of
        // twenty items.
        OkHttpUtils.get()
                .url("http://content.example/MobiSoft/News_List?id=19362&size=20&page=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Content is shown before parsing so that a failure can still switch to
                        // the error state.
                        showContent();
                        try {
                            ArrayList<PinPaiBean> pinPaiBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, PinPaiBean.class);
                            // Each response builds a fresh adapter rather than refreshing an
                            // existing one.
                            initAdapter(pinPaiBeans);
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    private void initAdapter(final ArrayList<PinPaiBean> pinPaiBeans) {
        CommonAdapter<PinPaiBean> adapter = new CommonAdapter<PinPaiBean>(this, R.layout.item_pp,pinPaiBeans ) {
            @Override
            protected void convert(ViewHolder holder, PinPaiBean pinPaiBean, int position) {
                holder.setText(R.id.tv_title, pinPaiBean.getTitle());
                ImageView view = holder.getView(R.id.iv_logo);
                // The logo file name is appended to the upload path, so a logo of b.jpg loads
                // upload/b.jpg.
                Glide.with(PinPaiActivity.this)
                        .load("http://content.example/MobiSoftManage/upload/"+pinPaiBean.getLogo())
                        .into(view);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(PinPaiActivity.this, PinpaiDesActivity.class);
                // The click reads the tapped item from the list the adapter was built with, and
                // sends its iid as a String extra.
                intent.putExtra("id", "" + pinPaiBeans.get(position).getIid());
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
        toolbarHelper.setTitle("品牌");
    }
}
