/*
 * Locates the three text views of a record item layout and hands them to RecordBaseBinding. No
 * variables are bound, so a binding pass only clears the dirty flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class RecordItemBinding extends RecordBaseBinding {
    /**
     * record, time and name take slots 1 to 3. Slot 0 is the root LinearLayout, so mapBindings is
     * given 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The only bit used is bit 1, the first-bind request.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.record, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    public RecordItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private RecordItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // nameText is R.id.name (slot 3), timeText is R.id.time (slot 2) and recordText is
        // R.id.record (slot 1).
        super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Every bit is set while the root is tagged, then narrowed below to bit 1.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The pass scheduled here only clears bit 1.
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing becomes dirty here.
        return false;
    }
}
