package com.velvobex.ssl.huahui.activity;

/**
 * 招商详情
 */
public class ZhaoShangDesActivity extends ChanPingDesActivity {
}
