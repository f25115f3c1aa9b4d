/*
 * Binds a layout whose root is a NestedScrollView holding one required title text view. inflate
 * creates the tree and bind finds the title by ID. Binding either returns a holder with both views
 * or throws a NullPointerException naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of interstitial_handles_card.
public final class NullableLongAdapter implements ViewBinding {
  public final NestedScrollView rootView;

  public final NetflixTextView handleEducationCardTitle;

  public NullableLongAdapter(NestedScrollView rootView, NetflixTextView handleEducationCardTitle) {
    this.rootView = rootView;
    this.handleEducationCardTitle = handleEducationCardTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static NullableLongAdapter inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NullableLongAdapter inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached but with parent's layout params; it is attached only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.interstitial_handles_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NullableLongAdapter bind(View rootView) {
    int id;
    missingId: {
      id = R.id.handle_education_card_title;
      NetflixTextView handleEducationCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleEducationCardTitle == null) {
        break missingId;
      }
      // The cast assumes rootView is this card's NestedScrollView root; another view type throws
      // ClassCastException.
      return new NullableLongAdapter((NestedScrollView) rootView, handleEducationCardTitle);
    }
    // Reached only through the break, when the title lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
