package app.viewbinding;

public final class LibraryConfig {

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE = "androidx.viewbinding";

    /**
     * A constant false lets the compiler drop code guarded by if (DEBUG); callers inline these
     * values at compile time.
     */
    public static final boolean DEBUG = false;
}
