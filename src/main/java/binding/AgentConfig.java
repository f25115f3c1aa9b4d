/*
 * Binds welcome_games_layout to its next and privacy buttons. inflate builds the view tree and
 * then defers to bind, and getRoot returns the NestedScrollView root. A missing button ends bind
 * with a NullPointerException naming that id's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

// View binding: the binding of welcome_games_layout.
public final class AgentConfig implements ViewBinding {
  public final NestedScrollView rootView;

  public final NetflixTextButton nextButton;
  public final NetflixTextButton privacyButton;

  public AgentConfig(NestedScrollView rootView, NetflixTextButton nextButton, NetflixTextButton privacyButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.privacyButton = privacyButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static AgentConfig inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and attaching happens by addView
   * afterwards, so attachToParent set to true needs a non-null parent.
   */
  public static AgentConfig inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_games_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds the id being looked up when the block breaks, so next_button is the one reported when
   * both are missing. A root that is not a NestedScrollView fails the cast.
   */
  public static AgentConfig bind(View rootView) {
    int id;
    missingId: {
      id = R.id.next_button;
      NetflixTextButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.privacy;
      NetflixTextButton privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }
      return new AgentConfig((NestedScrollView) rootView, nextButton, privacyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
