/*
 * Binds one sugar range item layout, a ConstraintLayout root holding seventeen required children:
 * four ConstraintLayout blocks, four ImageViews and nine TextViews. Both inflate overloads inflate
 * the layout without attaching it, optionally add it to the parent, and pass the root to bind.
 * bind looks up every child by id in alphabetical order, casts each to its field type, and throws
 * on the first id it cannot find; only when all seventeen succeed is the binding built. Field
 * names drop the underscores of their ids, so layout1 comes from layout_1 and topTv from top_tv.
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

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#item_sugar_range}
 */
public final class ItemSugarRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView diabetesTv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  /**
   * Field layout1 comes from id layout_1; the other three blocks follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final TextView lowTv;

  @NonNull
  public final TextView normalTv;

  @NonNull
  public final TextView preTv;

  @NonNull
  public final TextView titleTv;

  /**
   * topTv has no number while top2Tv to top4Tv carry 2 to 4; the ids follow the same pattern,
   * top_tv then top2_tv to top4_tv.
   */
  @NonNull
  public final TextView top2Tv;

  @NonNull
  public final TextView top3Tv;

  @NonNull
  public final TextView top4Tv;

  @NonNull
  public final TextView topTv;

  public ItemSugarRangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diabetesTv,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout layout4,
      @NonNull TextView lowTv, @NonNull TextView normalTv, @NonNull TextView preTv,
      @NonNull TextView titleTv, @NonNull TextView top2Tv, @NonNull TextView top3Tv,
      @NonNull TextView top4Tv, @NonNull TextView topTv) {
    this.rootView = rootView;
    this.diabetesTv = diabetesTv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.lowTv = lowTv;
    this.normalTv = normalTv;
    this.preTv = preTv;
    this.titleTv = titleTv;
    this.top2Tv = top2Tv;
    this.top3Tv = top3Tv;
    this.top4Tv = top4Tv;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSugarRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout parameters from a container until one is
    // assigned later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSugarRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach forced off lets the root take that parent's layout parameters
    // without being added to it, which suits a container that attaches views itself.
    View root = inflater.inflate(R.layout.item_sugar_range, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSugarRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical id order; top2_tv sorts before top_tv, so top_tv is checked
    // last, after sixteen earlier lookups succeed. If two ids are missing, only the one earlier in
    // this order is named.
    missingId: {
      id = R.id.diabetes_tv;
      TextView diabetesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diabetesTv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // Each block must be a ConstraintLayout; a view of another type under this id throws
      // ClassCastException instead of taking the missing-view path.
      ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.low_tv;
      TextView lowTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lowTv == null) {
        break missingId;
      }

      id = R.id.normal_tv;
      TextView normalTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (normalTv == null) {
        break missingId;
      }

      id = R.id.pre_tv;
      TextView preTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top2_tv;
      TextView top2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (top2Tv == null) {
        break missingId;
      }

      id = R.id.top3_tv;
      TextView top3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (top3Tv == null) {
        break missingId;
      }

      id = R.id.top4_tv;
      TextView top4Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (top4Tv == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; argument order
      // must match the constructor's parameter order, since many parameters share a type.
      return new ItemSugarRangeBinding((ConstraintLayout) rootView, diabetesTv, iv1, iv2, iv3, iv4,
          layout1, layout2, layout3, layout4, lowTv, normalTv, preTv, titleTv, top2Tv, top3Tv,
          top4Tv, topTv);
    }
    // id is whatever lookup last failed, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
