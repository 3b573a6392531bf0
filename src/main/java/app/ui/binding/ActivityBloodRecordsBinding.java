/*
 * Gives typed access to the records screen: an ad container, a header view, a hint text, history
 * and trend buttons, and an included title bar. inflate builds activity_blood_records and hands
 * the root to bind. bind resolves the six children in alphabetical id order and stops at the first
 * missing one with a NullPointerException naming it. The title bar is stored not as a view but as
 * its own ActionBarBinding, so its back button and title are reached through titleBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

/**
 * View binding for {@link R.layout#activity_blood_records}
 */
public final class ActivityBloodRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final ActionBarBinding titleBar;

  @NonNull
  public final TextView trendButton;

  public ActivityBloodRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View headerView, @NonNull TextView hintView,
      @NonNull TextView historyButton, @NonNull ActionBarBinding titleBar,
      @NonNull TextView trendButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.headerView = headerView;
    this.hintView = hintView;
    this.historyButton = historyButton;
    this.titleBar = titleBar;
    this.trendButton = trendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodRecordsBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // id always names the lookup in progress, so after a break it is the absent child.
    // ad_container is tried first, so a layout missing both it and hint_view reports ad_container.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Taken as a plain View because it is the root of the included action bar; only the cast in
      // ActionBarBinding.bind checks that it is a ConstraintLayout.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // If back_btn or title_tv is missing inside the bar, the nested bind throws with that inner
      // id, before trend_button is even looked up.
      ActionBarBinding binding_titleBar = ActionBarBinding.bind(titleBar);

      id = R.id.trend_button;
      TextView trendButton = ViewBindings.findChildViewById(rootView, id);
      if (trendButton == null) {
        break missingId;
      }

      return new ActivityBloodRecordsBinding((ConstraintLayout) rootView, adContainer, headerView,
          hintView, historyButton, binding_titleBar, trendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
