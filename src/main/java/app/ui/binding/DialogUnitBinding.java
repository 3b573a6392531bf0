/*
 * Holds typed references to four children of the dialog_unit layout: the close button, the mg and
 * mm rows, and the state text. inflate creates the tree and passes its root to bind. bind finds
 * each child by ID and throws on the first one absent. The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

public final class DialogUnitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RelativeLayout mgLayout;

    @NonNull
    public final RelativeLayout mmLayout;

    @NonNull
    public final TextView stateText;

    public DialogUnitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
                             @NonNull RelativeLayout mgLayout, @NonNull RelativeLayout mmLayout,
                             @NonNull TextView stateText) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.mgLayout = mgLayout;
        this.mmLayout = mmLayout;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up close_btn, mg, mm and state in that order. The first null breaks out with id still
     * set, so only that view is named in the error, even if later ones are also missing. The cast
     * in the return throws ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static DialogUnitBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.mg;
            RelativeLayout mgLayout = ViewBindings.findChildViewById(rootView, id);
            if (mgLayout == null) {
                break missingId;
            }

            id = R.id.mm;
            RelativeLayout mmLayout = ViewBindings.findChildViewById(rootView, id);
            if (mmLayout == null) {
                break missingId;
            }

            id = R.id.state;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            return new DialogUnitBinding((ConstraintLayout) rootView, closeBtn, mgLayout, mmLayout,
                    stateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The single-argument form delegates to inflateAttached with no parent and no attaching. Here
     * the three-argument form is named inflateAttached, not inflate as in the other bindings.
     */
    @NonNull
    public static DialogUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind always receives the layout root. Attaching is then done
     * with addView, so attachToParent true requires a non-null parent.
     */
    @NonNull
    public static DialogUnitBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
