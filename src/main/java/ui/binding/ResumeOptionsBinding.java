/*
 * Binds the resume-options layout to one Boolean, enabledFlag, which chooses between two string
 * sets for the accept and cancel buttons. setEnabledFlag or setVariable(1, ...) stores the value,
 * sets dirty bit 1 and schedules a rebind. executeBindings takes and clears the flags under the
 * lock and, when bit 1 or the first-bind bit 2 is set, looks up and applies both texts.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class ResumeOptionsBinding extends SubscriptionBindingBase {
    /**
     * Only imageView3 is id-mapped, to slot 3. Slots 1 and 2 are the two buttons found by binding
     * tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means enabledFlag changed and bit 2 requests the first full bind.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView3, 3);
    }

    public ResumeOptionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ResumeOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[1], (Button) bindings[2], (ImageView) bindings[3]);
        this.mDirtyFlags = -1;
        this.acceptButton.setTag(null);
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The flags start with only the first-bind bit, so the first pass applies texts even
            // if setEnabledFlag is never called. enabledFlag is then null and reads as false.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // ui.binding.ResumeBindingBase
    public void setEnabledFlag(Boolean bool) {
        this.enabledFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 1 matches the id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String acceptText;
        String restartText = null;
        synchronized (this) {
            // Taking and clearing the flags under one lock means a concurrent setEnabledFlag
            // re-marks bit 1 and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.enabledFlag;
        // Mask 3 is bit 1 or bit 2. The bits 4 to 32 ORed in below touch only the local copy.
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            boolean english = ViewDataBinding.safeUnbox(bool);
            if (changed != 0) {
                if (english) {
                    dirtyFlags |= 8;
                    changed = 32;
                } else {
                    dirtyFlags |= 4;
                    changed = 16;
                }
                dirtyFlags |= changed;
            }
            // Example: true gives continue_en and fromBeginning_en. False or null gives
            // continue_ru and fromBeginning.
            acceptText = this.acceptButton.getResources().getString(english ? R.string.continue_en : R.string.continue_ru);
            if (english) {
                restartText = this.cancelButton.getResources().getString(R.string.fromBeginning_en);
            } else {
                restartText = this.cancelButton.getResources().getString(R.string.fromBeginning);
            }
        } else {
            acceptText = null;
        }
        // Without bit 1 or bit 2, both texts stay null and nothing is written, so the buttons keep
        // their text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.acceptButton, acceptText);
            TextViewBindingAdapter.setText(this.cancelButton, restartText);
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
        // Only id 1 is handled. A non-Boolean value fails the cast.
        if (1 != variableId) {
            return false;
        }
        setEnabledFlag((Boolean) value);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing marks the binding dirty here.
        return false;
    }
}
