/*
 * Binds the sugar range screen, whose action bar child is wrapped in its own ActionBarBinding
 * instead of being kept as a raw view. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and call bind. bind resolves the action bar, bgView1, an
 * ImageView and a RecyclerView in that order and throws on the first one that is missing. The
 * returned binding exposes the nested action bar binding directly, so its children are reached
 * through the actionBar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#activity_sugar_range}
 */
public final class ActivitySugarRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the action bar's own children are reached as
   * actionBar fields.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final View bgView1;

  @NonNull
  public final ImageView doctorIv;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySugarRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull View bgView1, @NonNull ImageView doctorIv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bgView1 = bgView1;
    this.doctorIv = doctorIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugarRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugarRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding to it is done below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sugar_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugarRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The action bar is looked up first and bound at once, so problems inside it surface before
      // any later child is checked.
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // ActionBarBinding.bind runs its own checks on the action bar's children; if one fails, its
      // exception propagates from here and bg_view1 is never looked up.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.bg_view1;
      // Kept as a plain View, so this lookup accepts any view type under bg_view1.
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.doctor_iv;
      ImageView doctorIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doctorIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivitySugarRangeBinding((ConstraintLayout) rootView, binding_actionBar, bgView1,
          doctorIv, recyclerView);
    }
    // id still holds the failing lookup; a failure inside the action bar's own binding never
    // reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
