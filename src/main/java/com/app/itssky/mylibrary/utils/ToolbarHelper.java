package com.app.itssky.mylibrary.utils;

import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Hands a screen its toolbar; the bar shows only once a title is set.
 */
public class ToolbarHelper {

    private final Toolbar toolbar;

    public ToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
        // Shown here, not earlier: BaseActivity creates the bar hidden, so untitled screens show
        // none.
        toolbar.setVisibility(View.VISIBLE);
    }
}
