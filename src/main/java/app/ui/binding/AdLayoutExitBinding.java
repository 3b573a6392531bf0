/*
 * Binds the exit native ad layout, whose NativeAdView root holds a content text, icon, media view,
 * title and install text. inflate creates the layout and hands its root to bind. bind finds each
 * child by ID and returns a binding only when every one is present, otherwise it throws an
 * exception naming the missing ID. The binding keeps these views in final fields for the caller to
 * fill with ad content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdLayoutExitBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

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
   * Plain field assignment; no lookup or null check happens here, so bind is what keeps every
   * field non-null.
   */
  public AdLayoutExitBinding(@NonNull NativeAdView rootView, @NonNull AppCompatTextView bloodContent,
      @NonNull AppCompatImageView bloodIcon, @NonNull MediaView bloodMediaView,
      @NonNull AppCompatTextView bloodTitle, @NonNull AppCompatTextView installTv) {
    this.rootView = rootView;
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
  public static AdLayoutExitBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere, so the caller must add its root to a container before
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is done by the addView
    // below and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutExitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each first records its ID in id; a failed lookup breaks out
    // with id still naming that view, e.g. a missing blood_media_view is reported even if
    // blood_title is also missing.
    missingId: {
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

      // All five children were found, so the root is cast to NativeAdView; a different root type
      // throws ClassCastException instead.
      return new AdLayoutExitBinding((NativeAdView) rootView, bloodContent, bloodIcon,
          bloodMediaView, bloodTitle, installTv);
    }
    // The stored ID is turned into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
