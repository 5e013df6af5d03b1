/*
 * Binds a layout whose root FrameLayout has no variables and no observed fields. The constructor
 * queues one rebind pass, and that pass only clears the pending flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import xyz.teleprovider.iptv.R;

public class SimpleFrameBinding extends FrameLayoutBinding {
    public long mDirtyFlags = -1L;

    public SimpleFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps a single view, index 0, which becomes the exposed frameLayout; zero local fields
        // are declared, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only marks the pending first pass, and executeBindings() just clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean xVariable = true;
        return xVariable;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
