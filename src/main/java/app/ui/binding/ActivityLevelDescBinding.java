/*
 * Gives typed access to the level description screen: an included action bar, a colour swatch
 * view, and texts for level, range, state and value; LevelDescActivity fills these in. inflate
 * builds activity_level_desc and passes its root to bind. bind resolves the children in
 * alphabetical id order and throws a NullPointerException naming the first one absent. The action
 * bar is bound through ActionBarBinding, so its parts are reached as actionBar.backBtn and
 * actionBar.titleTv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#activity_level_desc}
 */
public final class ActivityLevelDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final View levelColor;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView rangeTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView valueTv;

  public ActivityLevelDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull View levelColor, @NonNull TextView levelTv,
      @NonNull TextView rangeTv, @NonNull TextView stateTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.levelColor = levelColor;
    this.levelTv = levelTv;
    this.rangeTv = rangeTv;
    this.stateTv = stateTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when asked, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_level_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelDescBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // Because action_bar is checked first, a missing action bar is reported even if value_tv is
    // missing too. If the action bar exists but lacks back_btn, the nested bind throws instead and
    // names back_btn.
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.level_color;
      // levelColor is only a plain View, so any widget carrying level_color satisfies this lookup.
      View levelColor = ViewBindings.findChildViewById(rootView, id);
      if (levelColor == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.range_tv;
      TextView rangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // All six lookups passed. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityLevelDescBinding((ConstraintLayout) rootView, binding_actionBar,
          levelColor, levelTv, rangeTv, stateTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
