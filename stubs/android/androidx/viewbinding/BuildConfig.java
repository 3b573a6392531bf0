// Stand-in for androidx.viewbinding.BuildConfig (the view binding library, not served here):
// the library's build constants.
package androidx.viewbinding;

public final class BuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE = "androidx.viewbinding";

    /**
     * A constant false lets the compiler drop code guarded by if (DEBUG); callers inline these
     * values at compile time.
     */
    public static final boolean DEBUG = false;
}
