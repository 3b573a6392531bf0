/*
 * Binds the sugar trend screen layout, whose ConstraintLayout root holds a KLineChart, several
 * text views, layouts, two plain views and an included top bar that gets its own ActionBarBinding.
 * inflate builds the layout and passes the root to bind. bind looks up the children by ID in a
 * fixed order and throws, naming the first missing ID, if any is absent. trendLayout takes the
 * root itself rather than a child. The top bar is bound by ActionBarBinding, so its inner views
 * are checked there and not in this class.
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

import com.bloodsugar.healthapp.R;
import com.github.mikephil.charting.stockChart.KLineChart;

public final class SugarTrendBinding implements ViewBinding {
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

  @NonNull
  public final ActionBarBinding topBar;

  @NonNull
  public final ConstraintLayout trendLayout;

  @NonNull
  public final TextView unitTv;

  /**
   * Stores the views as given; trendLayout and rootView are expected to be the same object when
   * built by bind, but this constructor does not check that.
   */
  public SugarTrendBinding(@NonNull ConstraintLayout rootView, @NonNull KLineChart combinedchart,
      @NonNull TextView dataTv, @NonNull ImageView deleteBtn,
      @NonNull ConstraintLayout detailLayout, @NonNull LinearLayout endTimeLayout,
      @NonNull TextView endTimeTv, @NonNull View levelColor, @NonNull TextView levelTv,
      @NonNull LinearLayoutCompat notLayout, @NonNull TextView pulseTv, @NonNull View splitView,
      @NonNull LinearLayout startTimeLayout, @NonNull TextView startTimeTv,
      @NonNull TextView timeTv, @NonNull ActionBarBinding topBar,
      @NonNull ConstraintLayout trendLayout, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.combinedchart = combinedchart;
    this.dataTv = dataTv;
    this.deleteBtn = deleteBtn;
    this.detailLayout = detailLayout;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTv = endTimeTv;
    this.levelColor = levelColor;
    this.levelTv = levelTv;
    this.notLayout = notLayout;
    this.pulseTv = pulseTv;
    this.splitView = splitView;
    this.startTimeLayout = startTimeLayout;
    this.startTimeTv = startTimeTv;
    this.timeTv = timeTv;
    this.topBar = topBar;
    this.trendLayout = trendLayout;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SugarTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must install the root, typically
    // as a screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SugarTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the manual addView below
    // attaches it when asked, and fails with a null parent.
    View root = inflater.inflate(R.layout.activity_sugar_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SugarTrendBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so a break leaves id naming the first view not
    // found; e.g. with combinedchart present but data_tv absent, data_tv is reported and no later
    // lookup runs.
    missingId: {
      id = R.id.combinedchart;
      KLineChart combinedchart = (KLineChart) ViewBindings.findChildViewById(rootView, id);
      if (combinedchart == null) {
        break missingId;
      }

      id = R.id.data_tv;
      TextView dataTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.level_color;
      // levelColor is declared as a plain View, so no cast is applied and any view type with this
      // ID is accepted.
      View levelColor = ViewBindings.findChildViewById(rootView, id);
      if (levelColor == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.not_layout;
      LinearLayoutCompat notLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (notLayout == null) {
        break missingId;
      }

      id = R.id.pulse_tv;
      TextView pulseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pulseTv == null) {
        break missingId;
      }

      id = R.id.split_view;
      // splitView, like levelColor, is kept as a plain View with no cast.
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is found as a plain View and then passed to ActionBarBinding.bind; a missing
      // top_bar breaks here, while problems inside the bar are raised by that method.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Builds the nested binding from the included top bar view, so callers reach its children
      // through the topBar field.
      ActionBarBinding binding_topBar = ActionBarBinding.bind(topBar);

      // No lookup is done for trendLayout: it is the root itself cast to ConstraintLayout, so id
      // is left at top_bar and this step can only fail by ClassCastException.
      ConstraintLayout trendLayout = (ConstraintLayout) rootView;

      id = R.id.unit_tv;
      TextView unitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and trendLayout end up as the same
      // object.
      return new SugarTrendBinding((ConstraintLayout) rootView, combinedchart, dataTv, deleteBtn,
          detailLayout, endTimeLayout, endTimeTv, levelColor, levelTv, notLayout, pulseTv,
          splitView, startTimeLayout, startTimeTv, timeTv, binding_topBar, trendLayout, unitTv);
    }
    // Maps the ID from the failing step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
