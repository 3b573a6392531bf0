/*
 * Binds the activity_main layout to typed fields. inflate builds the tree, and bind resolves
 * thirteen children plus the root before calling the constructor. The bp, bs and me entries each
 * come as a ConstraintLayout Group paired with an icon and a label. The root is exposed both as
 * rootView and as content. Nothing is kept beyond these final references, and a missing id stops
 * construction with an exception that names it.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * A Group helper, not a container. It refers to other ids in the layout instead of holding child
   * views, and the same holds for bsGroup and meGroup.
   */
  @NonNull
  public final Group bpGroup;

  @NonNull
  public final ImageView bpIv;

  @NonNull
  public final TextView bpTv;

  @NonNull
  public final Group bsGroup;

  @NonNull
  public final ImageView bsIv;

  @NonNull
  public final TextView bsTv;

  @NonNull
  public final FrameLayout containLayout;

  /**
   * Same object as rootView. bind assigns it by casting the root, because the root is not among
   * the views findChildViewById searches.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View guiderMask;

  @NonNull
  public final Group meGroup;

  @NonNull
  public final ImageView meIv;

  @NonNull
  public final TextView meTv;

  @NonNull
  public final ConstraintLayout navLayout;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull Group bpGroup, @NonNull ImageView bpIv, @NonNull TextView bpTv,
      @NonNull Group bsGroup, @NonNull ImageView bsIv, @NonNull TextView bsTv,
      @NonNull FrameLayout containLayout, @NonNull ConstraintLayout content,
      @NonNull View guiderMask, @NonNull Group meGroup, @NonNull ImageView meIv,
      @NonNull TextView meTv, @NonNull ConstraintLayout navLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bpGroup = bpGroup;
    this.bpIv = bpIv;
    this.bpTv = bpTv;
    this.bsGroup = bsGroup;
    this.bsIv = bsIv;
    this.bsTv = bsTv;
    this.containLayout = containLayout;
    this.content = content;
    this.guiderMask = guiderMask;
    this.meGroup = meGroup;
    this.meIv = meIv;
    this.meTv = meTv;
    this.navLayout = navLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so its XML layout params are
    // resolved first, and addView attaches it afterwards. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order inside the labeled block, and a null result breaks out
   * with id naming the failed view. For example, if only nav_layout is absent, all twelve earlier
   * lookups succeed and the exception names nav_layout. If both me_iv and nav_layout are absent,
   * only me_iv is reported, because it is reached first.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bp_group;
      Group bpGroup = ViewBindings.findChildViewById(rootView, id);
      if (bpGroup == null) {
        break missingId;
      }

      id = R.id.bp_iv;
      ImageView bpIv = ViewBindings.findChildViewById(rootView, id);
      if (bpIv == null) {
        break missingId;
      }

      id = R.id.bp_tv;
      TextView bpTv = ViewBindings.findChildViewById(rootView, id);
      if (bpTv == null) {
        break missingId;
      }

      id = R.id.bs_group;
      Group bsGroup = ViewBindings.findChildViewById(rootView, id);
      if (bsGroup == null) {
        break missingId;
      }

      id = R.id.bs_iv;
      ImageView bsIv = ViewBindings.findChildViewById(rootView, id);
      if (bsIv == null) {
        break missingId;
      }

      id = R.id.bs_tv;
      TextView bsTv = ViewBindings.findChildViewById(rootView, id);
      if (bsTv == null) {
        break missingId;
      }

      id = R.id.contain_layout;
      FrameLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      // The cast sits between lookups without touching id, so a later failure still reports the
      // view that was missing. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.guider_mask;
      View guiderMask = ViewBindings.findChildViewById(rootView, id);
      if (guiderMask == null) {
        break missingId;
      }

      id = R.id.me_group;
      Group meGroup = ViewBindings.findChildViewById(rootView, id);
      if (meGroup == null) {
        break missingId;
      }

      id = R.id.me_iv;
      ImageView meIv = ViewBindings.findChildViewById(rootView, id);
      if (meIv == null) {
        break missingId;
      }

      id = R.id.me_tv;
      TextView meTv = ViewBindings.findChildViewById(rootView, id);
      if (meTv == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      ConstraintLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adLayout, bpGroup, bpIv, bpTv,
          bsGroup, bsIv, bsTv, containLayout, content, guiderMask, meGroup, meIv, meTv, navLayout);
    }
    // Only a break reaches this point. id then holds the resource id of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
