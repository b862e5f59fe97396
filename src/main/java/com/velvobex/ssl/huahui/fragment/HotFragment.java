/*
 * Shows a "热门" list read from a JSON file bundled in the app's assets rather than from the
 * network. initView sets the title and a vertical layout manager, and initListener builds the
 * adapter over mList. initData then reads the file, replaces mList with its items and refreshes
 * the adapter. Each row shows a title, the daodu text and a picture loaded by Glide; tapping it
 * opens the row's url_path in Web1Activity.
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
import com.app.itssky.mylibrary.utils.ConvertUtils;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.Web1Activity;
import com.velvobex.ssl.huahui.bean.HotBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:热门
 */
public class HotFragment extends BaseFragment {
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Rows shown by the adapter; getNewData clears and refills them as a whole.
     */
    private List<HotBean.ItemBean> mList = new ArrayList<>();
    private CommonAdapter<HotBean.ItemBean> adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("热门");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<HotBean.ItemBean>(getActivity(), R.layout.item_news5, mList) {
            @Override
            protected void convert(ViewHolder holder, HotBean.ItemBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                holder.setText(R.id.tv_time, newsBean.getDaodu());
                ImageView view = holder.getView(R.id.iv_logo);
                // Glide loads whatever getPicname returns straight into the row's image. Unlike
                // the company logos, no server prefix is added.
                Glide.with(getActivity()).load(newsBean.getPicname()).into(view);


            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), Web1Activity.class);
                intent.putExtra("url", mList.get(position).getUrl_path());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Reads the whole asset into a string and parses it into a HotBean, whose item list becomes
     * the rows. Only an IOException from opening or reading the file is caught; it is logged and
     * the list keeps its previous rows.
     */
    private void getNewData() {

        try {
            String s = ConvertUtils.toString(getActivity().getAssets().open("热门.json"));
            HotBean hotBean = GsonUtils.jsonToJavaBean(s, HotBean.class);
            List<HotBean.ItemBean> item = hotBean.getItem();
            mList.clear();
            // The adapter is notified only after clear and addAll, so it never redraws a
            // half-filled list.
            mList.addAll(item);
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
