/*
 * Fetches one page of company records over HTTP and shows each as a row with name, phone, address
 * and logo; tapping a row opens a detail screen for that record's id. initView sets the title and
 * layout manager, initListener creates the adapter over mList, and initData starts the request.
 * OkHttpUtils runs the request, with a waiting indicator shown before it and dismissed in both
 * callbacks. On success the JSON array is parsed into QiYeBean objects and copied into mList.
 * Network and parse failures show different error toasts.
 */
package com.tortelin.nongye.zixun.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.QiYeDesActivity;
import com.velvobex.ssl.huahui.bean.QiYeBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QiYeFragment extends BaseFragment {
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Shared by the adapter and the click listener; a click position indexes straight into it.
     */
    private List<QiYeBean> mList = new ArrayList<>();
    private CommonAdapter<QiYeBean> adapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {

        asTitle.setText("企业");

        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(ms);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {

        adapter = new CommonAdapter<QiYeBean>(getActivity(), R.layout.item_news, mList) {
            @Override
            protected void convert(ViewHolder holder, QiYeBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                // The phone and address lines are the raw values behind fixed Chinese labels.
                holder.setText(R.id.tv_subTitle, "电话:" + newsBean.getTel());
                holder.setText(R.id.tv_time, "地址:" + newsBean.getAddress());
                ImageView view = holder.getView(R.id.iv_logo);
                // The logo field holds only a file name, so it is joined to the server's upload
                // folder path to form the image URL Glide loads.
                Glide.with(getActivity())
                        .load("http://appserver.example/MobiSoftManage/upload/" + newsBean.getLogo())
                        .into(view);
            }
        };
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), QiYeDesActivity.class);
                // Concatenating with "" makes the id extra a String, so the detail screen must
                // read it as a string.
                intent.putExtra("id", "" + mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }


    /**
     * 获取数据
     */
    private void getNewData() {
        // Both callbacks dismiss this first thing, so it closes whether the request fails or
        // returns.
        baseShowWaiting();
        // The query fixes page 1 with size 15, so at most the first fifteen records the server
        // returns for that page are requested.
        OkHttpUtils.get()
                .url("http://appserver.example/MobiSoft/Company_List?id=19359&size=15&page=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseDismissWaiting();
                        // Nothing is shown once the page has left its screen.
                        if (getActivity() == null) {
                            return;
                        }
                        // A transport failure shows the no-network text, distinct from the
                        // parse-error text below.
                        XToast.error(getString(R.string.xloading_no_network_text));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        baseDismissWaiting();
                        // Nothing is shown once the page has left its screen.
                        if (getActivity() == null) {
                            return;
                        }
                        //首先使用解析器解析得到最外面一层的数据
                        try {
                            // Any exception thrown while parsing is caught below and reported with
                            // the generic error text instead.
                            ArrayList<QiYeBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, QiYeBean.class);
                            // A null or empty result leaves the previous rows on screen; for a
                            // body of "[]" nothing is cleared.
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(newsBeans);
                                // The adapter was built over mList, so refilling it in place and
                                // notifying is enough to redraw.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        getNewData();
    }
}
