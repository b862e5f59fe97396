/*
 * Lists news items read from a JSON file bundled in the app's assets. initListener builds the
 * adapter over mList, and initData parses the asset with Gson into that list. The adapter must
 * exist before initData runs. Each row shows an item's title and content, and a tap opens
 * WebActivity with the item's URL under the "url" extra.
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
import com.velvobex.ssl.huahui.bean.ZXBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class ZXFragment extends BaseFragment {


    @BindView(R.id.as_title)
    TextView asTitle;

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter and the click listener share this one list, so it is refilled in place rather
     * than replaced.
     */
    private List<ZXBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<ZXBean.ListBean> adapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("农业资讯");
        LinearLayoutManager layout=new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);


    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ZXBean.ListBean>(getActivity(),R.layout.item_news4,mList) {
            @Override
            protected void convert(ViewHolder holder, ZXBean.ListBean newsBean, int position) {
                holder.setText(R.id.tv_title,newsBean.getTitle());
               // The content text goes into the view with the tv_time id.
               holder.setText(R.id.tv_time,newsBean.getContent());

            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // Position maps straight into mList because the adapter renders from the same
                // list.
                intent.putExtra("url", mList.get(position).getUrl());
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
        String s = ConvertUtils.toString(getActivity().getAssets().open("资讯.json"));
       ZXBean zxBean= GsonUtils.jsonToJavaBean(s, ZXBean.class);
        // Items sit directly under the root's list, with no data wrapper in between.
        List<ZXBean.ListBean> list = zxBean.getList();

        // Clear then addAll swaps in the new items instead of appending them.
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();

        } catch (IOException e) {
            // Only a failure to open or read the asset is caught; it is logged and the earlier
            // rows stay.
            e.printStackTrace();
        }


    }

    @Override
    protected void initData() {
        getNewData();
    }

}
