/*
 * A horizontal bar built in code with a fixed colour: a back image button, then a title text that
 * takes the remaining width. The fields are public, so callers set the title text and the button's
 * click listener on them directly.
 */
package com.app.itssky.mylibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with a back button on the left and a centred title.
 */
public class TitleBar extends LinearLayout {

    public ImageButton leftIBN;
    public TextView titleTV;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(46, 125, 50));
        leftIBN = new ImageButton(context);
        leftIBN.setImageResource(android.R.drawable.ic_media_previous);
        addView(leftIBN);
        titleTV = new TextView(context);
        titleTV.setGravity(Gravity.CENTER);
        titleTV.setTextColor(Color.WHITE);
        // The plain setTextSize call takes scaled pixels, so 18 follows the user's font size.
        titleTV.setTextSize(18);
        // setPadding takes raw pixels, so the 24 above and below do not scale with screen density.
        titleTV.setPadding(0, 24, 0, 24);
        // Width 0 with weight 1 lets the title fill what the button leaves, so it is centred in
        // that space and not in the whole bar.
        addView(titleTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
