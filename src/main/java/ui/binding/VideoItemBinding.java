/*
 * Binds the video list item's views: the static table puts the icon, name and genre ids in slots 1
 * to 3 of the array that mapBindings fills, and the constructor hands those views to the base
 * class. The layout has no variables, so the only state is dirtyFlags, which is set at
 * construction and cleared by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xyz.teleprovider.iptv.R;

public class VideoItemBinding extends VideoItemBindingBase {

	public static final SparseIntArray itemViewIds = new SparseIntArray();

	static {
		itemViewIds.put(R.id.icon, 1);
		itemViewIds.put(R.id.name, 2);
		itemViewIds.put(R.id.genre, 3);
	}

	public VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, itemViewIds));
	}

	private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base class takes the genre, icon, name and LinearLayout in that order, so the
		// indices run 3, 1, 2, 0 to match the table.
		super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[1],
				(TextView)bindings[2], (LinearLayout)bindings[0]);
		itemRoot.setTag(null);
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
	 * The constructor body runs after this initializer, so -1 is replaced by 0x1 before any caller
	 * can read it.
	 */
	public long dirtyFlags = -1L;

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Any id is reported as set, though nothing is stored.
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
