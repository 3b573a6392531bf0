/*
 * Binds the sugar history screen, giving typed access to its ConstraintLayout root and eight
 * required children: a close button, start and end time rows with their text views, notLayout, a
 * RecyclerView and splitView. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, then pass the root to bind. bind checks the children one at a
 * time in alphabetical id order and throws on the first absent one, so every field of a returned
 * binding is non-null. Fields are final, so a binding keeps the same views for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#activity_sugar_history}
 */
public final class ActivitySugarHistoryBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; bind obtains it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final LinearLayoutCompat notLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View splitView;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView startTimeTv;

  public ActivitySugarHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LinearLayout endTimeLayout,
      @NonNull TextView endTimeTv, @NonNull LinearLayoutCompat notLayout,
      @NonNull RecyclerView recyclerView, @NonNull View splitView,
      @NonNull LinearLayout startTimeLayout, @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTv = endTimeTv;
    this.notLayout = notLayout;
    this.recyclerView = recyclerView;
    this.splitView = splitView;
    this.startTimeLayout = startTimeLayout;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root is returned
    // unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take layout parameters from that
    // parent; the separate addView keeps the returned view equal to the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_sugar_history, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugarHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the throw below with id still set; for example, if end_time_tv is
    // absent, close_btn and end_time_layout succeed and the error names end_time_tv. If several
    // views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.not_layout;
      LinearLayoutCompat notLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (notLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.split_view;
      // No cast here, because the field is a plain View, so a view of any type under this id is
      // accepted.
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySugarHistoryBinding((ConstraintLayout) rootView, closeBtn, endTimeLayout,
          endTimeTv, notLayout, recyclerView, splitView, startTimeLayout, startTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
