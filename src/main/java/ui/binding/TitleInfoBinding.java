/*
 * Abstract binding base exposing the three text views of a title block. The image view argument is
 * not kept.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleInfoBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final TextView detailText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * textView, textView2 and textView3 become titleText, subtitleText and detailText, in that
     * order.
     */
    public TitleInfoBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
    }
}
