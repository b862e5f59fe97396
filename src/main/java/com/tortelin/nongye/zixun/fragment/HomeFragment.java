/*
 * Shows a banner of four bundled drawables, four news tabs and three image shortcuts. Each tab's
 * label in codeName is paired with a channel code at the same index in codeList. Selecting a tab
 * stores its code in the field code and requests the first 15 entries for that channel. A response
 * is used only while its code still equals the field, and it replaces mList in place before the
 * adapter is told. Tapping a row opens WebActivity on the server's content address for that
 * entry's iid.
 */
package com.tortelin.nongye.zixun.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.MyItemDecoration;
import com.app.itssky.mylibrary.views.XToast;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.PinPaiActivity;
import com.velvobex.ssl.huahui.activity.RenCaiActivity;
import com.velvobex.ssl.huahui.activity.WebActivity;
import com.velvobex.ssl.huahui.activity.ZhanHuiActivity;
import com.velvobex.ssl.huahui.bean.NewsBean;
import com.velvobex.ssl.huahui.loader.GlideImageLoader;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_zh)
    ImageView ivZh;
    @BindView(R.id.iv_pp)
    ImageView ivPp;
    @BindView(R.id.iv_rc)
    ImageView ivRc;

    private ArrayList<Integer> bannerList = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;
    /**
     * codeList and codeName are parallel arrays: tab i is labelled codeName[i] and loads
     * codeList[i]. They must keep the same length and order, because the tab position indexes
     * codeList directly.
     */
    private String[] codeList = {"19364", "19365", "19366", "19367"};
    private String[] codeName = {"最新资讯", "市场信息", "政策法规", "行业动态"};
    /**
     * The starting code equals codeList[0], matching the first tab, which initData loads.
     */
    private String code = "19364";
    private List<NewsBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View mRootView) {
        bannerList.add(R.drawable.banner1);
        bannerList.add(R.drawable.banner2);
        bannerList.add(R.drawable.banner3);
        bannerList.add(R.drawable.banner4);
        banner.setImages(bannerList)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
        // Adds a divider between rows.
        rvList.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvList.setNestedScrollingEnabled(false);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < codeName.length; i++) {
            titles.add(codeName[i]);
        }
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not fetch anything. That first load comes from initData.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // For example, tapping the third tab gives position 2, so code becomes "19366" and
                // that channel is requested.
                code = codeList[position];
                getNewData(code);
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
        adapter = new CommonAdapter<NewsBean>(getActivity(), R.layout.item_news2, mList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                holder.setText(R.id.tv_time, newsBean.getRegtime());
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The entry's iid is appended as the id query value of the content address, which
                // WebActivity receives under the key "url".
                intent.putExtra("url", "http://appserver.example/MobiSoft/News_Content?id=" + mList.get(position).getIid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getNewData(String code) {
        baseShowWaiting();

        OkHttpUtils
                .get()
                .url("http://appserver.example/MobiSoft/News_List")
                .addParams("id", code)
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
                        if (getActivity() == null || !code.equals(HomeFragment.this.code)) {
                            return;
                        }
                        try {
                            ArrayList<NewsBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, NewsBean.class);
                            // The list shows only this tab's entries, none when it has none.
                            mList.clear();
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.addAll(newsBeans);
                            }
                            // Notifying after the clear means a channel with no entries shows an
                            // empty list instead of the previous tab's rows.
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            // Parsing runs before the clear, so a reply that cannot be parsed
                            // leaves the previous rows in place.
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        getNewData(code);

    }

    /**
     * Each image opens its own activity through the base fragment's startActivity(Class) helper,
     * and nothing is passed to it.
     */
    @OnClick({R.id.iv_zh, R.id.iv_pp, R.id.iv_rc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zh:
                startActivity(ZhanHuiActivity.class);
                break;
            case R.id.iv_pp:
                startActivity(PinPaiActivity.class);
                break;
            case R.id.iv_rc:
                startActivity(RenCaiActivity.class);
                break;
        }
    }
}
