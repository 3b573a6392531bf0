/*
 * Holds typed references to the views of the dialog_sugar layout, so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from
 * R.layout.dialog_sugar and pass its root to bind. bind looks up each required child by ID in a
 * fixed order. It either returns a fully populated binding or throws on the first view it cannot
 * find. The root must be a ConstraintLayout, and it is exposed twice, as rootView and as
 * dialogSugar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bloodsugar.healthapp.R;
import com.example.blood.uis.weight.LevelView;
import com.example.blood.uis.weight.flowlayout.DragFlowLayout;

public final class DialogSugarBinding implements ViewBinding {
    /**
     * When built by bind, this is the same object as dialogSugar; bind casts the received view for
     * each of the two fields.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final View bgViewTop1;

    @NonNull
    public final View bgViewTop2;

    @NonNull
    public final ImageView closeBtn;

    /**
     * Not looked up by ID: bind assigns the root view itself here, so through bind this field and
     * rootView refer to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout dialogSugar;

    @NonNull
    public final DragFlowLayout dragFlowLayout;

    @NonNull
    public final EditText editSugar;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final ConstraintLayout levelLayout;

    @NonNull
    public final TextView levelTitle;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ConstraintLayout numPickerLayout;

    @NonNull
    public final TextView pressureDetail;

    /**
     * A ConstraintLayout Group applies visibility set on it to every view it references, so one
     * call shows or hides several dialog views together.
     */
    @NonNull
    public final Group pressureGroup;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final ScrollView tagScrollView;

    @NonNull
    public final TextView tagsText;

    /**
     * Works like pressureGroup, for its own set of referenced views.
     */
    @NonNull
    public final Group timeGroup;

    @NonNull
    public final ImageView timeIcon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView unit;

    @NonNull
    public final LevelView viewBar;

    public DialogSugarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addBtn,
                              @NonNull View bgViewTop1, @NonNull View bgViewTop2,
                              @NonNull ImageView closeBtn, @NonNull ConstraintLayout dialogSugar,
                              @NonNull DragFlowLayout dragFlowLayout, @NonNull EditText editSugar,
                              @NonNull ImageView iconView, @NonNull ImageView levelIcon,
                              @NonNull ConstraintLayout levelLayout, @NonNull TextView levelTitle,
                              @NonNull LottieAnimationView lottieView,
                              @NonNull ConstraintLayout numPickerLayout,
                              @NonNull TextView pressureDetail, @NonNull Group pressureGroup,
                              @NonNull TextView saveBtn, @NonNull TextView stateText,
                              @NonNull ScrollView tagScrollView, @NonNull TextView tagsText,
                              @NonNull Group timeGroup, @NonNull ImageView timeIcon,
                              @NonNull TextView timeText, @NonNull TextView unit,
                              @NonNull LevelView viewBar) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.bgViewTop1 = bgViewTop1;
        this.bgViewTop2 = bgViewTop2;
        this.closeBtn = closeBtn;
        this.dialogSugar = dialogSugar;
        this.dragFlowLayout = dragFlowLayout;
        this.editSugar = editSugar;
        this.iconView = iconView;
        this.levelIcon = levelIcon;
        this.levelLayout = levelLayout;
        this.levelTitle = levelTitle;
        this.lottieView = lottieView;
        this.numPickerLayout = numPickerLayout;
        this.pressureDetail = pressureDetail;
        this.pressureGroup = pressureGroup;
        this.saveBtn = saveBtn;
        this.stateText = stateText;
        this.tagScrollView = tagScrollView;
        this.tagsText = tagsText;
        this.timeGroup = timeGroup;
        this.timeIcon = timeIcon;
        this.timeText = timeText;
        this.unit = unit;
        this.viewBar = viewBar;
    }

    /**
     * Returns the root given to the constructor. For a binding made by bind, this is the view bind
     * received, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves 23 child views by ID, add_btn first and view_bar last, and builds the binding only
     * if every one is found. findChildViewById is generic, so each result is cast to the type of
     * its local. A view with the right ID but an incompatible class therefore fails with
     * ClassCastException at that assignment, not with the missing-view error below.
     */
    @NonNull
    public static DialogSugarBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so the first missing view can be reported by name.
        int id;
        // Any break skips the return and falls through to the error below, with id still holding
        // the ID that failed. For example, if close_btn is absent, the first three lookups
        // succeed, id is R.id.close_btn at the break, and the message names close_btn.
        missingId: {
            id = R.id.add_btn;
            ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.bg_view_top1;
            View bgViewTop1 = ViewBindings.findChildViewById(rootView, id);
            if (bgViewTop1 == null) {
                break missingId;
            }

            id = R.id.bg_view_top2;
            View bgViewTop2 = ViewBindings.findChildViewById(rootView, id);
            if (bgViewTop2 == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            // The root is taken as dialogSugar directly, without an ID lookup or an update to id.
            // A root of another type throws ClassCastException here, after the first four lookups
            // have already succeeded.
            ConstraintLayout dialogSugar = (ConstraintLayout) rootView;

            id = R.id.drag_flowLayout;
            DragFlowLayout dragFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragFlowLayout == null) {
                break missingId;
            }

            id = R.id.edit_sugar;
            EditText editSugar = ViewBindings.findChildViewById(rootView, id);
            if (editSugar == null) {
                break missingId;
            }

            // The iv1 ID is exposed as iconView, so search the layout for iv1, not for the field
            // name.
            id = R.id.iv1;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.level_icon;
            ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.level_layout;
            ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = R.id.level_title;
            TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
            if (levelTitle == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.num_picker_layout;
            ConstraintLayout numPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (numPickerLayout == null) {
                break missingId;
            }

            id = R.id.pressure_detail;
            TextView pressureDetail = ViewBindings.findChildViewById(rootView, id);
            if (pressureDetail == null) {
                break missingId;
            }

            id = R.id.pressure_group;
            Group pressureGroup = ViewBindings.findChildViewById(rootView, id);
            if (pressureGroup == null) {
                break missingId;
            }

            id = R.id.save_btn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // The state ID is exposed as stateText.
            id = R.id.state;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.tag_scrollView;
            ScrollView tagScrollView = ViewBindings.findChildViewById(rootView, id);
            if (tagScrollView == null) {
                break missingId;
            }

            // The tagss ID is exposed as tagsText.
            id = R.id.tagss;
            TextView tagsText = ViewBindings.findChildViewById(rootView, id);
            if (tagsText == null) {
                break missingId;
            }

            id = R.id.time_group;
            Group timeGroup = ViewBindings.findChildViewById(rootView, id);
            if (timeGroup == null) {
                break missingId;
            }

            id = R.id.time_iv;
            ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
            if (timeIcon == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.view_bar;
            LevelView viewBar = ViewBindings.findChildViewById(rootView, id);
            if (viewBar == null) {
                break missingId;
            }

            // The root is cast again for rootView, giving the same object that dialogSugar holds.
            return new DialogSugarBinding((ConstraintLayout) rootView, addBtn, bgViewTop1,
                    bgViewTop2, closeBtn, dialogSugar, dragFlowLayout, editSugar, iconView,
                    levelIcon, levelLayout, levelTitle, lottieView, numPickerLayout, pressureDetail,
                    pressureGroup, saveBtn, stateText, tagScrollView, tagsText, timeGroup, timeIcon,
                    timeText, unit, viewBar);
        }
        // getResourceName gives the full package:type/entry form of the ID, so the message names
        // the exact layout ID that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from and are not applied. Use the three-argument form when they matter.
     */
    @NonNull
    public static DialogSugarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is passed to the inflater only so the root gets matching LayoutParams; the
     * third argument false keeps the inflater from attaching it. Attaching happens afterward with
     * addView, so attachToParent true needs a non-null parent. bind always receives the inflated
     * root, never the parent.
     */
    @NonNull
    public static DialogSugarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sugar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
