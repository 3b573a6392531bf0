/*
 * Binds the small native ad layout: a NativeAdView root with a ConstraintLayout background and
 * five more children for content, icon, media, title and install text. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves the children by ID in a fixed
 * order and either returns a binding with every field non-null or throws naming the first missing
 * ID. The same field set as the bottom ad layout lets callers populate both layouts in the same
 * way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdLayoutSmallBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final AppCompatTextView bloodContent;

  @NonNull
  public final AppCompatImageView bloodIcon;

  @NonNull
  public final MediaView bloodMediaView;

  @NonNull
  public final AppCompatTextView bloodTitle;

  @NonNull
  public final AppCompatTextView installTv;

  /**
   * Only stores its arguments; it performs no lookup, so it trusts the caller to pass real views.
   */
  public AdLayoutSmallBinding(@NonNull NativeAdView rootView, @NonNull ConstraintLayout bgView,
      @NonNull AppCompatTextView bloodContent, @NonNull AppCompatImageView bloodIcon,
      @NonNull MediaView bloodMediaView, @NonNull AppCompatTextView bloodTitle,
      @NonNull AppCompatTextView installTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bloodContent = bloodContent;
    this.bloodIcon = bloodIcon;
    this.bloodMediaView = bloodMediaView;
    this.bloodTitle = bloodTitle;
    this.installTv = installTv;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent and without attaching it; placing getRoot() in the
    // screen is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here and done by addView below, so the parent still shapes layout
    // parameters even when the view is not attached; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ad_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutSmallBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each search, breaking out leaves it at the view that was not
    // found; bg_view is searched first, so a layout missing both bg_view and blood_title reports
    // bg_view.
    missingId: {
      id = R.id.bg_view;
      ConstraintLayout bgView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.blood_content;
      AppCompatTextView bloodContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bloodContent == null) {
        break missingId;
      }

      id = R.id.blood_icon;
      AppCompatImageView bloodIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bloodIcon == null) {
        break missingId;
      }

      id = R.id.blood_media_view;
      MediaView bloodMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (bloodMediaView == null) {
        break missingId;
      }

      id = R.id.blood_title;
      AppCompatTextView bloodTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bloodTitle == null) {
        break missingId;
      }

      id = R.id.install_tv;
      AppCompatTextView installTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (installTv == null) {
        break missingId;
      }

      // The root must itself be a NativeAdView; any other root type fails this cast with
      // ClassCastException after all lookups succeed.
      return new AdLayoutSmallBinding((NativeAdView) rootView, bgView, bloodContent, bloodIcon,
          bloodMediaView, bloodTitle, installTv);
    }
    // The last ID written before the break is converted into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
