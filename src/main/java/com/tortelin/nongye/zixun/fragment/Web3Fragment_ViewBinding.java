/*
 * Butter Knife binding for Web3Fragment. The constructor resolves the WebView and title bar from
 * the source view into the fragment's fields and fails on a missing id or wrong type. unbind sets
 * both fields to null and may run only once, since a repeat call throws.
 */
package com.tortelin.nongye.zixun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.itssky.mylibrary.views.TitleBar;
import com.tortelin.nongye.zixun.R;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.titlebar = null;
  }
}
