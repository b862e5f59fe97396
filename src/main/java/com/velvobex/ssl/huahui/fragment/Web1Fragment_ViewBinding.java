/*
 * Connects Web1Fragment's mWebview and titlebar fields to the views with ids web and titlebar
 * inside a given root view, and sets them back to null on unbind.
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

public class Web1Fragment_ViewBinding implements Unbinder {
  private Web1Fragment target;

  @UiThread
  public Web1Fragment_ViewBinding(Web1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type; the description
    // string names the field in that error.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebview'", WebView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Web1Fragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.titlebar = null;
  }
}
