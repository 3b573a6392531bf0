/*
 * Binds the R.layout.dialog_delete tree to four typed TextView fields under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds each child by ID and throws on
 * the first absent one; the constructor stores what bind found.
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

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Bound here as a TextView, whereas AddTagsDialogBinding binds R.id.content_tv as an EditText.
   */
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * All four views are TextViews, so the constructor matches them by position only. The order is
   * cancelBtn, contentTv, deleteBtn, titleTv, which is the order bind passes them in.
   */
  public DeleteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView contentTv, @NonNull TextView deleteBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentTv = contentTv;
    this.deleteBtn = deleteBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The root is added with addView only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeleteDialogBinding((ConstraintLayout) rootView, cancelBtn, contentTv, deleteBtn,
          titleTv);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message, such as package:id/delete_btn when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
