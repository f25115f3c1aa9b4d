/*
 * Binds the login screen: a FrameLayout root holding the included login form, plus a status group
 * with its message. bind finds the form's view by ID and binds it through LoginFormBinding.bind,
 * so the nested binding is built in the same pass. Any missing view, whether in this layout or
 * inside the form, ends binding with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout login_layout.
public final class LoginLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Nested binding for the form's subtree, built by LoginFormBinding.bind during this class's
   * bind.
   */
  public final LoginFormBinding loginForm;
  public final LinearLayout loginStatusGroup;
  public final NetflixTextView loginStatusMessage;

  public LoginLayoutBinding(FrameLayout rootView, LoginFormBinding loginForm, LinearLayout loginStatusGroup, NetflixTextView loginStatusMessage) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loginStatusGroup = loginStatusGroup;
    this.loginStatusMessage = loginStatusMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoginLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.login_form;
      // Found as a plain View because only its children are typed; the form binding casts it to
      // ConstraintLayout itself.
      View loginFormView = ViewBindings.findChildViewById(rootView, id);
      if (loginFormView == null) {
        break missingId;
      }
      // A child missing inside the form throws from here with that child's ID. The throw below
      // covers only this layout's own three IDs.
      LoginFormBinding loginForm = LoginFormBinding.bind(loginFormView);
      id = R.id.login_status_group;
      LinearLayout loginStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusGroup == null) {
        break missingId;
      }
      id = R.id.login_status_message;
      NetflixTextView loginStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginStatusMessage == null) {
        break missingId;
      }
      // The cast requires the login layout's root to be a FrameLayout.
      return new LoginLayoutBinding((FrameLayout) rootView, loginForm, loginStatusGroup, loginStatusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
