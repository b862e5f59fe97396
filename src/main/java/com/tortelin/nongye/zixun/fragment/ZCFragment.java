/*
 * Reads a bundled JSON asset of policy entries and lists their titles vertically; tapping a row
 * opens a web screen at that entry's policy URL. initView sets the title and layout manager,
 * initListener builds the adapter over mList, and initData loads the asset. The parsed object is
 * unwrapped two levels, data and then pageDatas, before the entries are copied into mList and the
 * adapter is notified.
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
import com.app.itssky.mylibrary.utils.ConvertUtils;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.WebActivity;
import com.velvobex.ssl.huahui.bean.ZCBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ZCFragment extends BaseFragment {
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Backing list for the adapter; click positions index straight into it.
     */
    private List<ZCBean.DataBean.PageDatasBean> mList = new ArrayList<>();
    private CommonAdapter<ZCBean.DataBean.PageDatasBean> adapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {

        asTitle.setText("农补政策");

        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(ms);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {

        adapter = new CommonAdapter<ZCBean.DataBean.PageDatasBean>(getActivity(), R.layout.item_news3, mList) {
            @Override
            protected void convert(ViewHolder holder, ZCBean.DataBean.PageDatasBean newsBean, int position) {
                // Rows show only the title; the policy URL is used only on click.
                holder.setText(R.id.tv_title, newsBean.getTitle());
            }
        };
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The position matches mList because the adapter was built over this same list.
                intent.putExtra("url", mList.get(position).getPolicyUrl());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });
    }



    private void getNewData() {
        try {
            // Only an IOException from opening or reading the asset is caught, printed, and leaves
            // the list unchanged.
            InputStream open = getActivity().getAssets().open("政策.json");
            String jsonStr = ConvertUtils.toString(open);
            ZCBean zcBean = GsonUtils.jsonToJavaBean(jsonStr, ZCBean.class);
            ZCBean.DataBean data = zcBean.getData();
            List<ZCBean.DataBean.PageDatasBean> pageDatas = data.getPageDatas();
            // Clearing first makes a repeat load replace the rows rather than duplicate them.
            mList.clear();
            mList.addAll(pageDatas);
            // adapter is set in initAdapter, so initListener must have run before initData reaches
            // this line.
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        getNewData();
    }
}
