/*
 * Holds typed references to the history screen's views: a back button, a start and an end time
 * layout each paired with a text, a recycler list, splitView and notLayout. inflate builds
 * activity_blood_history and passes its root to bind, which resolves the eight children one by one
 * in alphabetical id order. The first lookup that comes back null stops the chain, and its id
 * becomes a resource name in the thrown NullPointerException. Otherwise a binding is returned with
 * every field set.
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
 * View binding for {@link R.layout#activity_blood_history}
 */
public final class ActivityBloodHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayoutCompat notLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View splitView;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView startTimeText;

  public ActivityBloodHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout endTimeLayout,
      @NonNull TextView endTimeText, @NonNull LinearLayoutCompat notLayout,
      @NonNull RecyclerView recyclerView, @NonNull View splitView,
      @NonNull LinearLayout startTimeLayout, @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.endTimeLayout = endTimeLayout;
    this.endTimeText = endTimeText;
    this.notLayout = notLayout;
    this.recyclerView = recyclerView;
    this.splitView = splitView;
    this.startTimeLayout = startTimeLayout;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to read the root's layout_ attributes
    // against and drops them; the three-argument overload keeps them when a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodHistoryBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // Each step writes its id into id before the lookup, so breaking out of the labelled block
    // leaves id naming exactly the child that was not found. Example: if end_time_text is absent,
    // the chain stops there with id set to R.id.end_time_text, and recycler_view is never looked
    // up even if it is absent too.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.not_layout;
      LinearLayoutCompat notLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.split_view;
      // splitView is typed as a plain View, so any widget with this id passes. A typed lookup
      // above fails with ClassCastException at its assignment if its id sits on a different widget
      // type.
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every @NonNull field holds a real view;
      // the root must still be a ConstraintLayout for this cast.
      return new ActivityBloodHistoryBinding((ConstraintLayout) rootView, backButton,
          endTimeLayout, endTimeText, notLayout, recyclerView, splitView, startTimeLayout,
          startTimeText);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/start_time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
