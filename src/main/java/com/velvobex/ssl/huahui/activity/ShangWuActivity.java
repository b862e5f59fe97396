/*
 * A HomeActivity variant with its own layout and its own set of five pages.
 */
package com.velvobex.ssl.huahui.activity;

import com.velvobex.ssl.huahui.R;
import com.velvobex.ssl.huahui.fragment.ChanPingFragment;
import com.velvobex.ssl.huahui.fragment.GongQiuFragment;
import com.velvobex.ssl.huahui.fragment.HomeFragment;
import com.velvobex.ssl.huahui.fragment.QiYeFragment;
import com.velvobex.ssl.huahui.fragment.ZhaoShangFragment;

/**
 * 商务首页
 */
public class ShangWuActivity extends HomeActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_shangwu;
    }

    @Override
    protected void initListener() {
        // These pages are added in initListener, which BaseActivity runs after initView and before
        // initData, so the list is full by the time initData runs. Each page's list index follows
        // this order of adds.
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new ChanPingFragment());
        mFragmentList.add(new GongQiuFragment());
        mFragmentList.add(new QiYeFragment());
        mFragmentList.add(new ZhaoShangFragment());
    }
}
