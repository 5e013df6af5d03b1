/*
 * Abstract base for a list screen binding. It holds the RecyclerView and the status TextView, plus
 * the UpdateViewModel and ItemBinding variables, which subclasses store through setViewModel and
 * setItems before scheduling a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.update.UpdateViewModel;
import items.ItemState;

public abstract class ListStatusBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public UpdateViewModel viewModel;
    public me.tatarka.bindingcollectionadapter2.ItemBinding<ItemState> items;
    
    public ListStatusBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView textView, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * An implementation stores the value in items and must trigger a rebind for it to take effect.
     */
    public abstract void setItems(me.tatarka.bindingcollectionadapter2.ItemBinding<ItemState> items);

    public abstract void setViewModel(UpdateViewModel viewModel);
}
