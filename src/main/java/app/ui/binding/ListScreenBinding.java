/*
 * Binds a list screen to an UpdateViewModel. Its observable items list feeds the RecyclerView
 * through a binding adapter built from the ItemBinding, and its observable status text fills the
 * status TextView. setViewModel and setItems store their values and set dirty bits, and
 * onFieldChange adds bits when the list or the text changes. executeBindings tests masks over
 * these bits to redo only the affected part.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xyz.teleprovider.iptv.R;
import app.update.UpdateViewModel;
import items.ItemState;

public class ListScreenBinding extends ListStatusBinding {
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Dirty bits: 1 means the items list changed, 2 the status text changed, 4 the viewModel was
     * replaced, 8 the ItemBinding was replaced, and 16 marks the first pass.
     */
    public long mDirtyFlags = -1L;

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 4 views; index 3 is the one view found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 16 is set, and it lies inside both masks 29 and 22, so the first pass fills
            // the list, the text and the fixed-size setting.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UpdateViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<ItemState> items = this.items;
        androidx.databinding.ObservableList<ItemState> viewModelItems;
        String statusText;
        // Mask 31 covers every bit; when none is set, both values stay null and nothing below
        // runs.
        if ((dirtyFlags & 31) != 0) {
            // Mask 29 is 16, 8, 4 and 1 combined. The list is read again on the first pass, on a
            // new view model or ItemBinding, or when the list changes, and registering it again as
            // local field 0 keeps onFieldChange following the current list.
            if ((dirtyFlags & 29) != 0) {
                viewModelItems = viewModel != null ? viewModel.items : null;
                updateRegistration(0, viewModelItems);
            } else {
                viewModelItems = null;
            }
            // Mask 22 is 16, 4 and 2 combined, because the text depends only on the view model and
            // its field. A list change (bit 1) therefore leaves the text untouched.
            if ((dirtyFlags & 22) != 0) {
                androidx.databinding.ObservableField viewModelStatusText = viewModel != null ? viewModel.statusText : null;
                updateRegistration(1, viewModelStatusText);
                statusText = viewModelStatusText != null ? (String) viewModelStatusText.get() : null;
            } else {
                statusText = null;
            }
        } else {
            statusText = null;
            viewModelItems = null;
        }
        long itemsDirty = dirtyFlags & 29;
        if ((dirtyFlags & 16) != 0) {
            // Applied only once, on the first pass.
            this.recyclerView.setHasFixedSize(true);
        }
        if (itemsDirty != 0) {
            RecyclerView view = this.recyclerView;
            // Without an ItemBinding no item views can be built, so the adapter is detached
            // instead.
            if (items != null) {
                // Reuse the attached adapter when there is one, otherwise create a new one
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) view.getAdapter();
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter bindingAdapter;
                if (adapter == null) {
                    bindingAdapter = new me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<>();
                } else {
                    bindingAdapter = adapter;
                }
                bindingAdapter.setItemBinding(items);
                bindingAdapter.setItems(viewModelItems);
                // Clearing the item ids changes the stable-ID setting, which the adapter refuses
                // while it has registered observers.
                bindingAdapter.setItemIds(null);
                bindingAdapter.setViewHolderFactory(null);
                // Only a newly created adapter is attached; a reused one is already set on this
                // view.
                if (adapter != bindingAdapter) {
                    view.setAdapter(bindingAdapter);
                }
            } else {
                view.setAdapter(null);
            }
        }
        if ((dirtyFlags & 22) != 0) {
            // A null status text, for example when no view model is bound, is passed on as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyView, statusText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                androidx.databinding.ObservableList observableItems = (androidx.databinding.ObservableList) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                androidx.databinding.ObservableField observableStatusText = (androidx.databinding.ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
        }
        return false;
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
        boolean xVariable;
        switch (variableId) {
            case 4:
                setViewModel((UpdateViewModel) variable);
                xVariable = true;
                break;
            case 3:
                setItems((me.tatarka.bindingcollectionadapter2.ItemBinding) variable);
                xVariable = true;
                break;
            default:
                xVariable = false;
        }
        return xVariable;
    }

    @Override
    public void setItems(me.tatarka.bindingcollectionadapter2.ItemBinding<ItemState> items) {
        this.items = items;
        synchronized (this) {
            // Bit 8 lies in mask 29 only, so a new ItemBinding rebuilds the adapter contents but
            // leaves the text alone.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setViewModel(UpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies in both masks 29 and 22, so a new view model refreshes both the list and
            // the status text.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView7, 3);
    }
}
