/*
 * Holds typed references to three children of the fragment_me layout: two images and the
 * privacy_btn row. inflate builds the tree and hands the root to bind. bind resolves each child by
 * ID and throws, naming the first ID not found. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bloodsugar.healthapp.R;

public final class FragmentMeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RelativeLayout privacyButton;

    public FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
                             @NonNull ImageView iconView, @NonNull RelativeLayout privacyButton) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.iconView = iconView;
        this.privacyButton = privacyButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up bg_view1, iv1 and privacy_btn in that order. bg_view1 is a different ID from the
     * bg_view used by the fragment_boold binding, though both land in a field named bgView.
     */
    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bg_view1;
            ImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.privacy_btn;
            RelativeLayout privacyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }

            return new FragmentMeBinding((ConstraintLayout) rootView, bgView, iconView,
                    privacyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until
     * the view is added somewhere.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added through addView after bind's input is fixed, so
     * parent must then be non-null.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
