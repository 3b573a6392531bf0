/*
 * Binds the item_state layout. Its RelativeLayout root is exposed both as rootView and as
 * afterEating1h, and it holds the round_iv and state_tv children. inflate creates the tree, and
 * bind resolves the two children, throwing with the missing id's name when either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

public final class ItemStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same instance as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout afterEating1h;

  @NonNull
  public final ImageView roundIv;

  @NonNull
  public final TextView stateTv;

  public ItemStateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout afterEating1h, @NonNull ImageView roundIv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.afterEating1h = afterEating1h;
    this.roundIv = roundIv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any id is assigned. If the root is not a RelativeLayout, this
      // throws ClassCastException, a different failure from the missing-id exception below.
      RelativeLayout afterEating1h = (RelativeLayout) rootView;

      id = R.id.round_iv;
      ImageView roundIv = ViewBindings.findChildViewById(rootView, id);
      if (roundIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      return new ItemStateBinding((RelativeLayout) rootView, afterEating1h, roundIv, stateTv);
    }
    // Only a break reaches this point, so id always holds either R.id.round_iv or R.id.state_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
