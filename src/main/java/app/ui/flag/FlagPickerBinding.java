/*
 * View binding for the country flag picker layout. inflate attaches the layout to a parent that
 * must be given, then finds the flag image among that parent's children. The parent itself becomes
 * the binding's root, because inflating with a parent attaches the new views to it rather than
 * returning them as a separate view.
 */
package app.ui.flag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class FlagPickerBinding implements ViewBinding {
  public final View rootView;

  public final NetflixImageView flagImage;

  public FlagPickerBinding(final View rootView,
      final NetflixImageView flagImage) {
    this.rootView = rootView;
    this.flagImage = flagImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FlagPickerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and the binding uses it
    // as the root.
    if (parent == null) {
      throw new NullPointerException(nullMessage);
    }
    inflater.inflate(R.layout.widget_country_flag_picker, parent);
    final int id = R.id.flagImage;
    final NetflixImageView flagImage = ViewBindings.findChildViewById(parent, id);
    // When the flag view is missing, a NullPointerException is thrown whose message ends with the
    // id's resource name, in the package:id/flagImage form.
    if (flagImage == null) {
      final String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException(resourceErrorPrefix.concat(missingId));
    }
    return new FlagPickerBinding(parent, flagImage);
  }

  static String resourceErrorPrefix;
  static String nullMessage;
  static {
    FlagPickerBinding.initStrings(false);
  }

  /**
   * Passing true runs the two assignments twice through a recursive call with false; either way
   * both message fields are reassigned from decode.
   */
  public static void initStrings(boolean icu) {
    if (icu) {
      FlagPickerBinding.initStrings(false);
    }
    resourceErrorPrefix = StringDecoder.decode("");
    nullMessage = StringDecoder.decode("");
  }

}
