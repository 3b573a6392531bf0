/*
 * Gives typed access to the sugar screen's views: a background image, two text buttons and two
 * Lottie animation views. The inflate overloads build fragment_sugar and pass the root to bind.
 * bind resolves the five children in alphabetical id order and throws a NullPointerException
 * naming the first absent one. The three-argument inflate has the shape that BaseFragment takes as
 * its constructor argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#fragment_sugar}
 */
public final class FragmentSugarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final LottieAnimationView guiderLottie;

  @NonNull
  public final TextView recordBtn;

  @NonNull
  public final LottieAnimationView sugarLottie;

  public FragmentSugarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull TextView dialogBtn, @NonNull LottieAnimationView guiderLottie,
      @NonNull TextView recordBtn, @NonNull LottieAnimationView sugarLottie) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.dialogBtn = dialogBtn;
    this.guiderLottie = guiderLottie;
    this.recordBtn = recordBtn;
    this.sugarLottie = sugarLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root's layout_ attributes be read against it.
    // A fragment passes false here because the fragment manager adds the root itself.
    View root = inflater.inflate(R.layout.fragment_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSugarBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // Example: a layout that has bg_view but not dialog_btn leaves id at R.id.dialog_btn when the
    // block is left. The message then names dialog_btn, and the Lottie views are never looked up.
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dialog_btn;
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.guider_lottie;
      // Each Lottie lookup must find a LottieAnimationView; a different widget type with this id
      // fails at this assignment with ClassCastException.
      LottieAnimationView guiderLottie = ViewBindings.findChildViewById(rootView, id);
      if (guiderLottie == null) {
        break missingId;
      }

      id = R.id.record_btn;
      TextView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.sugar_lottie;
      LottieAnimationView sugarLottie = ViewBindings.findChildViewById(rootView, id);
      if (sugarLottie == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no field is null; the root must be a
      // ConstraintLayout.
      return new FragmentSugarBinding((ConstraintLayout) rootView, bgView, dialogBtn,
          guiderLottie, recordBtn, sugarLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
