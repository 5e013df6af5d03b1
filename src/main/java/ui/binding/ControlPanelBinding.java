/*
 * Abstract binding base exposing the five buttons of a control panel as public fields, assigned in
 * argument order by a subclass constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ControlPanelBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final Button fifthButton;
    public final Button firstButton;
    public final Button fourthButton;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * button to button5 become firstButton to fifthButton in order. The ImageView argument is not
     * stored.
     */
    public ControlPanelBinding(Object obj, View view, int i, Button button, Button button2, Button button3, Button button4, Button button5, ImageView imageView) {
        super(obj, view, i);
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.fifthButton = button5;
    }
}
