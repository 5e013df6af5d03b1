/*
 * Abstract binding base that exposes four buttons of a button-panel layout as public fields,
 * filled once by a subclass constructor that maps its layout views onto the nine Button arguments.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final Button fourthButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button thirdButton;

    /**
     * Only the third, fifth, seventh and eighth arguments are stored. i goes to ViewDataBinding as
     * its count of observed local fields.
     */
    public ButtonPanelBinding(Object obj, View view, int i, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9) {
        super(obj, view, i);
        this.fourthButton = button3;
        this.primaryButton = button5;
        this.secondaryButton = button7;
        this.thirdButton = button8;
    }
}
