/*
 * Abstract binding base that holds an icon and two text views for a channel row, set once by a
 * subclass constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelBaseBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView numberText;

    /**
     * The arguments come as icon, then number text, then name text, so the first TextView lands in
     * numberText.
     */
    public ChannelBaseBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.iconView = imageView;
        this.numberText = textView;
        this.nameText = textView2;
    }
}
