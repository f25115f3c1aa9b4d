/*
 * Inflates the games menu layout and finds its avatar and welcome text, keeping typed references
 * to them; the root itself doubles as the welcome container. Callers use inflate to create the
 * view, or bind on a view already inflated, and bind throws if a child is missing.
 */
package app.ui.flag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout games_menu_view.
public final class GamesMenuViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView avatar;
  public final TextView welcomeText;
  public final LinearLayout welcomeContainer;

  public GamesMenuViewBinding(LinearLayout rootView, ImageView avatar, LinearLayout welcomeContainer, TextView welcomeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.welcomeContainer = welcomeContainer;
    this.welcomeText = welcomeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GamesMenuViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GamesMenuViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params apply; the view is added by
    // hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.games_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GamesMenuViewBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the exception below names the first view that was not
      // found.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The root view is the container, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout welcomeContainer = (LinearLayout) rootView;
      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }
      return new GamesMenuViewBinding((LinearLayout) rootView, avatar, welcomeContainer, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
