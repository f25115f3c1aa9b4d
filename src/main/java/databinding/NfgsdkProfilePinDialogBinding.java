/*
 * Binds the PIN dialog's layout: a LinearLayout root with a progress spinner, a forgot-PIN button,
 * an input-error icon, the PIN input field and a message text. inflate builds the tree, and bind
 * finds the five children in the order the fields are declared. It returns the holder only if all
 * five exist; the first missing child stops the lookups and raises a NullPointerException naming
 * its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

// View binding: the binding of layout pin_dialog.
public final class NfgsdkProfilePinDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar dialogPinProgressSpinner;
  public final NetflixTextButton pinForgot;
  public final ImageView pinIcInputError;
  public final EditText pinInput;
  public final NetflixTextView pinMessage;

  public NfgsdkProfilePinDialogBinding(LinearLayout rootView, ProgressBar dialogPinProgressSpinner, NetflixTextButton pinForgot, ImageView pinIcInputError, EditText pinInput, NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.dialogPinProgressSpinner = dialogPinProgressSpinner;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NfgsdkProfilePinDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NfgsdkProfilePinDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the dialog root as the returned view while still taking layout
    // params from parent; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NfgsdkProfilePinDialogBinding bind(View rootView) {
    // Tracks the ID of the current lookup so the failure path can report it.
    int id;
    missingId: {
      id = R.id.dialog_pin_progress_spinner;
      // A child found under this ID but of another class throws ClassCastException at this
      // assignment instead of returning null.
      ProgressBar dialogPinProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinProgressSpinner == null) {
        break missingId;
      }
      id = R.id.pin_forgot;
      NetflixTextButton pinForgot = ViewBindings.findChildViewById(rootView, id);
      if (pinForgot == null) {
        break missingId;
      }
      id = R.id.pin_ic_input_error;
      ImageView pinIcInputError = ViewBindings.findChildViewById(rootView, id);
      if (pinIcInputError == null) {
        break missingId;
      }
      id = R.id.pin_input;
      EditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }
      id = R.id.pin_message;
      NetflixTextView pinMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinMessage == null) {
        break missingId;
      }
      // The cast requires the dialog layout's root to be a LinearLayout.
      return new NfgsdkProfilePinDialogBinding((LinearLayout) rootView, dialogPinProgressSpinner, pinForgot, pinIcInputError, pinInput, pinMessage);
    }
    // Example: if pin_input is missing but the three lookups before it succeed, id holds
    // R.id.pin_input here and pin_message is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
