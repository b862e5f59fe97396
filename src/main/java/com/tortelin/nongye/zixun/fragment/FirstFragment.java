/*
 * Builds a page from local data only: a banner of four bundled drawables, a list read from a JSON
 * asset, and six category labels. The asset is read synchronously in initData and copied into
 * mList, which the adapter draws and the click listener indexes by position. Tapping a row opens
 * its url_path in Web1Activity, and tapping a label opens ZhiWuListActivity with that label's own
 * text as the title.
 */
package com.tortelin.nongye.zixun.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.ConvertUtils;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.Web1Activity;
import com.velvobex.ssl.huahui.activity.ZhiWuListActivity;
import com.velvobex.ssl.huahui.bean.HotBean;
import com.velvobex.ssl.huahui.loader.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 植物介绍
 */
public class FirstFragment extends BaseFragment {
    @BindView(R.id.tv_gy)
    TextView tvGy;
    @BindView(R.id.tv_hh)
    TextView tvHh;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_ss)
    TextView tvSs;
    @BindView(R.id.tv_tm)
    TextView tvTm;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.banner)
    Banner banner;

    private ArrayList<Integer> bannerList = new ArrayList<>();
    private CommonAdapter<HotBean.ItemBean> adapter;
    private List<HotBean.ItemBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initView(View mRootView) {
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
        // Turns off the list's nested scrolling, so it does not take part in nested scroll
        // handling with a parent.
        rvList.setNestedScrollingEnabled(false);

        // The banner shows the drawables in the order they are added here.
        bannerList.add(R.drawable.banner1);
        bannerList.add(R.drawable.banner2);
        bannerList.add(R.drawable.banner3);
        bannerList.add(R.drawable.banner4);
        // The images and loader are set first, because start begins the banner with whatever it
        // holds at that moment.
        banner.setImages(bannerList)
                .setImageLoader(new GlideImageLoader())
                .start();

    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<HotBean.ItemBean>(getActivity(), R.layout.item_news6, mList) {
            @Override
            protected void convert(ViewHolder holder, HotBean.ItemBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                // The daodu text fills the row's tv_time view.
                holder.setText(R.id.tv_time, newsBean.getDaodu());
                ImageView view = holder.getView(R.id.iv_logo);
                // Unlike the product list, picname is loaded as given, with no path prefix added.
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

    @Override
    protected void initData() {
        getNewData();
    }

    private void getNewData() {

        try {
            // The asset is opened and read on the calling thread, and nothing in this method moves
            // the work elsewhere.
            String json = ConvertUtils.toString(getActivity().getAssets().open("精选.json"));
            HotBean hotBean = GsonUtils.jsonToJavaBean(json, HotBean.class);
            List<HotBean.ItemBean> item = hotBean.getItem();
            // Clearing and then adding in place keeps the adapter pointed at the same list.
            mList.clear();
            mList.addAll(item);
            adapter.notifyDataSetChanged();

        } catch (IOException e) {
            // Only an IOException, such as a missing asset, is caught. It leaves mList as it was,
            // which is empty on the first load.
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all six labels, and each label passes its own displayed text, so changing
     * a label's text also changes the title the next screen receives.
     */
    @OnClick({R.id.tv_gy, R.id.tv_hh, R.id.tv_sg, R.id.tv_ss, R.id.tv_tm, R.id.tv_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gy:
                GoZWList(tvGy.getText().toString());
                break;
            case R.id.tv_hh:
                GoZWList(tvHh.getText().toString());
                break;
            case R.id.tv_sg:
                GoZWList(tvSg.getText().toString());
                break;
            case R.id.tv_ss:
                GoZWList(tvSs.getText().toString());
                break;
            case R.id.tv_tm:
                GoZWList(tvTm.getText().toString());
                break;
            case R.id.tv_yy:
                GoZWList(tvYy.getText().toString());
                break;
        }
    }

    /**
     * The title is the only extra sent, under the key "titleName".
     */
    private void GoZWList(String titleName) {
        Intent intent = new Intent(getActivity(), ZhiWuListActivity.class);
        intent.putExtra("titleName", titleName);
        startActivity(intent);
    }
}
