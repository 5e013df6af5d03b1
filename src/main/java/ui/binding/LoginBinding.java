/*
 * Binds the login screen layout, which has a ConstraintLayout root, cancel and change buttons, and
 * login and password fields, and binds no expressions. The id table fills slots 1 to 4 of a
 * five-slot array, and the constructor passes those views to LoginBindingBase, which exposes them.
 * The dirty flag starts at 0x1, so hasPendingBindings() stays true until executeBindings() clears
 * it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import xyz.teleprovider.iptv.R;

public class LoginBinding extends LoginBindingBase {

	public static final SparseIntArray loginViewIds = new SparseIntArray();

	static {
		loginViewIds.put(R.id.btnCancel, 1);
		loginViewIds.put(R.id.login, 2);
		loginViewIds.put(R.id.password, 3);
		loginViewIds.put(R.id.btnChange, 4);
	}

	public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, loginViewIds));
	}

	private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from argument order: slot 4 (btnChange) is passed second and slot 2
		// (login) third.
		super(bindingComponent, root, 0, (Button)bindings[1], (Button)bindings[4],
				(EditText)bindings[2], (EditText)bindings[3]);
		((ConstraintLayout)bindings[0]).setTag(null);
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
	 * The -1 initializer runs before the constructor body, which then lowers the value to 0x1.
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
