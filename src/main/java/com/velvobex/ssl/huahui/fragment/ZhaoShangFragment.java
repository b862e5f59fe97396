/*
 * Fetches a list of entries over HTTP and shows each entry's title and regtime value in a
 * RecyclerView. initListener creates the adapter over mList, and initData starts an asynchronous
 * GET while a waiting indicator is shown. The callback parses the response as a JSON array of
 * ZhaoShangBean and refills mList. A tap opens ZhaoShangDesActivity with the tapped entry's id.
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
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.activity.ZhaoShangDesActivity;
import com.velvobex.ssl.huahui.bean.ZhaoShangBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 招商
 */
public class ZhaoShangFragment extends BaseFragment {


    @BindView(R.id.as_title)
    TextView asTitle;

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private List<ZhaoShangBean> mList = new ArrayList<>();
    /**
     * Created in initListener; the response callback calls notifyDataSetChanged on it, so it must
     * exist before data arrives.
     */
    private CommonAdapter<ZhaoShangBean> adapter;


    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("招商");
        LinearLayoutManager layout=new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);


    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ZhaoShangBean>(getActivity(),R.layout.item_news2,mList) {
            @Override
            protected void convert(ViewHolder holder, ZhaoShangBean newsBean, int position) {
                holder.setText(R.id.tv_title,newsBean.getTitle());
               holder.setText(R.id.tv_time,newsBean.getRegtime());
                // The logo view is hidden on every row, leaving only the title and time text.
                holder.setVisible(R.id.iv_logo,false);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ZhaoShangDesActivity.class);
                // Concatenating with "" turns the numeric id into text, so an iid of 42 is sent as
                // "42" under the "id" extra.
                intent.putExtra("id", ""+mList.get(position).getIid());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void getNewData() {
       // One fixed page is requested; nothing here asks for later pages.
       String  path = "http://appserver.1035.mobi/MobiSoft/News_List?id=19363&size=12&page=1";
        // The indicator is shown before the request and dismissed first thing in either callback.
        baseShowWaiting();

        OkHttpUtils
                .get()
                .url(path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseDismissWaiting();
                        // Nothing is shown once the page has left its screen.
                        if (getActivity() == null) {
                            return;
                        }
                        // A network failure shows the no-network message and leaves the list
                        // unchanged.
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
                            ArrayList<ZhaoShangBean> newsBeans =
                                    LocalJsonResolutionUtils.parseNoHeaderJArray(response, ZhaoShangBean.class);
                            // A null or empty result keeps the current rows rather than clearing
                            // them.
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(newsBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Any parsing failure becomes an error toast, and the list keeps its
                            // earlier contents.
                            XToast.error(getString(R.string.xloading_error_text));
                        }

                    }
                });
    }

    @Override
    protected void initData() {
        getNewData();
    }

}
