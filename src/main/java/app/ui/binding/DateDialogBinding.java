/*
 * Binds the R.layout.dialog_date tree to typed fields under a ConstraintLayout root: three
 * TextView buttons, a TextView tag1, two DateTimePicker views and a LinearLayout. inflate builds
 * the tree and passes it to bind, which resolves the eight children by ID in a fixed order and
 * throws on the first one absent. The constructor only stores the views, so a binding returned by
 * bind has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;
import com.loper7.date_time_picker.DateTimePicker;

public final class DateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView dateBtn;

  @NonNull
  public final TextView doneBtn;

  /**
   * picker and timePicker are both DateTimePicker instances, from R.id.picker and
   * R.id.time_picker. Because they share a type, swapping them in the constructor call would
   * compile and bind each field to the other picker.
   */
  @NonNull
  public final DateTimePicker picker;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView timeBtn;

  @NonNull
  public final DateTimePicker timePicker;

  /**
   * topTab is looked up last, so bind reports top_tab only when all seven earlier IDs were found.
   */
  @NonNull
  public final LinearLayout topTab;

  public DateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView dateBtn, @NonNull TextView doneBtn, @NonNull DateTimePicker picker,
      @NonNull TextView tag1, @NonNull TextView timeBtn, @NonNull DateTimePicker timePicker,
      @NonNull LinearLayout topTab) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dateBtn = dateBtn;
    this.doneBtn = doneBtn;
    this.picker = picker;
    this.tag1 = tag1;
    this.timeBtn = timeBtn;
    this.timePicker = timePicker;
    this.topTab = topTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView below, before bind runs.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception after this block names the view that
    // caused the break. For example, it names date_btn if cancel_btn was found but date_btn was
    // not.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.date_btn;
      TextView dateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.picker;
      DateTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.time_btn;
      TextView timeBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeBtn == null) {
        break missingId;
      }

      id = R.id.time_picker;
      DateTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.top_tab;
      LinearLayout topTab = ViewBindings.findChildViewById(rootView, id);
      if (topTab == null) {
        break missingId;
      }

      return new DateDialogBinding((ConstraintLayout) rootView, cancelBtn, dateBtn, doneBtn,
          picker, tag1, timeBtn, timePicker, topTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
