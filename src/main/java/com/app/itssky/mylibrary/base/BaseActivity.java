/*
 * Builds each screen's view tree in code: a vertical root holds a hidden toolbar and a frame that
 * stacks the subclass layout under a full-size state text. It then runs the subclass hooks in a
 * fixed order: initToolbar, initView, initListener, initData. ButterKnife binds before any hook
 * runs, so bound fields are ready in all of them. showLoading, showError and showNoNetwork share
 * showState, which hides the content and shows the text; showContent reverses that. There is only
 * one state text, so each state call replaces the previous one.
 */
package com.app.itssky.mylibrary.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.itssky.mylibrary.R;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.XToast;

/**
 * Base of every screen: a toolbar that shows once a title is set, the screen's own layout, and one
 * state text (loading, error, no network) shown over it in place of the content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View contentView;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // XToast keeps the application context, so it is set here before any hook can show an
        // error toast.
        XToast.init(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(Color.rgb(46, 125, 50));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setVisibility(View.GONE);
        root.addView(toolbar);
        FrameLayout frame = new FrameLayout(this);
        // A height of 0 with weight 1 gives the frame all the height left below the toolbar,
        // whether or not the toolbar is shown.
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Passing the frame as parent lets the layout's root keep its own layout params; false
        // leaves adding the view to the next line.
        contentView = getLayoutInflater().inflate(setLayout(), frame, false);
        frame.addView(contentView);
        stateView = new TextView(this);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(View.GONE);
        // The state text is added after the content, so it is drawn on top of it in the frame.
        frame.addView(stateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Binding must follow setContentView, because lookups go through the window and the views
        // are only there from this point.
        ButterKnife.bind(this);
        initToolbar(new ToolbarHelper(toolbar));
        initView();
        initListener();
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initToolbar(ToolbarHelper toolbarHelper);

    public void showLoading() {
        showState(R.string.xloading_loading_text);
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        showState(R.string.xloading_error_text);
    }

    public void showNoNetwork() {
        showState(R.string.xloading_no_network_text);
    }

    /**
     * Needs onCreate to have run first; before that both view fields are null.
     */
    private void showState(int textId) {
        contentView.setVisibility(View.GONE);
        stateView.setText(textId);
        stateView.setVisibility(View.VISIBLE);
    }
}
