/*
 * Binds a row layout that shows only a name inside a root LinearLayout. The public constructor
 * maps two view slots, root at 0 and name at 1, and passes them to RootLayoutBinding, which keeps
 * the root as rootLayout. With no variables or observed fields, executeBindings only clears the
 * dirty flags and onFieldChange reports no change.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class NoPlayItemBinding extends RootLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.name, 1);
    }

    public NoPlayItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // Views are mapped once before the base constructor runs.
    private NoPlayItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (LinearLayout) bindings[0], 0);
        this.mDirtyFlags = -1L;
        // mapBindings locates views by their tags, so the root's tag is cleared once it has been
        // mapped.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit is enough to make the first executeBindings run after requestRebind.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        return true;
    }
}
