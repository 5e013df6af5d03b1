/*
 * Holds a single constant, defaultId, set to 0 in the static initializer.
 */
package app.ui.binding;

public final class LayoutIds {
    public static final int defaultId;

    static {
        defaultId = 0;
    }
}
