/*
 * Abstract binding base holding the three text views of a record row, assigned as name, time and
 * record text.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordBaseBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final TextView nameText;
    public final TextView recordText;
    public final TextView timeText;

    /**
     * The arguments come in the order name, time, record, which differs from the order the fields
     * are declared in.
     */
    public RecordBaseBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.nameText = textView;
        this.timeText = textView2;
        this.recordText = textView3;
    }
}
