/*
 * Builds the home page: an image banner, six category labels, and a list of featured items read
 * from a bundled JSON asset. Tapping a label opens ZhiWuListActivity with the label's own text as
 * titleName. That screen appends ".json" to the text to pick its asset, so each label's text has
 * to match an asset file name. Tapping a featured item opens Web1Activity with that item's URL.
 * initListener creates the adapter that initData's asset load then refreshes.
 */
package com.velvobex.ssl.huahui.fragment;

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
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.Web1Activity;
import com.velvobex.ssl.huahui.activity.ZhiWuListActivity;
import com.velvobex.ssl.huahui.bean.HotBean;
import com.velvobex.ssl.huahui.loader.GlideImageLoader;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_tm)
    TextView tvTm;

    @BindView(R.id.tv_hh)
    TextView tvHh;

    @BindView(R.id.tv_sg)
    TextView tvSg;

    @BindView(R.id.tv_gy)
    TextView tvGy;

    @BindView(R.id.tv_yy)
    TextView tvYy;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_ss)
    TextView tvSs;

    /**
     * Holds drawable resource ids, not image data. The banner's image loader turns each id into a
     * picture.
     */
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
        // With nested scrolling turned off, the list does not scroll on its own inside an
        // enclosing scrolling parent.
        rvList.setNestedScrollingEnabled(false);


        // Four local drawables are added in this order, and the banner shows them in that order.
        bannerList.add(R.drawable.banner1);
        bannerList.add(R.drawable.banner2);
        bannerList.add(R.drawable.banner3);
        bannerList.add(R.drawable.banner4);


        // The images and the loader are set first; start() then begins showing the banner.
        banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).start();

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
                // The second text line shows the item's daodu text in the time view.
                holder.setText(R.id.tv_time, newsBean.getDaodu());
                ImageView view = holder.getView(R.id.iv_logo);
                Glide.with(getActivity()).load(newsBean.getPicname()).into(view);

            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), Web1Activity.class);
                // Only the item's URL is passed on; the web screen gets no title or other field.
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
            // The featured list comes from one fixed asset name. It is read through the hosting
            // activity, so the fragment must be attached when this runs.
            String json = ConvertUtils.toString(getActivity().getAssets().open("精选.json"));
            HotBean hotBean = GsonUtils.jsonToJavaBean(json, HotBean.class);
            List<HotBean.ItemBean> item = hotBean.getItem();
            // Clearing before adding keeps a second load from duplicating the featured items.
            mList.clear();
            mList.addAll(item);
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_hh, R.id.tv_sg, R.id.tv_ss, R.id.tv_tm, R.id.tv_gy, R.id.tv_yy})
    public void onViewClicked(View view) {
        // Each of the six label ids maps to its own TextView. The text shown on that view, not the
        // id, decides which list screen opens.
        switch (view.getId()) {
            case R.id.tv_hh:
                GoZWList(tvHh.getText().toString());
                break;
            case R.id.tv_sg:
                GoZWList(tvSg.getText().toString());
                break;
            case R.id.tv_gy:
                GoZWList(tvGy.getText().toString());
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
     * For a label reading "X", the list screen shows "X" as its title and loads "X.json". If the
     * text contains that screen's fixed one-column substring, the list is shown in a single
     * column.
     */
    private void GoZWList(String titleName) {
        Intent intent = new Intent(getActivity(), ZhiWuListActivity.class);
        intent.putExtra("titleName", titleName);
        startActivity(intent);
    }


}
