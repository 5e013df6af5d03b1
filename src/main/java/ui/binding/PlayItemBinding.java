/*
 * Binds a playable item row with a LinearLayout root and a name TextView, and binds no
 * expressions. mapBindings fills a two-slot array, slot 0 with the root and slot 1 from the id
 * table, and the constructor passes both to RootLayoutBinding. The dirty flag is set to 0x1 and a
 * rebind requested, so hasPendingBindings() stays true until executeBindings() clears it.
 * setVariable() reports every id as set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xyz.teleprovider.iptv.R;

public class PlayItemBinding extends RootLayoutBinding {
	public static final SparseIntArray nameViewIds = new SparseIntArray();

	static {
		nameViewIds.put(R.id.name, 1);
	}

	public long dirtyFlags = -1L;

	public PlayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, nameViewIds));
	}

	private PlayItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView)bindings[1], (LinearLayout)bindings[0], 1);
		rootLayout.setTag(null);
		// Registers this binding on the root view so the library can find it from that view.
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// Setting only 0x1 makes hasPendingBindings() report pending work until executeBindings() runs and clears it.
			dirtyFlags = 0x1;
		}
		requestRebind();
	}

	// This layout binds no expressions, so executing the bindings only clears the dirty flags.
	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
