/*
 * Binds the two views of Web3Fragment: the constructor looks them up by id in the inflated layout
 * and assigns them to the fragment's fields, failing if either is missing or of another type, and
 * unbind clears them again.
 */
package com.velvobex.ssl.huahui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.itssky.mylibrary.views.TitleBar;
import com.velvobex.ssl.huahui.R;

public class Web3Fragment_ViewBinding implements Unbinder {
  private Web3Fragment target;

  @UiThread
  public Web3Fragment_ViewBinding(Web3Fragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebview'", WebView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web3Fragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.titlebar = null;
  }
}
