/*
 * Fills a row with a TextView showing the updating string with the update's name, plus an end-side
 * check icon when installed, and a ProgressBar for the progress value. setVariable stores the
 * ItemState view model. executeBindings reads its progress, installed and info fields and writes
 * only the views whose dirty bits are set. Changes to the two observed fields reach onFieldChange
 * only after an executeBindings pass has registered them.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.UpdateInfo;
import androidx.appcompat.content.res.AppCompatResources;
import items.ItemState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import xyz.teleprovider.iptv.R;

public class UpdatingItemBinding extends ScreenBaseBinding {
    public final TextView mboundView0;
    public final ProgressBar mboundView1;
    // Dirty bits: 1 progress state, 2 check state, 4 view model, 8 initial full bind.
    public long mDirtyFlags;

    public UpdatingItemBinding(DataBindingComponent bindingComponent, View view) {
        // No ids are given, so all three views (root, text and progress bar) are found through
        // their layout tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Views are mapped once before the base constructor runs.
    private UpdatingItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArriq) {
        // Two local fields are declared, matching the registrations for progress (slot 0) and
        // installed (slot 1).
        super(bindingComponent, view, 2);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArriq[0];
        linearLayout.setTag((Object)null);
        TextView textView = (TextView) objArriq[1];
        this.mboundView0 = textView;
        textView.setTag((Object)null);
        ProgressBar progressBar = (ProgressBar) objArriq[2];
        this.mboundView1 = progressBar;
        progressBar.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 8 makes the first executeBindings refresh text, icon and progress together.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        String text = null;
        int progress;
        Drawable drawable;
        synchronized (this) {
            j = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change flagged while the views
            // update sets fresh bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        ItemState itemState = this.viewModel;
        // Mask 15 covers every bit; 13 is progress, view model or initial, 14 is installed, view
        // model or initial, and 12 is view model or initial only. For example, flags of 2
        // (installed changed) refresh only the icon.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                ObservableInt progressState;
                if (itemState != null) {
                    progressState = itemState.progress;
                } else {
                    progressState = null;
                }
                // Registering slot 0 again drops the listener on any previous progress field, so a
                // replaced view model stops notifying this binding.
                updateRegistration(0, progressState);
                if (progressState != null) {
                    progress = progressState.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
            if ((j & 14) != 0) {
                ObservableBoolean checkState;
                if (itemState != null) {
                    checkState = itemState.installed;
                } else {
                    checkState = null;
                }
                updateRegistration(1, checkState);
                boolean checked;
                if (checkState != null) {
                    checked = checkState.get();
                } else {
                    checked = false;
                }
                if ((j & 14) != 0) {
                    if (checked) {
                        j |= 32;
                    } else {
                        j |= 16;
                    }
                }
                if (checked) {
                    drawable = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.ic_check_white);
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
            if ((j & 12) != 0) {
                UpdateInfo updateInfo;
                if (itemState != null) {
                    updateInfo = itemState.info;
                } else {
                    updateInfo = null;
                }
                if (updateInfo != null) {
                    text = updateInfo.name;
                }
                // The update name, or null when info or its name is absent, is passed as the
                // format argument of the updating string.
                text = this.mboundView0.getResources().getString(R.string.updating, text);
            }
        } else {
            text = null;
            progress = 0;
            drawable = null;
        }
        if ((j & 12) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
        if ((j & 14) != 0) {
            TextView textView = this.mboundView0;
            if (drawable != null) {
                // setCompoundDrawablesRelative uses the drawable's current bounds, so they are set
                // to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            Drawable[] useStartDrawable = textView.getCompoundDrawablesRelative();
            // Only the end slot (index 2) is replaced; the start, top and bottom drawables are
            // kept.
            textView.setCompoundDrawablesRelative(useStartDrawable[0], useStartDrawable[1], drawable, useStartDrawable[3]);
        }
        if ((j & 13) != 0) {
            this.mboundView1.setProgress(progress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-value change (field id 0) of the observed progress marks bit 1; any
                // other id is ignored.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;
        if (2 != variableId) {
            variableSet = false;
        } else {
            // Variable id 2 is the view model; a new one sets bit 4, which reruns all three view
            // updates and registers both fields again.
            this.viewModel = (ItemState) obj;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(2);
            this.requestRebind();
        }
        return variableSet;
    }
}
