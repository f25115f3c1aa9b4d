/*
 * Binds the profile card screen: a scroll-view root holding a title text and an included profile
 * block whose own views AuthStore binds. bind finds the included root by id and hands it to
 * AuthStore.bind before looking for the title, so a missing avatar or name inside the profile
 * throws from AuthStore first.
 */
package flag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of interstitial_profile_card.
public final class FieldAdapterG implements ViewBinding {
  public final NestedScrollView rootView;

  public final AuthStore profile;
  public final NetflixTextView title;

  public FieldAdapterG(NestedScrollView rootView, AuthStore profile, NetflixTextView title) {
    this.rootView = rootView;
    this.profile = profile;
    this.title = title;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FieldAdapterG inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldAdapterG inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interstitial_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldAdapterG bind(View rootView) {
    int id;
    missingId: {
      id = R.id.profile;
      View profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }
      // AuthStore.bind throws its own missing-id error, naming the inner view, instead of breaking
      // to the message below.
      AuthStore profile = AuthStore.bind(profileView);
      id = R.id.profile_card_title;
      NetflixTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new FieldAdapterG((NestedScrollView) rootView, profile, title);
    }
    // The message names whichever of profile or profile_card_title was not found; the root must be
    // a NestedScrollView for the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
