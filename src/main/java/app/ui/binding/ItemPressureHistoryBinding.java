/*
 * Gives typed access to the views of an item_pressure_history layout, created either through
 * inflate or by calling bind on an already inflated root. bind resolves eleven children in a fixed
 * order and takes detailParent from the root itself. It then passes all of them to the
 * constructor. The first absent id ends binding with an exception that names it, so a partly bound
 * row is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;
import com.example.blood.uis.weight.flowlayout.DragFlowLayout;

public final class ItemPressureHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView data1Tv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ImageView deleteBtn;

  /**
   * Same object as rootView, taken by casting the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout detailParent;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final View levelColor;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView pulseTv;

  /**
   * Declared as DragFlowLayout, so the view under tags_layout must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DragFlowLayout tagsLayout;

  @NonNull
  public final TextView timeTv;

  public ItemPressureHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView data1Tv, @NonNull TextView dataTv, @NonNull ImageView deleteBtn,
      @NonNull ConstraintLayout detailParent, @NonNull ImageView editBtn, @NonNull View levelColor,
      @NonNull TextView levelTv, @NonNull TextView pulseTv, @NonNull DragFlowLayout tagsLayout,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.contentLayout = contentLayout;
    this.data1Tv = data1Tv;
    this.dataTv = dataTv;
    this.deleteBtn = deleteBtn;
    this.detailParent = detailParent;
    this.editBtn = editBtn;
    this.levelColor = levelColor;
    this.levelTv = levelTv;
    this.pulseTv = pulseTv;
    this.tagsLayout = tagsLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPressureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPressureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the row layout params derived from the parent
    // type. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pressure_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes id before searching, and a null result breaks out of the labeled block. The
   * exception after it then names the id that failed. For example, if edit_btn is absent, the five
   * lookups before it and the detailParent cast succeed, and id equals R.id.edit_btn when the
   * break runs.
   */
  @NonNull
  public static ItemPressureHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.data1_tv;
      TextView data1Tv = ViewBindings.findChildViewById(rootView, id);
      if (data1Tv == null) {
        break missingId;
      }

      id = R.id.data_tv;
      TextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      // This cast does not set id and sits between lookups, so it does not change which missing
      // view is reported. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout detailParent = (ConstraintLayout) rootView;

      id = R.id.edit_btn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.level_color;
      View levelColor = ViewBindings.findChildViewById(rootView, id);
      if (levelColor == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.pulse_tv;
      TextView pulseTv = ViewBindings.findChildViewById(rootView, id);
      if (pulseTv == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      DragFlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemPressureHistoryBinding((ConstraintLayout) rootView, adLayout, contentLayout,
          data1Tv, dataTv, deleteBtn, detailParent, editBtn, levelColor, levelTv, pulseTv,
          tagsLayout, timeTv);
    }
    // Reached only from a break, with id holding the first missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
