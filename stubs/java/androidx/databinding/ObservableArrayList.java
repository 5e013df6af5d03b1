/* Stand-in for the data-binding runtime (not served): an ArrayList that tells its listeners of changes. */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Only the overrides below notify: remove(Object), addAll(int, Collection) and removeRange change
 * the list silently here, while the library reports them.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private transient ListChangeRegistry listeners = new ListChangeRegistry();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        listeners.notifyInserted(this, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        listeners.notifyInserted(this, index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            listeners.notifyInserted(this, oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            listeners.notifyRemoved(this, 0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T value = super.remove(index);
        listeners.notifyRemoved(this, index, 1);
        return value;
    }

    @Override
    public T set(int index, T object) {
        T value = super.set(index, object);
        listeners.notifyChanged(this, index, 1);
        return value;
    }
}
