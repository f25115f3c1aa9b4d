/*
 * Binds the disclaimer's text and learn-more button, which are inflated straight into a caller's
 * parent rather than under a root of their own. The root is whatever view bind receives, kept
 * without a cast, so binding works on any container that holds both children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout recaptcha_disclaimer.
public final class RecaptchaDisclaimerBinding implements ViewBinding {
  public final View rootView;

  public final NetflixTextView disclaimerText;
  public final NetflixTextButton learnMoreButton;

  public RecaptchaDisclaimerBinding(View rootView, NetflixTextView disclaimerText, NetflixTextButton learnMoreButton) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecaptchaDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout's views must be attached to it; this check fails
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the binding is made on parent
    // itself and getRoot returns parent.
    inflater.inflate(R.layout.recaptcha_disclaimer, parent);
    return bind(parent);
  }

  public static RecaptchaDisclaimerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.disclaimer_text;
      NetflixTextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }
      id = R.id.learn_more_button;
      NetflixTextButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }
      // No cast is needed because rootView stays a plain View.
      return new RecaptchaDisclaimerBinding(rootView, disclaimerText, learnMoreButton);
    }
    // If disclaimer_text is missing, id still holds its ID and learn_more_button is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
