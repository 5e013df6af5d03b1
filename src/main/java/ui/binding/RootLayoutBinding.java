/*
 * Base binding for layouts with a LinearLayout root; it forwards the binding component, root view
 * and local field count to ViewDataBinding and exposes the root as rootLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    // Both constructor variants initialise the binding the same way.
    public RootLayoutBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, int variant) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
    }
}
