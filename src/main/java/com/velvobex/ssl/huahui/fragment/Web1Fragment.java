package com.velvobex.ssl.huahui.fragment;

/**
 * 开奖
 */
public class Web1Fragment extends Web2Fragment {
}
