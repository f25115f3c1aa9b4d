/*
 * Inflates or binds the country selector layout and holds its LinearLayout root, RecyclerView and
 * Toolbar. bind looks up each child by id and throws as soon as one is missing.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout dialog_country_selector_takeover.
public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  public DialogCountrySelectorTakeoverBinding(LinearLayout rootView, RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards lets the parent's layout params apply
    // while bind still receives the layout root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCountrySelectorTakeoverBinding bind(View rootView) {
    int id;
    // id always holds the id just looked up, so a break leaves the missing view's id for the error
    // message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new DialogCountrySelectorTakeoverBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("".concat(missingId));
  }
}
