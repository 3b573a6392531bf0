// Stand-in for androidx.viewbinding.ViewBindings (the view binding library, not served here):
// the child-view lookup that the generated bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewBindings {
    /**
     * Looks up the view with the given id in the subtrees of the parent's direct children,
     * skipping the parent itself. Returns null when the parent is not a ViewGroup or no match exists.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View parent, @IdRes int id) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        ViewGroup parentVg = (ViewGroup) parent;

        final int count = parentVg.getChildCount();
        for (int i = 0; i < count; i++) {
            // findViewById also tests the child itself, so direct children can match; with
            // duplicate ids the first child in order wins.
            View child = parentVg.getChildAt(i).findViewById(id);
            if (child != null) {
                // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns
                // the result.
                return (T) child;
            }
        }

        return null;
    }
}
