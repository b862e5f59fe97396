/*
 * Fetches one fixed product channel from the server and shows each entry's title and logo in a
 * vertical list. mList is shared by the adapter, the click listener and the response handler: the
 * handler refills it in place and tells the adapter, and a tap reads the entry at the same
 * position. The response handler uses adapter, so initAdapter (run from initListener) must have
 * run before any response arrives.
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
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.tortelin.nongye.zixun.R;
import com.velvobex.ssl.huahui.activity.ChanPingActivity;
import com.velvobex.ssl.huahui.bean.ChanPingBean;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 产品
 */
public class ChanPingFragment extends BaseFragment {
    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Every row the adapter draws comes from mList. The list must therefore be changed in place
     * and followed by a notify call, because assigning a new list to mList would leave the adapter
     * showing the old one.
     */
    private CommonAdapter<ChanPingBean> adapter;
    private List<ChanPingBean> mList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("产品");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        // Each row is inflated from item_cp and filled in convert from the bean at that position.
        adapter = new CommonAdapter<ChanPingBean>(getActivity(), R.layout.item_cp, mList) {
            @Override
            protected void convert(ViewHolder holder, ChanPingBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                ImageView view = holder.getView(R.id.iv_logo);
                // The logo value is a file name appended to the server's upload folder path, so a
                // logo of "a.png" loads that folder's a.png.
                Glide.with(getActivity()).load("http://appserver.example/MobiSoftManage/upload/" + newsBean.getLogo()).into(view);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ChanPingActivity.class);
                // Prefixing "" turns the id into a string whatever its type, so the extra is
                // always put as a String.
                intent.putExtra("id", "" + mList.get(position).getChid());
                intent.putExtra("titleName", mList.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void getNewData() {
        // The waiting indicator is dismissed first in both callbacks, before any other check, so
        // it closes even when the page has gone.
        baseShowWaiting();

        OkHttpUtils
                .get()
                .url("http://appserver.example/MobiSoft/Channel_List?id=19358")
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
                        // Nothing is shown once the page has left its screen.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            ArrayList<ChanPingBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, ChanPingBean.class);
                            // A null or empty result keeps the rows already shown, and only a
                            // non-empty result replaces them.
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(newsBeans);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            // Any exception from parsing lands here, and because mList is cleared
                            // only after parsing succeeds, the old rows stay.
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // This is the only place the fetch starts, so the list loads once per call of initData.
        getNewData();
    }
}
