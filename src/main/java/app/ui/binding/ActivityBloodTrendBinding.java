/*
 * Gives typed references to the views of the activity_blood_trend layout, so callers do not look
 * them up by id. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * sixteen required children in a fixed order, wraps the included top bar in an ActionBarBinding
 * and hands everything to the constructor. Apart from these final references the object keeps no
 * state, and the views belong to the inflated tree. If the layout lacks any looked-up id, bind
 * throws instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bloodsugar.healthapp.R;
import com.github.mikephil.charting.stockChart.KLineChart;

public final class ActivityBloodTrendBinding implements ViewBinding {
  /**
   * Top of the inflated tree. trendLayout holds the same object, because bind passes the cast root
   * for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KLineChart combinedchart;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final View levelColor;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayoutCompat notLayout;

  @NonNull
  public final TextView pulseTv;

  @NonNull
  public final View splitView;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Stored as a binding for the included bar rather than as a raw view. bind builds it by passing
   * the view found under R.id.top_bar to ActionBarBinding.bind.
   */
  @NonNull
  public final ActionBarBinding topBar;

  /**
   * Same instance as rootView. The layout root carries this id, and bind takes it by casting the
   * root because findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout trendLayout;

  /**
   * Stores the references without checking them. bind is the path that rejects null lookups and
   * takes all of them from one tree.
   */
  public ActivityBloodTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull KLineChart combinedchart, @NonNull TextView dataTv, @NonNull ImageView deleteBtn,
      @NonNull ConstraintLayout detailLayout, @NonNull LinearLayout endTimeLayout,
      @NonNull TextView endTimeTv, @NonNull View levelColor, @NonNull TextView levelTv,
      @NonNull LottieAnimationView lottieView, @NonNull LinearLayoutCompat notLayout,
      @NonNull TextView pulseTv, @NonNull View splitView, @NonNull LinearLayout startTimeLayout,
      @NonNull TextView startTimeTv, @NonNull TextView timeTv, @NonNull ActionBarBinding topBar,
      @NonNull ConstraintLayout trendLayout) {
    this.rootView = rootView;
    this.combinedchart = combinedchart;
    this.dataTv = dataTv;
    this.deleteBtn = deleteBtn;
    this.detailLayout = detailLayout;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTv = endTimeTv;
    this.levelColor = levelColor;
    this.levelTv = levelTv;
    this.lottieView = lottieView;
    this.notLayout = notLayout;
    this.pulseTv = pulseTv;
    this.splitView = splitView;
    this.startTimeLayout = startTimeLayout;
    this.startTimeTv = startTimeTv;
    this.timeTv = timeTv;
    this.topBar = topBar;
    this.trendLayout = trendLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes in the XML are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityBloodTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attach is false, so the parent can build layout params from the
    // root's XML attributes while attaching is left to addView. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_blood_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child inside a labeled block. The first failed lookup breaks out while
   * id still holds that view's resource id, and the code after the block turns it into a name for
   * the exception. For example, if time_tv is absent, the fourteen earlier lookups succeed, id
   * equals R.id.time_tv at the break, and the message names that resource.
   */
  @NonNull
  public static ActivityBloodTrendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.combinedchart;
      KLineChart combinedchart = ViewBindings.findChildViewById(rootView, id);
      if (combinedchart == null) {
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

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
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

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.not_layout;
      LinearLayoutCompat notLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLayout == null) {
        break missingId;
      }

      id = R.id.pulse_tv;
      TextView pulseTv = ViewBindings.findChildViewById(rootView, id);
      if (pulseTv == null) {
        break missingId;
      }

      id = R.id.split_view;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included bar gets its own binding, so callers reach its children through topBar
      // instead of searching again.
      ActionBarBinding binding_topBar = ActionBarBinding.bind(topBar);

      // findChildViewById never returns the root itself, so the root-level view is taken by
      // casting rootView. If the layout root is not a ConstraintLayout, this cast throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout trendLayout = (ConstraintLayout) rootView;

      return new ActivityBloodTrendBinding((ConstraintLayout) rootView, combinedchart, dataTv,
          deleteBtn, detailLayout, endTimeLayout, endTimeTv, levelColor, levelTv, lottieView,
          notLayout, pulseTv, splitView, startTimeLayout, startTimeTv, timeTv, binding_topBar,
          trendLayout);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
