package com.app.itssky.mylibrary.views;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider line between rows, drawn with the theme's list divider.
 */
public class MyItemDecoration extends DividerItemDecoration {

    /**
     * orientation is DividerItemDecoration.HORIZONTAL or VERTICAL; other values are rejected.
     */
    public MyItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
