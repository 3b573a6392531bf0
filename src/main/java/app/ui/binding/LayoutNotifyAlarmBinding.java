/*
 * Binds the layout_notify_alarm layout, a RelativeLayout root holding a TextView kept as
 * notifyContent and an ImageView kept as notifyIcon. Both inflate overloads inflate it without
 * attaching it, optionally add it to the given parent, and pass the root to bind. bind looks up
 * notify_content then notify_icon, casts each to its field type, and throws on the first one
 * missing, so a returned binding always has both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#layout_notify_alarm}
 */
public final class LayoutNotifyAlarmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView notifyContent;

  @NonNull
  public final ImageView notifyIcon;

  public LayoutNotifyAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notifyContent, @NonNull ImageView notifyIcon) {
    this.rootView = rootView;
    this.notifyContent = notifyContent;
    this.notifyIcon = notifyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is this layout's root; when attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_notify_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id unchanged, so the throw below names notify_content or
    // notify_icon, whichever failed first.
    missingId: {
      id = R.id.notify_content;
      TextView notifyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyContent == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      // A view under notify_icon that is not an ImageView throws ClassCastException instead of the
      // missing-view error.
      ImageView notifyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutNotifyAlarmBinding((RelativeLayout) rootView, notifyContent, notifyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
