/*
 * Abstract binding base with no views that carries a mutable ItemState in viewModel for subclasses
 * to bind.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import items.ItemState;

public abstract class ScreenBaseBinding extends ViewDataBinding {
    public ItemState viewModel;

    public ScreenBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
