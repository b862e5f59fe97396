/*
 * A detail screen filled entirely from intent extras, with no request. All the work happens in
 * initView, and initData is left empty.
 */
package com.velvobex.ssl.huahui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.velvobex.ssl.huahui.R;

/**
 * 植物详情: everything comes in the extras from ZhiWuListActivity.
 */
public class ZhiWuDesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * tv_subTitle holds the note and tv_time holds the time, in the same layout that
     * QiYeDesActivity uses.
     */
    @BindView(R.id.tv_subTitle)
    TextView tvNote;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @Override
    protected int setLayout() {
        return R.layout.activity_zhiwu_des;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives null, which a TextView shows as empty text.
        tvTitle.setText(intent.getStringExtra("titleName"));
        tvNote.setText(intent.getStringExtra("note"));
        tvTime.setText(intent.getStringExtra("time"));
        tvDes.setText(intent.getStringExtra("des"));
        // The "pic" extra is a full address; Glide loads it after this method returns.
        Glide.with(this).load(intent.getStringExtra("pic")).into(ivPic);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // Setting a title is what makes BaseActivity's toolbar visible.
        toolbarHelper.setTitle("详细信息");
    }
}
