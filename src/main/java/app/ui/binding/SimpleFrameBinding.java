package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import xyz.teleprovider.iptv.R;

/**
 * No variables and no observed fields; only the root FrameLayout is bound.
 */
public class SimpleFrameBinding extends FrameLayoutBinding {
    public long mDirtyFlags = -1L;

    public SimpleFrameBinding(p0.c_2 bindingComponent, View root) {
        // One view, at index 0, with no id map.
        super(bindingComponent, root, 0, (FrameLayout) ViewDataBinding.q(bindingComponent, root, 1, null)[0]);
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only marks the pending first pass, and h() just clears it.
            this.mDirtyFlags = 1L;
        }
        v();
    }

    @Override
    public void h() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean m() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean y(int variableId, Object variable) {
        boolean xVariable = true;
        return xVariable;
    }

    @Override
    public boolean r(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
