/*
 * Shows a vertical list of entries read from a bundled JSON asset, each row with a title, a
 * summary line and a picture, and opens a web screen for the tapped row. The base fragment's hooks
 * set things up in order. initView sets the title and layout manager, initListener builds the
 * adapter over mList, and initData parses the asset into mList and refreshes the adapter. mList is
 * cleared and refilled in place, so the adapter built over it sees the new rows once it is
 * notified.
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
import com.app.itssky.mylibrary.utils.ConvertUtils;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.Web1Activity;
import com.velvobex.ssl.huahui.bean.HotBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment {
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Backing list that the adapter and the click listener share; a click looks up its row here by
     * adapter position, so the two must hold the same order.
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

        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(ms);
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
                // Glide loads the entry's picture field into the row's logo view without blocking
                // the bind.
                ImageView view = holder.getView(R.id.iv_logo);
                Glide.with(getActivity())
                        .load(newsBean.getPicname())
                        .into(view);
            }
        };
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), Web1Activity.class);
                // The position indexes mList directly, which matches the row because the adapter
                // was built over this same list.
                intent.putExtra("url", mList.get(position).getUrl_path());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unhandled by this listener.
                return false;
            }
        });
    }



    private void getNewData() {
        try {
            // Opened from the app's assets; an IOException is printed and the list keeps whatever
            // it held before.
            InputStream open = getActivity().getAssets().open("热门.json");
            String jsonStr = ConvertUtils.toString(open);
            HotBean hotBean = GsonUtils.jsonToJavaBean(jsonStr, HotBean.class);
            List<HotBean.ItemBean> item = hotBean.getItem();
            // Clearing before addAll makes a repeat call replace the rows instead of appending a
            // second copy.
            mList.clear();
            mList.addAll(item);
            // adapter is only created in initAdapter, so this relies on initListener having run
            // before initData; otherwise adapter is null here.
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
