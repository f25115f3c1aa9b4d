/*
 * Binds a layout whose root is a NestedScrollView holding one required title text view. inflate
 * builds the view tree and hands its root to bind. bind finds the title by ID and wraps both views
 * in a holder with final fields. A missing title fails at once with the resource name in the
 * message, so no field is ever left null.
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

// View binding: the binding of interstitial_games_catalog_card.
public final class FieldAdapterE implements ViewBinding {
  public final NestedScrollView rootView;

  public final NetflixTextView gamesCatalogCardTitle;

  public FieldAdapterE(NestedScrollView rootView, NetflixTextView gamesCatalogCardTitle) {
    this.rootView = rootView;
    this.gamesCatalogCardTitle = gamesCatalogCardTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FieldAdapterE inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldAdapterE inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still gives the root layout params from parent but returns
    // the card itself. It is added by hand only when asked, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.interstitial_games_catalog_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldAdapterE bind(View rootView) {
    int id;
    missingId: {
      id = R.id.games_catalog_card_title;
      NetflixTextView gamesCatalogCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamesCatalogCardTitle == null) {
        break missingId;
      }
      // The cast assumes bind was given this card's root; a root of any other view type throws
      // ClassCastException.
      return new FieldAdapterE((NestedScrollView) rootView, gamesCatalogCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
