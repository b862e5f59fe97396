/*
 * The fragment counterpart of BaseActivity, without a state text but with a progress dialog that
 * is created on first use and reused. The Unbinder is kept from onCreateView to onDestroyView, so
 * the bound fields are released when the view goes.
 */
package com.app.itssky.mylibrary.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.itssky.mylibrary.R;
import com.app.itssky.mylibrary.views.XToast;

/**
 * Base of every page: inflates getLayout(), binds its views, then runs initView, initListener and
 * initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private ProgressDialog waitingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on each view creation, so the toast context is ready before initView, initListener
        // and initData run.
        XToast.init(getActivity());
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog left open so it does not stay over a page whose view is gone; this does
        // nothing if the dialog was never created.
        baseDismissWaiting();
        unbinder.unbind();
    }

    public abstract int getLayout();

    protected abstract void initView(View mRootView);

    protected abstract void initListener();

    protected abstract void initData();

    public void baseShowWaiting() {
        // Created once and kept, so repeated calls show the same dialog rather than stacking new
        // ones.
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(getActivity());
            waitingDialog.setMessage(getString(R.string.xloading_loading_text));
        }
        waitingDialog.show();
    }

    public void baseDismissWaiting() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
