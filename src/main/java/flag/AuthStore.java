/*
 * Binds the profile card's layout: inflate builds the view tree, and bind finds the avatar image
 * and profile-name text by id and wraps them with the root. Each lookup must succeed or bind
 * throws naming the missing id, so a layout change that drops a view fails at bind time. The root
 * must be a ConstraintLayout for the cast in bind.
 */
package flag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of interstitial_profile, the profile card that interstitial_profile_card includes.
public final class AuthStore implements ViewBinding {
  public final ConstraintLayout rootView;

  public final NetflixImageView avatar;
  public final NetflixTextView profileName;

  public AuthStore(ConstraintLayout rootView, NetflixImageView avatar, NetflixTextView profileName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.profileName = profileName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthStore inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AuthStore inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params still come from parent while the add happens
    // explicitly below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.interstitial_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthStore bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      NetflixImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.profile_name;
      NetflixTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }
      return new AuthStore((ConstraintLayout) rootView, avatar, profileName);
    }
    // id still holds the last id tried, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
