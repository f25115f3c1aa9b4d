/*
 * Binds the sdk_error_fragment layout so a caller gets typed fields for the title, the message and
 * two action buttons instead of repeated lookups. inflate builds the view tree and then defers to
 * bind, so both paths check the same four views. getRoot returns the ConstraintLayout root, the
 * view a fragment hands back. When a view is not found, bind throws a NullPointerException whose
 * text ends with that id's resource name.
 */
package app.ui.flag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout sdk_error_fragment.
public final class SdkErrorFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView messageTextView;
  public final NetflixTextButton primaryActionButton;
  public final NetflixTextButton secondaryActionButton;
  public final TextView titleTextView;

  public SdkErrorFragmentBinding(ConstraintLayout rootView, TextView messageTextView, NetflixTextButton primaryActionButton, NetflixTextButton secondaryActionButton, TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SdkErrorFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation and the view is added by addView
   * afterwards, so attachToParent set to true needs a non-null parent.
   */
  public static SdkErrorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so after a break the exception names the view that
   * was missing. Lookups run message, primary, secondary, title, and that order decides which id
   * is reported when several are absent. A root that is not a ConstraintLayout fails the cast with
   * a ClassCastException.
   */
  public static SdkErrorFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      id = R.id.primaryActionButton;
      NetflixTextButton primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }
      id = R.id.secondaryActionButton;
      NetflixTextButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      return new SdkErrorFragmentBinding((ConstraintLayout) rootView, messageTextView, primaryActionButton, secondaryActionButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
