/*
 * Binds a main menu layout of nine buttons, of which ButtonPanelBinding keeps four. With no
 * variables, the binding pass only clears the dirty flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class MainMenuBinding extends ButtonPanelBinding {
    /**
     * All nine buttons are id-mapped to slots 1 to 9. Slot 0 is the root ConstraintLayout, which
     * gives the 10 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btnAudio, 1);
        sViewsWithIds.put(R.id.btnSort, 2);
        sViewsWithIds.put(R.id.btnFavorite, 3);
        sViewsWithIds.put(R.id.btnTv, 4);
        sViewsWithIds.put(R.id.btnVod, 5);
        sViewsWithIds.put(R.id.btnYouTube, 6);
        sViewsWithIds.put(R.id.btnNetflix, 7);
        sViewsWithIds.put(R.id.btnSettings, 8);
        sViewsWithIds.put(R.id.btnInfo, 9);
    }

    public MainMenuBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private MainMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument position decides the field. The third argument, bindings[9] (btnInfo), becomes
        // fourthButton. The fifth, bindings[8] (btnSettings), becomes primaryButton. The seventh,
        // bindings[4] (btnTv), becomes secondaryButton, and the eighth, bindings[5] (btnVod),
        // becomes thirdButton.
        super(bindingComponent, view, 0, (Button) bindings[1], (Button) bindings[3], (Button) bindings[9], (Button) bindings[7], (Button) bindings[8], (Button) bindings[2], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6]);
        // Every bit is set while the root is tagged. The block below narrows this to bit 1, the
        // first-bind request.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The pass scheduled here only clears bit 1, since nothing is bound.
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
