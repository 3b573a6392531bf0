// Stand-in for androidx.viewbinding.ViewBinding (the view binding library, not served here):
// the interface that every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null from getRoot.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
