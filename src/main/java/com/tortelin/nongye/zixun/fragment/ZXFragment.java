/*
 * Shows a vertical list of farm news items read from a bundled asset JSON file, and opens an
 * item's link in a web page when it is tapped. initView prepares the list's layout, initListener
 * builds the adapter over the shared mList, and initData fills that same list from the asset and
 * refreshes the adapter. Because getNewData calls notifyDataSetChanged on the adapter, initAdapter
 * has to have run before it.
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
import com.tortelin.nongye.zixun.bean.ZXBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */

public class ZXFragment extends BaseFragment{

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CommonAdapter<ZXBean.ListBean> adapter;
    /**
     * This is the one list the adapter displays. Loading clears and refills it in place rather
     * than replacing the reference, so the adapter keeps seeing the current items.
     */
    private List<ZXBean.ListBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("农业资讯");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ZXBean.ListBean>(getActivity(), R.layout.item_news4, mList) {
            @Override
            protected void convert(ViewHolder holder, ZXBean.ListBean newsBean, int position) {
                holder.setText(R.id.tv_title,newsBean.getTitle());
                // The row's time slot shows the item's content text.
                holder.setText(R.id.tv_time,newsBean.getContent());
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The position indexes mList directly, which matches the adapter's rows because
                // both use the same list.
                intent.putExtra("url", mList.get(position).getUrl());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    //从本地读取资讯数据
    private void getNewData() {
        try {
            // The asset is read as one string and parsed into a single ZXBean whose list holds the
            // items.
            String json = ConvertUtils.toString(getActivity().getAssets().open("资讯.json"));
            ZXBean zxBean = GsonUtils.jsonToJavaBean(json, ZXBean.class);
            List<ZXBean.ListBean> list = zxBean.getList();
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();

        } catch (IOException e) {
            // On a read failure only the stack trace is printed, and mList keeps its earlier
            // contents, which are empty on the first load.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        getNewData();
    }

}
