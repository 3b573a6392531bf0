/*
 * Binds the tags screen layout, whose ConstraintLayout root contains an add button text view, a
 * DragFlowLayout, a text view and an included top bar. The inflate overloads create the view tree
 * and pass the root to bind. bind finds each child by ID and returns a binding only when all are
 * present. The top bar is turned into its own ActionBarBinding, which checks the bar's inner
 * views.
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
import com.example.blood.uis.weight.flowlayout.DragFlowLayout;

public final class TagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addTagsBtn;

  @NonNull
  public final DragFlowLayout dragFlowLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final ActionBarBinding topBar;

  /**
   * Stores the given views without any lookup or null check; bind is what ensures they exist.
   */
  public TagsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTagsBtn,
      @NonNull DragFlowLayout dragFlowLayout, @NonNull TextView text,
      @NonNull ActionBarBinding topBar) {
    this.rootView = rootView;
    this.addTagsBtn = addTagsBtn;
    this.dragFlowLayout = dragFlowLayout;
    this.text = text;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout parameters from it, while
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; e.g. if
    // add_tags_btn exists but drag_flowLayout does not, the message names drag_flowLayout.
    missingId: {
      id = R.id.add_tags_btn;
      TextView addTagsBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTagsBtn == null) {
        break missingId;
      }

      id = R.id.drag_flowLayout;
      DragFlowLayout dragFlowLayout = (DragFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (dragFlowLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is fetched as a plain View and converted into an ActionBarBinding below, so
      // failures inside the bar come from that method, not from this block.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ActionBarBinding binding_topBar = ActionBarBinding.bind(topBar);

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new TagsBinding((ConstraintLayout) rootView, addTagsBtn, dragFlowLayout, text,
          binding_topBar);
    }
    // Converts the recorded ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
