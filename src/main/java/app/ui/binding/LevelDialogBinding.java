/*
 * Binds the inflated dialog_level layout to 28 final fields: the root ConstraintLayout plus 27
 * child views found by id. Control runs from inflate to bind to the constructor, and bind checks
 * each id in the same order as the fields are declared. bind keeps the last id it tried, so a
 * missing view can be reported by resource name. The child views come in same-named groups of two
 * TextViews and a ConstraintLayout, each group except gray also having a plain View, plus btn,
 * text1, text2 and view1. The constructor sets every field exactly once.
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

public final class LevelDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView blue1;

  @NonNull
  public final TextView blue2;

  @NonNull
  public final ConstraintLayout blueLayout;

  @NonNull
  public final View blueView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView gray1;

  @NonNull
  public final TextView gray2;

  @NonNull
  public final ConstraintLayout grayLayout;

  @NonNull
  public final TextView green1;

  @NonNull
  public final TextView green2;

  @NonNull
  public final ConstraintLayout greenLayout;

  @NonNull
  public final View greenView;

  @NonNull
  public final TextView origin1;

  @NonNull
  public final TextView origin2;

  @NonNull
  public final ConstraintLayout originLayout;

  @NonNull
  public final View originView;

  @NonNull
  public final TextView red1;

  @NonNull
  public final TextView red2;

  @NonNull
  public final ConstraintLayout redLayout;

  @NonNull
  public final View redView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final View view1;

  @NonNull
  public final TextView yellow1;

  @NonNull
  public final TextView yellow2;

  @NonNull
  public final ConstraintLayout yellowLayout;

  @NonNull
  public final View yellowView;

  /**
   * Every argument is positional and many share the TextView or View type, so reordering
   * parameters here or in the call inside bind would still compile yet wire views to the wrong
   * fields; both lists must stay in the same order.
   */
  public LevelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blue1,
      @NonNull TextView blue2, @NonNull ConstraintLayout blueLayout, @NonNull View blueView,
      @NonNull TextView btn, @NonNull TextView gray1, @NonNull TextView gray2,
      @NonNull ConstraintLayout grayLayout, @NonNull TextView green1, @NonNull TextView green2,
      @NonNull ConstraintLayout greenLayout, @NonNull View greenView, @NonNull TextView origin1,
      @NonNull TextView origin2, @NonNull ConstraintLayout originLayout, @NonNull View originView,
      @NonNull TextView red1, @NonNull TextView red2, @NonNull ConstraintLayout redLayout,
      @NonNull View redView, @NonNull TextView text1, @NonNull TextView text2, @NonNull View view1,
      @NonNull TextView yellow1, @NonNull TextView yellow2, @NonNull ConstraintLayout yellowLayout,
      @NonNull View yellowView) {
    this.rootView = rootView;
    this.blue1 = blue1;
    this.blue2 = blue2;
    this.blueLayout = blueLayout;
    this.blueView = blueView;
    this.btn = btn;
    this.gray1 = gray1;
    this.gray2 = gray2;
    this.grayLayout = grayLayout;
    this.green1 = green1;
    this.green2 = green2;
    this.greenLayout = greenLayout;
    this.greenView = greenView;
    this.origin1 = origin1;
    this.origin2 = origin2;
    this.originLayout = originLayout;
    this.originView = originView;
    this.red1 = red1;
    this.red2 = red2;
    this.redLayout = redLayout;
    this.redView = redView;
    this.text1 = text1;
    this.text2 = text2;
    this.view1 = view1;
    this.yellow1 = yellow1;
    this.yellow2 = yellow2;
    this.yellowLayout = yellowLayout;
    this.yellowView = yellowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent-derived layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater uses parent only to build layout params and
    // returns the inflated root itself rather than the parent; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_level, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Each lookup first stores its id in the shared variable, so after a break that variable
      // still names the view that was not found; moving an assignment after its lookup would make
      // the error name the previous view instead.
      id = R.id.blue_1;
      TextView blue1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blue1 == null) {
        break missingId;
      }

      id = R.id.blue_2;
      TextView blue2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blue2 == null) {
        break missingId;
      }

      id = R.id.blue_layout;
      // When a view with this id exists but is not a ConstraintLayout, the cast throws
      // ClassCastException, not the NullPointerException below.
      ConstraintLayout blueLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (blueLayout == null) {
        break missingId;
      }

      id = R.id.blueView;
      // The View-typed entries need no cast, so they accept any kind of view with the matching id.
      View blueView = ViewBindings.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      // btn stands outside the named groups; the lookup order places it between the blue and gray
      // groups to match the field order.
      id = R.id.btn;
      TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.gray_1;
      TextView gray1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gray1 == null) {
        break missingId;
      }

      id = R.id.gray_2;
      TextView gray2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gray2 == null) {
        break missingId;
      }

      id = R.id.gray_layout;
      // The gray group ends with its layout; unlike the other five groups it has no matching plain
      // View lookup.
      ConstraintLayout grayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (grayLayout == null) {
        break missingId;
      }

      id = R.id.green_1;
      TextView green1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (green1 == null) {
        break missingId;
      }

      id = R.id.green_2;
      TextView green2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (green2 == null) {
        break missingId;
      }

      id = R.id.green_layout;
      ConstraintLayout greenLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (greenLayout == null) {
        break missingId;
      }

      id = R.id.greenView;
      View greenView = ViewBindings.findChildViewById(rootView, id);
      if (greenView == null) {
        break missingId;
      }

      id = R.id.origin_1;
      TextView origin1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (origin1 == null) {
        break missingId;
      }

      id = R.id.origin_2;
      TextView origin2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (origin2 == null) {
        break missingId;
      }

      id = R.id.origin_layout;
      ConstraintLayout originLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      id = R.id.originView;
      View originView = ViewBindings.findChildViewById(rootView, id);
      if (originView == null) {
        break missingId;
      }

      id = R.id.red_1;
      TextView red1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (red1 == null) {
        break missingId;
      }

      id = R.id.red_2;
      TextView red2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (red2 == null) {
        break missingId;
      }

      id = R.id.red_layout;
      ConstraintLayout redLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.redView;
      View redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      // text1, text2 and view1 are looked up after the red group and before yellow, in field
      // order.
      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.yellow_1;
      TextView yellow1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yellow1 == null) {
        break missingId;
      }

      id = R.id.yellow_2;
      TextView yellow2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yellow2 == null) {
        break missingId;
      }

      id = R.id.yellow_layout;
      ConstraintLayout yellowLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (yellowLayout == null) {
        break missingId;
      }

      // yellowView is the last lookup, so if every earlier view exists but this one is absent, the
      // exception names yellowView's resource.
      id = R.id.yellowView;
      View yellowView = ViewBindings.findChildViewById(rootView, id);
      if (yellowView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root is cast to ConstraintLayout, so
      // binding a root of another type throws ClassCastException here even though every child was
      // found.
      return new LevelDialogBinding((ConstraintLayout) rootView, blue1, blue2, blueLayout, blueView,
          btn, gray1, gray2, grayLayout, green1, green2, greenLayout, greenView, origin1, origin2,
          originLayout, originView, red1, red2, redLayout, redView, text1, text2, view1, yellow1,
          yellow2, yellowLayout, yellowView);
    }
    // Only the first missing id is reported; after adding that view, rebinding may surface the
    // next missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
