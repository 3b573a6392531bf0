/*
 * Binds the R.layout.dialog_calendar tree to typed fields: a MaterialCalendarView and two
 * ImageViews under a ConstraintLayout root. inflate builds the tree and hands it to bind, which
 * finds the three children by ID and throws on the first one absent; the constructor only stores
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ImageView topArrow;

  /**
   * topArrow2 comes from R.id.top_arrow2 and topArrow from R.id.top_arrow. Both are ImageViews, so
   * the constructor tells them apart by position alone.
   */
  @NonNull
  public final ImageView topArrow2;

  public CalendarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull ImageView topArrow,
      @NonNull ImageView topArrow2) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.topArrow = topArrow;
    this.topArrow2 = topArrow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here. The root joins it through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDialogBinding bind(@NonNull View rootView) {
    int id;
    // If calendarView is missing, id still holds R.id.calendarView when the block is left, so the
    // message names it and later IDs are not checked.
    missingId: {
      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      id = R.id.top_arrow2;
      ImageView topArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (topArrow2 == null) {
        break missingId;
      }

      return new CalendarDialogBinding((ConstraintLayout) rootView, calendarView, topArrow,
          topArrow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
