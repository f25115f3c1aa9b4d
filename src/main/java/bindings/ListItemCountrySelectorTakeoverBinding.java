/*
 * Binds list_item_country_selector_takeover, a LinearLayout root holding two TextViews,
 * hover_renderer and renderer, both looked up below the root. inflate builds the view tree and
 * then defers to bind, so both paths check the same views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout list_item_country_selector_takeover.
public final class ListItemCountrySelectorTakeoverBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView hoverRenderer;
  public final TextView renderer;

  public ListItemCountrySelectorTakeoverBinding(LinearLayout rootView, TextView hoverRenderer, TextView renderer) {
    this.rootView = rootView;
    this.hoverRenderer = hoverRenderer;
    this.renderer = renderer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemCountrySelectorTakeoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the view is added by addView
   * afterwards, so attachToParent set to true needs a non-null parent.
   */
  public static ListItemCountrySelectorTakeoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_country_selector_takeover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run hover_renderer and then renderer, and id records the current one, so the exception
   * names the first missing view; hover_renderer, for example, when neither exists. The root must
   * be a LinearLayout, or the cast throws ClassCastException.
   */
  public static ListItemCountrySelectorTakeoverBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.hover_renderer;
      TextView hoverRenderer = ViewBindings.findChildViewById(rootView, id);
      if (hoverRenderer == null) {
        break missingId;
      }
      id = R.id.renderer;
      TextView renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }
      return new ListItemCountrySelectorTakeoverBinding((LinearLayout) rootView, hoverRenderer, renderer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
