/*
 * Abstract binding base holding the two buttons of a two-choice layout as public fields.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChoiceBaseBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final Button firstButton;
    public final Button secondButton;

    /**
     * The ImageView and TextView arguments are not stored. Only the two buttons are kept, in
     * argument order.
     */
    public ChoiceBaseBinding(Object obj, View view, int i, Button button, Button button2, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.firstButton = button;
        this.secondButton = button2;
    }
}
