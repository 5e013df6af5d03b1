/*
 * Binds a channel list row with a LinearLayout root and number, icon and name views, and binds no
 * expressions. The static table maps the three view ids to slots 1 to 3, mapBindings fills a
 * four-slot array from it, and the private constructor hands those views to the superclass.
 * Setting the dirty flag to 1 at construction keeps hasPendingBindings() true until
 * executeBindings() clears it. setVariable() accepts any id without storing anything.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class ChannelItemBinding extends ChannelBaseBinding {
    /**
     * Slot 0 holds the root LinearLayout, which this table does not list.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.number, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    public ChannelItemBinding(DataBindingComponent bindingComponent, View view) {
        // The size 4 covers the root in slot 0 plus the three listed views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ChannelItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // numberText receives the R.id.number view (slot 1) and nameText the R.id.name view (slot
        // 3).
        super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding from its root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
