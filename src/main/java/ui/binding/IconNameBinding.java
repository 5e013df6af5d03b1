/*
 * Base binding for layouts with an icon and a name; it forwards the binding component, root view
 * and local field count to ViewDataBinding and keeps the name TextView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconNameBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final TextView nameText;

    static {
        DEFAULT_ID = 0;
    }

    public IconNameBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.nameText = textView;
    }
}
