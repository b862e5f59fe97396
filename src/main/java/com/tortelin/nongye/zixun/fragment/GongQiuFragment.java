/*
 * Shows a supply-and-demand list with two tabs and reloads the first page of 15 entries from the
 * server whenever a tab is selected. The field type holds the selected tab as "1" or "2", and each
 * request keeps its own copy of that value. When a response arrives, it is dropped unless its
 * value still matches the field, so a slow reply for a tab the user has left cannot overwrite the
 * current tab's rows. Each row shows a title, a time and a fixed image, and tapping it opens
 * GongQiuDesActivity with the entry's id.
 */
package com.tortelin.nongye.zixun.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.GongQiuDesActivity;
import com.velvobex.ssl.huahui.bean.GongQiuBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 供求
 */
public class GongQiuFragment extends BaseFragment {
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The starting value "1" matches the first tab, which is the tab initData loads before any tab
     * event fires.
     */
    private String type = "1";

    private CommonAdapter<GongQiuBean> adapter;
    private List<GongQiuBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("供求");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);

    }

    @Override
    protected void initListener() {
        // The tab strip is made visible before the two tabs are added, with 供应 at position 0 and
        // 求购 at position 1.
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.addTab(mTabLayout.newTab().setText("供应"));
        mTabLayout.addTab(mTabLayout.newTab().setText("求购"));
        // The listener is attached only after the tabs exist, so the first tab's automatic
        // selection triggers no request. The first load comes from initData instead.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The position maps to the server type: 0 becomes "1" and 1 becomes "2".
                type = "" + (position + 1);
                // onTabReselected is empty, so tapping the tab that is already selected does not
                // reload it.
                getNewData(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<GongQiuBean>(getActivity(), R.layout.item_rc, mList) {
            @Override
            protected void convert(ViewHolder holder, GongQiuBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                holder.setText(R.id.tv_time, newsBean.getRegtime());
                // Every row gets the same drawable, whatever the entry.
                holder.setImageResource(R.id.iv_logo, R.drawable.gongqiu_img);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), GongQiuDesActivity.class);
                // The id is sent as a string under the key "id".
                intent.putExtra("id", "" + mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getNewData(String type) {
        baseShowWaiting();

        // Only the first page of 15 entries is requested, and id stays fixed while type picks the
        // tab.
        OkHttpUtils
                .get()
                .url("http://appserver.example/MobiSoft/Needs_List")
                .addParams("id", "19357")
                .addParams("type", type)
                .addParams("size", "15")
                .addParams("page", "1")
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
                        baseDismissWaiting();
                        // Nothing is shown once the page has left its screen, nor for a tab that is no
                        // longer selected.
                        if (getActivity() == null || !type.equals(GongQiuFragment.this.type)) {
                            return;
                        }
                        try {
                            ArrayList<GongQiuBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, GongQiuBean.class);
                            // The list shows only this tab's entries, none when it has none.
                            mList.clear();
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.addAll(newsBeans);
                            }
                            // The notify call runs even when the result is empty, so the list
                            // visibly clears.
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            // Parsing runs before the clear, so a reply that fails to parse leaves
                            // the previous rows showing.
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        getNewData(type);

    }
}
