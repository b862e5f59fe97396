/*
 * Lists policy items read from a JSON file bundled in the app's assets. initListener builds the
 * adapter over mList, and initData reads and parses the asset with Gson into mList. initListener
 * must therefore run first, or the adapter is still null when the data arrives. Each row shows an
 * item's title, and a tap opens WebActivity with that item's policy URL under the "url" extra.
 */
package com.velvobex.ssl.huahui.fragment;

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
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.WebActivity;
import com.velvobex.ssl.huahui.bean.ZCBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 农补政策
 */
public class ZCFragment extends BaseFragment {


    @BindView(R.id.as_title)
    TextView asTitle;

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter holds this same list instance, so the list is refilled in place and never
     * replaced.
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
        LinearLayoutManager layout=new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);


    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ZCBean.DataBean.PageDatasBean>(getActivity(),R.layout.item_news3,mList) {
            @Override
            protected void convert(ViewHolder holder, ZCBean.DataBean.PageDatasBean newsBean, int position) {
                holder.setText(R.id.tv_title,newsBean.getTitle());

            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The position indexes mList directly, which matches the rows because the adapter
                // draws from the same list.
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
        // Reads the whole asset into one string before parsing.
        String s = ConvertUtils.toString(getActivity().getAssets().open("政策.json"));
       ZCBean zcBean= GsonUtils.jsonToJavaBean(s, ZCBean.class);
        ZCBean.DataBean data = zcBean.getData();
        List<ZCBean.DataBean.PageDatasBean> pageDatas = data.getPageDatas();

        // Clear then addAll replaces the old rows instead of appending to them;
        // notifyDataSetChanged redraws every row.
        mList.clear();
        mList.addAll(pageDatas);
        adapter.notifyDataSetChanged();

        } catch (IOException e) {
            // Only a failure to open or read the asset is caught here; it is logged and the list
            // keeps its earlier contents.
            e.printStackTrace();
        }


    }

    @Override
    protected void initData() {
        getNewData();
    }

}
