package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xyz.teleprovider.iptv.R;

public class NameBinding extends NameBindingBase {

	public static final SparseIntArray nameViewIds = new SparseIntArray();

	static {
		// Slot 0 is the root LinearLayout. That view has its tag cleared but is not stored, unlike
		// in PlayItemBinding.
		nameViewIds.put(R.id.name, 1);
	}

	public NameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, nameViewIds));
	}

	private NameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView)bindings[1]);
		((LinearLayout)bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// Only 0x1 is set, so hasPendingBindings() reports pending work until executeBindings() clears it.
			dirtyFlags = 0x1;
		}
		requestRebind();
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

	/**
	 * The -1 initializer runs before the constructor body, which replaces it with 0x1.
	 */
	public long dirtyFlags = -1L;

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	// This layout binds no expressions, so executing the bindings only clears the dirty flags.
	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}
}
