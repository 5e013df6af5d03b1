/*
 * Visibility helpers for views, one toggled by a flag and one driven by a LoadState.
 */
package common;

import android.view.View;

import app.state.LoadState;

public final class ViewExtensionsKt {
    /**
     * A true hidden value removes the view with GONE, and false makes it visible.
     */
    public static final void setVisible(View view, boolean hidden) {
        if (hidden) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final void setLoadingVisible(View view, LoadState loadState) {
        if (loadState == LoadState.LOADING) { //show progress
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
