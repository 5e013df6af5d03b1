/*
 * Locates the views of a translation-choice layout and passes its two buttons on to
 * ChoiceBaseBinding. With no variables, each binding pass only clears the dirty flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class TranslationBinding extends ChoiceBaseBinding {
    /**
     * imageView3, translation, btnDefault and btnOriginal take slots 1 to 4. Slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.translation, 2);
        sViewsWithIds.put(R.id.btnDefault, 3);
        sViewsWithIds.put(R.id.btnOriginal, 4);
    }

    public TranslationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private TranslationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // btnDefault (slot 3) becomes firstButton and btnOriginal (slot 4) becomes secondButton.
        // The image and text views are handed on but not stored.
        super(bindingComponent, view, 0, (Button) bindings[3], (Button) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
        // Every bit is set while the root is tagged, then narrowed below to bit 1.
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
