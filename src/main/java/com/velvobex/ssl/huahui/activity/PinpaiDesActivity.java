package com.velvobex.ssl.huahui.activity;

/**
 * 品牌详情
 */
public class PinpaiDesActivity extends ChanPingDesActivity {
}
