package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null from getRoot.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
