/*
 * Shows a vertical list of products fetched from a remote channel-list service. Each row shows a
 * title and a logo. initView sets the header text and layout manager, initListener builds the
 * adapter over mList, and initData sends the request. The request's response replaces mList and
 * refreshes the adapter, so the adapter must exist before initData runs. Tapping a row opens
 * ChanPingActivity with that product's channel id and title.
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
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.ChanPingActivity;
import com.velvobex.ssl.huahui.bean.ChanPingBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChanPingFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;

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
        // The adapter is bound to mList, so the response handler refreshes rows by changing that
        // list and notifying.
        adapter = new CommonAdapter<ChanPingBean>(getActivity(), R.layout.item_cp, mList) {
            @Override
            protected void convert(ViewHolder holder, ChanPingBean newsBean, int position) {

                holder.setText(R.id.tv_title, newsBean.getTitle());
                ImageView view = holder.getView(R.id.iv_logo);
                // The service returns only a file name for the logo. The full image address is
                // that name appended to a fixed upload path.
                Glide.with(getActivity()).load("http://appserver.example/MobiSoftManage/upload/" + newsBean.getLogo()).into(view);

            }
        };
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(getActivity(), ChanPingActivity.class);
                // Prefixing the empty string turns the channel id into a String, whatever type the
                // getter returns. The receiving screen therefore gets a string extra.
                intent.putExtra("id", "" + mList.get(position).getChid());
                intent.putExtra("titleName", mList.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }


        });
    }


    private void getNewData() {
        // Both callbacks dismiss the waiting indicator before their detach check, so it is closed
        // even when nothing else is shown.
        baseShowWaiting();
        // The callback may run after the fragment is detached; it then shows nothing.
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
                            // The response is parsed as a bare JSON array of ChanPingBean objects.
                            ArrayList<ChanPingBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, ChanPingBean.class);
                            // A null or empty result leaves the previously shown products in place
                            // rather than clearing them.
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(newsBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or filling shows an error toast and leaves
                            // the list as it was.
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The product list is requested once, when the fragment sets up its data. No later refresh
        // is triggered here.
        getNewData();
    }


}
