package com.velvobex.ssl.huahui.activity;

import android.os.Bundle;

/**
 * 展会: the product list of category 19361.
 */
public class ZhanHuiActivity extends ChanPingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which builds the list from these extras.
        getIntent().putExtra("id", "19361").putExtra("titleName", "展会");
        super.onCreate(savedInstanceState);
    }
}
