/*
 * Binds the handle-entry screen's views: title, description, input field and its layout, counter,
 * helper text, buttons, toolbar and progress bars. A binding is made through inflate or bind,
 * which resolves each child by id and throws NullPointerException naming the first required view
 * that is missing. loadingView is the only optional view and may be null in the binding.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the handle screen of IdentityFragment (layout fragment_identity).
public final class FragmentIdentityBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The views are public final fields that callers read directly, and all of them except
   * loadingView are non-null after bind.
   */
  public final NetflixTextButton handleCreationButton;
  public final NetflixTextView handleDesc;
  public final LinearLayout handleEntryContainer;
  public final NetflixTextView handleHelperText;
  public final TextInputEditText handleInputField;
  public final NetflixTextView handleTextCounter;
  public final TextInputLayout handleTextInputLayout;
  public final NetflixTextView handleTitle;
  public final Toolbar handleToolbar;
  public final NetflixTextButton learnMoreButton;
  /**
   * These are two distinct ProgressBars: bind requires loadingIndicator but not loadingView.
   */
  public final ProgressBar loadingIndicator;
  public final ProgressBar loadingView; // null where the layout has none
  public final AppCompatImageButton suggestHandleButton;

  /**
   * The constructor stores the views as given and checks nothing; only bind enforces which views
   * must be present.
   */
  public FragmentIdentityBinding(LinearLayout rootView, NetflixTextButton handleCreationButton, NetflixTextView handleDesc, LinearLayout handleEntryContainer, NetflixTextView handleHelperText, TextInputEditText handleInputField, NetflixTextView handleTextCounter, TextInputLayout handleTextInputLayout, NetflixTextView handleTitle, Toolbar handleToolbar, NetflixTextButton learnMoreButton, ProgressBar loadingIndicator, ProgressBar loadingView, AppCompatImageButton suggestHandleButton) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleTitle = handleTitle;
    this.handleToolbar = handleToolbar;
    this.learnMoreButton = learnMoreButton;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.suggestHandleButton = suggestHandleButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIdentityBinding inflate(LayoutInflater inflater) {
    // Without a parent, the layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentIdentityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIdentityBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id pointing at the view that was
    // absent.
    missingId: {
      // Required views are checked in field order, so if two are absent the error names the
      // earlier one, for example handle_creation_button before handle_desc.
      id = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(rootView, id);
      if (handleCreationButton == null) {
        break missingId;
      }
      id = R.id.handle_desc;
      NetflixTextView handleDesc = ViewBindings.findChildViewById(rootView, id);
      if (handleDesc == null) {
        break missingId;
      }
      id = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleEntryContainer == null) {
        break missingId;
      }
      id = R.id.handle_helper_text;
      NetflixTextView handleHelperText = ViewBindings.findChildViewById(rootView, id);
      if (handleHelperText == null) {
        break missingId;
      }
      id = R.id.handle_input_field;
      TextInputEditText handleInputField = ViewBindings.findChildViewById(rootView, id);
      if (handleInputField == null) {
        break missingId;
      }
      id = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (handleTextCounter == null) {
        break missingId;
      }
      id = R.id.handle_text_input_layout;
      TextInputLayout handleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (handleTextInputLayout == null) {
        break missingId;
      }
      id = R.id.handle_title;
      NetflixTextView handleTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleTitle == null) {
        break missingId;
      }
      id = R.id.handle_toolbar;
      Toolbar handleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (handleToolbar == null) {
        break missingId;
      }
      id = R.id.learn_more_button;
      NetflixTextButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // There is no null check here, so a layout without loading_view still binds and leaves
      // loadingView null.
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      // id is overwritten before any failure can be reported, so the error message never names
      // loading_view.
      id = R.id.suggest_handle_button;
      AppCompatImageButton suggestHandleButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestHandleButton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout without a check, so a different root view type throws
      // ClassCastException.
      return new FragmentIdentityBinding((LinearLayout) rootView, handleCreationButton, handleDesc, handleEntryContainer, handleHelperText, handleInputField, handleTextCounter, handleTextInputLayout, handleTitle, handleToolbar, learnMoreButton, loadingIndicator, loadingView, suggestHandleButton);
    }
    // Reached only by a break. getResourceName gives the package-qualified name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("".concat(missingId));
  }
}
