/*
 * Reuses ChanPingActivity's list screen with a fixed category id and title.
 */
package com.velvobex.ssl.huahui.activity;

import android.os.Bundle;

/**
 * 人才: the product list of category 19360.
 */
public class RenCaiActivity extends ChanPingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which runs the hooks that read these extras.
        getIntent().putExtra("id", "19360").putExtra("titleName", "人才");
        super.onCreate(savedInstanceState);
    }
}
