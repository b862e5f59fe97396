/*
 * Builds the home screen: a four-image banner, three shortcut images that open other screens, and
 * a tabbed news list fetched from the app server. Each tab maps by position to an id in codeList.
 * Choosing a tab stores that id in the shared code field and requests its first fifteen entries;
 * initData does the same for the default id. Responses replace mList, which the adapter shows, and
 * tapping a row opens its article in WebActivity. initListener must have built the adapter before
 * any response arrives, since onResponse calls notifyDataSetChanged on it.
 */
package com.velvobex.ssl.huahui.fragment;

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
import com.velvobex.ssl.huahui.R;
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

/**
 * Describe:首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_pp)
    ImageView ivPp;
    @BindView(R.id.iv_rc)
    ImageView ivRc;
    @BindView(R.id.iv_zh)
    ImageView ivZh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tab)
    TabLayout mTabLayout;

    /**
     * Drawable ids handed to the banner; filled in initView.
     */
    private ArrayList<Integer> bannerList = new ArrayList<>();

    /**
     * Parallel to codeName: tab position i requests codeList[i], so both arrays must keep the same
     * length and order. For example, position 2 requests "19366".
     */
    private String[] codeList = new String[]{"19364", "19365", "19366", "19367"};
    private String[] codeName = new String[]{"最新资讯", "市场信息", "政策法规", "行业动态"};
    /**
     * Id of the currently selected tab. It starts equal to codeList[0], which matches the first
     * tab that TabLayout selects on its own. Responses for any other id are dropped.
     */
    private String code = "19364";
    /**
     * Rows shown by the adapter. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<NewsBean> mList = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;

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
        rvList.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvList.setNestedScrollingEnabled(false);

        // Tabs take their titles from codeName in array order, which keeps tab positions aligned
        // with codeList.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < codeName.length; i++) {
            titles.add(codeName[i]);
        }
        for (int i = 0; i < titles.size(); i++) {
            //创建选项卡对象 并加入到选项栏
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        // The listener is set after the tabs are added, so the first tab's automatic selection
        // triggers no fetch; initData loads it instead. Reselecting a tab does nothing, so tapping
        // the active tab does not refresh it.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition(); //选中的位置
                // Stored before the request so the response check compares against the latest
                // selection. For example, tapping tab 1 and then tab 3 quickly makes the tab 1
                // response be dropped when it arrives.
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
                // The article address is the server's content page plus the row's iid. Position
                // indexes mList, the same rows the adapter binds.
                intent.putExtra("url", "http://appserver.example/MobiSoft/News_Content?id=" + mList.get(position).getIid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Loads page 1 with up to 15 entries for the given tab id. The parameter shadows the field:
     * inside the callbacks, code is the id this request was made for, while HomeFragment.this.code
     * is the tab selected now.
     */
    private void getNewData(String code) {
        // The waiting indicator is dismissed first in both callbacks, before any other check.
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
                            // If parsing throws, mList keeps its old rows because the clear below
                            // has not yet run, and an error toast is shown instead.
                            ArrayList<NewsBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, NewsBean.class);
                            // The list shows only this tab's entries, none when it has none.
                            mList.clear();
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.addAll(newsBeans);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // First load, using the default id that matches the first tab.
        getNewData(code);
    }


    /**
     * Each shortcut image opens its own screen; an id not listed falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.iv_rc, R.id.iv_pp, R.id.iv_zh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rc:
                startActivity(RenCaiActivity.class);
                break;
            case R.id.iv_pp:
                startActivity(PinPaiActivity.class);
                break;
            case R.id.iv_zh:
                startActivity(ZhanHuiActivity.class);
                break;
        }
    }
}
