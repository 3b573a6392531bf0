/*
 * Holds typed references to six children of the fragment_boold layout, three of which are Lottie
 * animation views. inflate builds the tree from R.layout.fragment_boold and passes its root to
 * bind. bind finds each child by ID and either returns a full binding or throws, naming the first
 * ID it could not find. The root is cast to ConstraintLayout, so the layout's top element must be
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bloodsugar.healthapp.R;

public final class FragmentBooldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView addBooldBtn;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final LottieAnimationView guiderLottie;

    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final TextView recordBtn;

    @NonNull
    public final TextView secondaryText;

    /**
     * Stores the references without looking anything up. bind is the path that checks every field
     * was found in the layout.
     */
    public FragmentBooldBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LottieAnimationView addBooldBtn, @NonNull ImageView bgView,
                                @NonNull LottieAnimationView guiderLottie,
                                @NonNull LottieAnimationView lottieAnim, @NonNull TextView recordBtn,
                                @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.addBooldBtn = addBooldBtn;
        this.bgView = bgView;
        this.guiderLottie = guiderLottie;
        this.lottieAnim = lottieAnim;
        this.recordBtn = recordBtn;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Six lookups run in the order add_boold_btn, bg_view, guider_lottie, lottie_anim, record_btn,
     * textView2. If lottie_anim is absent, the first three succeed and id holds R.id.lottie_anim
     * at the break, so the error names it. record_btn and textView2 are not checked in that case.
     */
    @NonNull
    public static FragmentBooldBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.add_boold_btn;
            LottieAnimationView addBooldBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBooldBtn == null) {
                break missingId;
            }

            id = R.id.bg_view;
            ImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.guider_lottie;
            LottieAnimationView guiderLottie = ViewBindings.findChildViewById(rootView, id);
            if (guiderLottie == null) {
                break missingId;
            }

            id = R.id.lottie_anim;
            LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.record_btn;
            TextView recordBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordBtn == null) {
                break missingId;
            }

            // The textView2 ID is exposed as secondaryText, so search the layout for textView2 to
            // find this view.
            id = R.id.textView2;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new FragmentBooldBinding((ConstraintLayout) rootView, addBooldBtn, bgView,
                    guiderLottie, lottieAnim, recordBtn, secondaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentBooldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind receives the layout root rather than the parent. A
     * non-null parent still gives the root matching LayoutParams. Attaching then goes through
     * addView, which requires parent to be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentBooldBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_boold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
