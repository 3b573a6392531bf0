/*
 * Binds the layout_nofity layout, a RelativeLayout root holding two required TextViews kept in the
 * fields bloodIcon and sugarIcon. Both inflate overloads inflate it without attaching it,
 * optionally add it to the given parent, and call bind. bind checks blood_icon then sugar_icon and
 * throws on the first one that is missing, so both fields are always set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#layout_nofity}
 */
public final class LayoutNofityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bloodIcon;

  @NonNull
  public final TextView sugarIcon;

  public LayoutNofityBinding(@NonNull RelativeLayout rootView, @NonNull TextView bloodIcon,
      @NonNull TextView sugarIcon) {
    this.rootView = rootView;
    this.bloodIcon = bloodIcon;
    this.sugarIcon = sugarIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNofityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created with no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNofityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root itself; attaching, when asked,
    // is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nofity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNofityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If blood_icon is missing the error names it even when sugar_icon is missing too, since
    // blood_icon is checked first.
    missingId: {
      id = R.id.blood_icon;
      TextView bloodIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bloodIcon == null) {
        break missingId;
      }

      id = R.id.sugar_icon;
      TextView sugarIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sugarIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutNofityBinding((RelativeLayout) rootView, bloodIcon, sugarIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id that failed, not the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
