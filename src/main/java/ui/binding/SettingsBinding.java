/*
 * Locates a settings layout of five buttons and an image and passes them to ControlPanelBinding.
 * It has no variables, so a binding pass only clears the dirty flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class SettingsBinding extends ControlPanelBinding {
    /**
     * Slot 1 is imageView2 and slots 2 to 6 are the five buttons. Slot 0 is the root, for 7 slots
     * in all.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.btnTimeShift, 2);
        sViewsWithIds.put(R.id.btnServer, 3);
        sViewsWithIds.put(R.id.btnLogout, 4);
        sViewsWithIds.put(R.id.btnSpeedTest, 5);
        sViewsWithIds.put(R.id.btnSettings, 6);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Position decides the field: firstButton is btnLogout (slot 4), secondButton is btnServer
        // (slot 3), thirdButton is btnSettings (slot 6), fourthButton is btnSpeedTest (slot 5) and
        // fifthButton is btnTimeShift (slot 2).
        super(bindingComponent, view, 0, (Button) bindings[4], (Button) bindings[3], (Button) bindings[6], (Button) bindings[5], (Button) bindings[2], (ImageView) bindings[1]);
        // Every bit is set while the root is tagged. The block below narrows this to bit 1, the
        // first-bind request.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a pass only marks the binding clean.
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
