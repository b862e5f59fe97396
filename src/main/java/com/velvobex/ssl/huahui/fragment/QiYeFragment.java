/*
 * Shows a list of companies fetched from the app server; each row has a title, phone, address and
 * logo. initView sets the title and a vertical layout manager, initListener builds the adapter
 * over mList, and initData starts the request. The request's response replaces mList and refreshes
 * the adapter. Tapping a row opens QiYeDesActivity with that company's id.
 */
package com.velvobex.ssl.huahui.fragment;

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
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.QiYeDesActivity;
import com.velvobex.ssl.huahui.bean.QiYeBean;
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
     * Rows shown by the adapter; they are cleared and refilled only when a response holds at least
     * one company.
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
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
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
                // Phone and address get fixed label prefixes; by Java string concatenation, a null
                // value shows as the text "null" after the label.
                holder.setText(R.id.tv_subTitle, "电话:" + newsBean.getTel());
                holder.setText(R.id.tv_time, "地址:" + newsBean.getAddress());
                ImageView view = holder.getView(R.id.iv_logo);
                // The value of getLogo is appended to the server's upload folder address to form
                // the image address that Glide loads.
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
                // The id is turned into a string by concatenation, so the detail screen always
                // receives a String extra, whatever type getId returns.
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
     * Requests page 1 with up to 15 companies. All query parameters are fixed in the URL, so every
     * call fetches the same list.
     */
    private void getNewData() {
        baseShowWaiting();
        OkHttpUtils
                .get()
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
                        XToast.error(getString(R.string.xloading_no_network_text));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed first in both callbacks, so the indicator is gone whether or
                        // not the page is still attached.
                        baseDismissWaiting();
                        // Nothing is shown once the page has left its screen.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            ArrayList<QiYeBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, QiYeBean.class);
                            // Unlike the home news list, a null or empty result leaves the
                            // previous rows in place instead of clearing them; on the first load
                            // that means the list stays empty.
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(newsBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A parse failure shows a generic error toast and keeps the old rows.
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
