/*
 * Shows a list of entries read from a bundled JSON asset whose file name is the "titleName" extra
 * plus ".json". The grid has one column or two, depending on that name. initView works out the
 * asset name and the grid, initListener builds the adapter over mList, and initData reads the
 * asset into mList. The load needs the other two steps done first, because it uses both assetName
 * and the adapter. Tapping a row opens ZhiWuDesActivity with that entry's fields.
 */
package com.velvobex.ssl.huahui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ConvertUtils;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.bean.ZhiWuBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZhiWuListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private String assetName;

    private List<ZhiWuBean.ItemBean> mList = new ArrayList<>();

    private CommonAdapter<ZhiWuBean.ItemBean> adapter;


    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        // A title extra of "X" gives the asset "X.json". If the extra is absent, Java string
        // concatenation turns the null into the text "null", giving "null.json".
        assetName = getIntent().getStringExtra("titleName") + ".json";

        GridLayoutManager gridLayoutManager;

        // The column count rests on a fixed substring test of the asset name. A name containing
        // that text gets one full-width column; every other name gets two columns.
        if (assetName.contains("水果")) {
            gridLayoutManager = new GridLayoutManager(this, 1);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }


        rvList.setLayoutManager(gridLayoutManager);

    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        // The adapter keeps the same mList reference. Any refill of mList shows on screen once
        // notifyDataSetChanged is called.
        adapter = new CommonAdapter<ZhiWuBean.ItemBean>(ZhiWuListActivity.this, R.layout.item_pp, mList) {
            @Override
            protected void convert(ViewHolder holder, ZhiWuBean.ItemBean newsBean, int position) {


                holder.setText(R.id.tv_title, newsBean.getTitle());
                ImageView view = holder.getView(R.id.iv_logo);
                // Each bind starts a Glide load into the row's image view, so a recycled row gets
                // the picture of the entry now bound to it.
                Glide.with(ZhiWuListActivity.this).load(newsBean.getPicUrl()).into(view);

            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen receives plain strings under five keys: the title, picture
                // URL, note, creation time and content of the tapped entry.
                Intent intent = new Intent(ZhiWuListActivity.this, ZhiWuDesActivity.class);
                // The position indexes mList directly. This holds because the adapter displays
                // exactly that list.
                intent.putExtra("titleName", mList.get(position).getTitle());
                intent.putExtra("pic", mList.get(position).getPicUrl());
                intent.putExtra("note", mList.get(position).getNote());
                intent.putExtra("time", mList.get(position).getCreateTime());
                intent.putExtra("des", mList.get(position).getContent());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they have no effect here.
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

            // The whole asset is read into one string. A missing asset throws IOException, which
            // is caught below, and the list then stays empty.
            String json = ConvertUtils.toString(getAssets().open(assetName));
            ZhiWuBean zhiWuBean = GsonUtils.jsonToJavaBean(json, ZhiWuBean.class);
            List<ZhiWuBean.ItemBean> item = zhiWuBean.getItem();
            // Clearing first means a repeated load replaces the entries instead of appending
            // duplicates.
            mList.clear();
            mList.addAll(item);
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // The toolbar shows the raw extra, without the ".json" suffix added for the asset name.
        toolbarHelper.setTitle(getIntent().getStringExtra("titleName"));
    }


}
