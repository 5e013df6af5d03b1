/*
 * Base for a binding that exposes one TextView as nameText; the concrete subclass finds the view
 * and passes it in with its local field count.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NameBindingBase extends ViewDataBinding {

	public final TextView nameText;
	public static final int NO_FLAGS = 0;

	public NameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			TextView nameText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameText = nameText;
	}
}
