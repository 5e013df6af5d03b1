/*
 * Binds the detail layout to one Boolean variable, mFavorite, which selects between two string
 * sets for the two buttons. setFavorite or setVariable(1, ...) stores the value, sets dirty bit 1
 * and schedules a rebind. executeBindings later takes and clears the flags under the lock and,
 * when bit 1 or the first-bind bit 2 is set, resolves and applies the button texts. All other
 * views are only located and exposed through the base class.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import xyz.teleprovider.iptv.R;

public class DetailBinding extends DetailBaseBinding {
    /**
     * Maps layout ids to slots 3 to 12 of the bindings array. Slot 0 is the root, and slots 1 and
     * 2 are the two buttons, found through their binding tags rather than by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means mFavorite changed and bit 2 requests the first full bind. The field is read and
     * written under the instance lock.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.country, 5);
        sViewsWithIds.put(R.id.year, 6);
        sViewsWithIds.put(R.id.duration, 7);
        sViewsWithIds.put(R.id.genre, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.info, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.barrier, 12);
    }

    public DetailBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the slot count: the root, two tagged buttons and ten id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots reach the base fields by position, so countryText is the R.id.description view,
        // durationText is R.id.info and descriptionText is R.id.title. Slot 1 becomes playButton
        // and slot 2 becomes defaultButton.
        super(bindingComponent, view, 0, (Barrier) bindings[12], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[4], (TextView) bindings[10], (ListView) bindings[11], (Button) bindings[2], (TextView) bindings[3], (Button) bindings[1], (TextView) bindings[6]);
        // Every bit is set while the views are tagged. The block below narrows this to bit 2, the
        // first-bind request.
        this.mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.defaultButton.setTag(null);
        this.playButton.setTag(null);
        // Stores this binding under R.id.dataBinding on the root view so it can be found from that
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // ui.binding.DetailBaseBinding
    public void setFavorite(Boolean bool) {
        this.mFavorite = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String trailerText;
        String playText = null;
        synchronized (this) {
            // The flags are taken and cleared together under the lock, so a setFavorite that races
            // with this pass sets bit 1 again and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.mFavorite;
        // Mask 3 covers bit 1 (value changed) and bit 2 (first bind). The bits 4 to 32 ORed in
        // below change only this local copy.
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            // A null mFavorite unboxes to false and so gets the default strings.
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
            // Example: setFavorite(true) leaves the flags at 1 and english is true, so playButton
            // gets trailer_en and defaultButton gets play_en. False or null gives trailer and
            // play.
            trailerText = this.playButton.getResources().getString(english ? R.string.trailer_en : R.string.trailer);
            if (english) {
                playText = this.defaultButton.getResources().getString(R.string.play_en);
            } else {
                playText = this.defaultButton.getResources().getString(R.string.play);
            }
        } else {
            trailerText = null;
        }
        // With neither bit set, both texts are null and this block is skipped, so the buttons keep
        // their current text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.defaultButton, playText);
            TextViewBindingAdapter.setText(this.playButton, trailerText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including bits whose rebind has not run yet.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is handled and other ids return false. A non-Boolean value for id 1
        // fails the cast.
        if (1 != variableId) {
            return false;
        }
        setFavorite((Boolean) value);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no field change marks anything dirty.
        return false;
    }
}
