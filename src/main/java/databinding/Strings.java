/*
 * Binds a paged dialog card: a CardView root holding a ViewPager2, its TabLayout, and back, next,
 * done and close buttons. inflate builds the card and bind finds the six children in declaration
 * order, keeping them as final fields for the code that drives the pager. Any missing child stops
 * binding with a NullPointerException that names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

// View binding: the binding of interstitial_viewpager_layout.
public final class Strings implements ViewBinding {
  public final CardView rootView;

  public final NetflixTextButton backButton;
  public final ImageButton closeButton;
  public final NetflixTextButton doneButton;
  public final ViewPager2 interstitialPager;
  public final TabLayout interstitialTabLayout;
  public final NetflixTextButton nextButton;

  public Strings(CardView rootView, NetflixTextButton backButton, ImageButton closeButton, NetflixTextButton doneButton, ViewPager2 interstitialPager, TabLayout interstitialTabLayout, NetflixTextButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.interstitialPager = interstitialPager;
    this.interstitialTabLayout = interstitialTabLayout;
    this.nextButton = nextButton;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static Strings inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Strings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout params and attached by hand only on request;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Strings bind(View rootView) {
    // Holds the ID of the lookup in progress, so the throw below names whichever child was missing
    // first.
    int id;
    missingId: {
      id = R.id.back_button;
      NetflixTextButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // Looked up under R.id.closeButton as it stands, so the layout must declare that exact ID.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.done_button;
      NetflixTextButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.interstitial_pager;
      // The pager and tab layout must be ViewPager2 and TabLayout or their subclasses; another
      // class under these IDs throws ClassCastException here.
      ViewPager2 interstitialPager = ViewBindings.findChildViewById(rootView, id);
      if (interstitialPager == null) {
        break missingId;
      }
      id = R.id.interstitial_tab_layout;
      TabLayout interstitialTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (interstitialTabLayout == null) {
        break missingId;
      }
      id = R.id.next_button;
      NetflixTextButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a CardView.
      return new Strings((CardView) rootView, backButton, closeButton, doneButton, interstitialPager, interstitialTabLayout, nextButton);
    }
    // Example: with back_button and closeButton present but done_button absent, id equals
    // R.id.done_button and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
