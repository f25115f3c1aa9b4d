/*
 * Inflates or binds the external web layout and exposes its LinearLayout root, WebView,
 * ViewFlipper and Toolbar. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout external_web.
public final class ExternalWebBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final WebView externalWebView;
  public final ViewFlipper flipper;
  public final Toolbar webToolbar;

  public ExternalWebBinding(LinearLayout rootView, WebView externalWebView, ViewFlipper flipper, Toolbar webToolbar) {
    this.rootView = rootView;
    this.externalWebView = externalWebView;
    this.flipper = flipper;
    this.webToolbar = webToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExternalWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExternalWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives its root, not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.external_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExternalWebBinding bind(View rootView) {
    int id;
    // All three children are required. The lookups run in declaration order, and the first absent
    // one ends the block.
    missingId: {
      id = R.id.external_web_view;
      WebView externalWebView = ViewBindings.findChildViewById(rootView, id);
      if (externalWebView == null) {
        break missingId;
      }
      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }
      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }
      // rootView is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ExternalWebBinding((LinearLayout) rootView, externalWebView, flipper, webToolbar);
    }
    // getResourceName turns the failing id into its resource name, so the NullPointerException
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("".concat(missingId));
  }
}
