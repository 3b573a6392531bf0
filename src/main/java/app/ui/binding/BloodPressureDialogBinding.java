/*
 * Binds the R.layout.dialog_boold view tree to 29 typed final fields, among them NumberPicker,
 * DragFlowLayout, LevelView and LottieAnimationView children. An inflate overload builds the tree,
 * and bind finds 27 required descendants by ID, failing on the first one absent. The constructor
 * stores those views together with the root. The root is stored twice, as rootView and as
 * dialogBloods, so those two fields always refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bloodsugar.healthapp.R;
import com.example.blood.uis.weight.LevelView;
import com.example.blood.uis.weight.flowlayout.DragFlowLayout;
import com.loper7.date_time_picker.number_picker.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BloodPressureDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView bpm;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Holds the same object as rootView, because bind fills it by casting rootView rather than by an
   * ID lookup. Changes made through dialogBloods therefore act on the root.
   */
  @NonNull
  public final ConstraintLayout dialogBloods;

  @NonNull
  public final TextView diastolic;

  /**
   * diastolicNumPicker comes from R.id.diastolic_num_picker, while diastolic is a separate
   * TextView from R.id.diastolic. Both must exist for bind to succeed.
   */
  @NonNull
  public final NumberPicker diastolicNumPicker;

  @NonNull
  public final DragFlowLayout dragFlowLayout;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView mmHg1;

  @NonNull
  public final TextView mmHg2;

  @NonNull
  public final ConstraintLayout numPickerLayout;

  @NonNull
  public final TextView pressureDetail;

  /**
   * pressureGroup and timeGroup are ConstraintLayout Group helpers. They are looked up by ID like
   * any other view and are just as strictly required.
   */
  @NonNull
  public final Group pressureGroup;

  @NonNull
  public final ImageView pressureIv;

  @NonNull
  public final TextView pulse;

  @NonNull
  public final NumberPicker pulseNumPicker;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView systolic;

  @NonNull
  public final NumberPicker systolicNumPicker;

  @NonNull
  public final ScrollView tagScrollView;

  /**
   * Bound from R.id.tagss as a TextView. It is separate from the tagScrollView ScrollView and from
   * dragFlowLayout.
   */
  @NonNull
  public final TextView tagss;

  @NonNull
  public final Group timeGroup;

  @NonNull
  public final ImageView timeIv;

  @NonNull
  public final TextView timeTv;

  /**
   * viewBar is last in the lookup order, so it is reached only if all 26 earlier lookups
   * succeeded.
   */
  @NonNull
  public final LevelView viewBar;

  /**
   * Takes the 29 views in the same order as the fields. Parameters of equal type, such as the many
   * TextViews and the three NumberPickers, are matched by position only, so swapped arguments in
   * bind would still compile but bind the wrong views.
   */
  public BloodPressureDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addBtn,
      @NonNull TextView bpm, @NonNull ImageView closeBtn, @NonNull ConstraintLayout dialogBloods,
      @NonNull TextView diastolic, @NonNull NumberPicker diastolicNumPicker,
      @NonNull DragFlowLayout dragFlowLayout, @NonNull ImageView levelIcon,
      @NonNull ConstraintLayout levelLayout, @NonNull TextView levelTitle,
      @NonNull LottieAnimationView lottieView, @NonNull TextView mmHg1, @NonNull TextView mmHg2,
      @NonNull ConstraintLayout numPickerLayout, @NonNull TextView pressureDetail,
      @NonNull Group pressureGroup, @NonNull ImageView pressureIv, @NonNull TextView pulse,
      @NonNull NumberPicker pulseNumPicker, @NonNull TextView saveBtn, @NonNull TextView systolic,
      @NonNull NumberPicker systolicNumPicker, @NonNull ScrollView tagScrollView,
      @NonNull TextView tagss, @NonNull Group timeGroup, @NonNull ImageView timeIv,
      @NonNull TextView timeTv, @NonNull LevelView viewBar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.bpm = bpm;
    this.closeBtn = closeBtn;
    this.dialogBloods = dialogBloods;
    this.diastolic = diastolic;
    this.diastolicNumPicker = diastolicNumPicker;
    this.dragFlowLayout = dragFlowLayout;
    this.levelIcon = levelIcon;
    this.levelLayout = levelLayout;
    this.levelTitle = levelTitle;
    this.lottieView = lottieView;
    this.mmHg1 = mmHg1;
    this.mmHg2 = mmHg2;
    this.numPickerLayout = numPickerLayout;
    this.pressureDetail = pressureDetail;
    this.pressureGroup = pressureGroup;
    this.pressureIv = pressureIv;
    this.pulse = pulse;
    this.pulseNumPicker = pulseNumPicker;
    this.saveBtn = saveBtn;
    this.systolic = systolic;
    this.systolicNumPicker = systolicNumPicker;
    this.tagScrollView = tagScrollView;
    this.tagss = tagss;
    this.timeGroup = timeGroup;
    this.timeIv = timeIv;
    this.timeTv = timeTv;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. The
    // three-argument overload below does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodPressureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added with
    // parent.addView afterwards, so a null parent with a true flag fails there, before bind runs.
    View root = inflater.inflate(R.layout.dialog_boold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. It is read only after a break leaves the
    // labeled block.
    int id;
    // The 27 lookups run in a fixed order, and each break skips all later ones. So if both
    // close_btn and view_bar are absent, only close_btn is reported.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.bpm;
      TextView bpm = ViewBindings.findChildViewById(rootView, id);
      if (bpm == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast and kept. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, before any later child
      // is checked.
      ConstraintLayout dialogBloods = (ConstraintLayout) rootView;

      id = R.id.diastolic;
      TextView diastolic = ViewBindings.findChildViewById(rootView, id);
      if (diastolic == null) {
        break missingId;
      }

      id = R.id.diastolic_num_picker;
      NumberPicker diastolicNumPicker = ViewBindings.findChildViewById(rootView, id);
      if (diastolicNumPicker == null) {
        break missingId;
      }

      id = R.id.drag_flowLayout;
      DragFlowLayout dragFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragFlowLayout == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // A nested ConstraintLayout found by ID, distinct from the root even though it has the same
      // type.
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mmHg1;
      TextView mmHg1 = ViewBindings.findChildViewById(rootView, id);
      if (mmHg1 == null) {
        break missingId;
      }

      id = R.id.mmHg2;
      TextView mmHg2 = ViewBindings.findChildViewById(rootView, id);
      if (mmHg2 == null) {
        break missingId;
      }

      id = R.id.num_picker_layout;
      ConstraintLayout numPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (numPickerLayout == null) {
        break missingId;
      }

      id = R.id.pressure_detail;
      TextView pressureDetail = ViewBindings.findChildViewById(rootView, id);
      if (pressureDetail == null) {
        break missingId;
      }

      id = R.id.pressure_group;
      Group pressureGroup = ViewBindings.findChildViewById(rootView, id);
      if (pressureGroup == null) {
        break missingId;
      }

      id = R.id.pressure_iv;
      ImageView pressureIv = ViewBindings.findChildViewById(rootView, id);
      if (pressureIv == null) {
        break missingId;
      }

      id = R.id.pulse;
      TextView pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.pulse_num_picker;
      NumberPicker pulseNumPicker = ViewBindings.findChildViewById(rootView, id);
      if (pulseNumPicker == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.systolic;
      TextView systolic = ViewBindings.findChildViewById(rootView, id);
      if (systolic == null) {
        break missingId;
      }

      id = R.id.systolic_num_picker;
      NumberPicker systolicNumPicker = ViewBindings.findChildViewById(rootView, id);
      if (systolicNumPicker == null) {
        break missingId;
      }

      id = R.id.tag_scrollView;
      ScrollView tagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagScrollView == null) {
        break missingId;
      }

      id = R.id.tagss;
      TextView tagss = ViewBindings.findChildViewById(rootView, id);
      if (tagss == null) {
        break missingId;
      }

      id = R.id.time_group;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.time_iv;
      ImageView timeIv = ViewBindings.findChildViewById(rootView, id);
      if (timeIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.view_bar;
      LevelView viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same object already held in dialogBloods.
      // The argument order must match the constructor exactly.
      return new BloodPressureDialogBinding((ConstraintLayout) rootView, addBtn, bpm, closeBtn,
          dialogBloods, diastolic, diastolicNumPicker, dragFlowLayout, levelIcon, levelLayout,
          levelTitle, lottieView, mmHg1, mmHg2, numPickerLayout, pressureDetail, pressureGroup,
          pressureIv, pulse, pulseNumPicker, saveBtn, systolic, systolicNumPicker, tagScrollView,
          tagss, timeGroup, timeIv, timeTv, viewBar);
    }
    // getResourceName returns a full name of the form package:id/close_btn, so the message is the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every field of a binding returned by bind is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
