/*
 * Stand-in for the androidx data-binding runtime (databinding-runtime), which no registry here
 * serves. Only the members that the project's bindings and the binding-collection-adapter AARs
 * call are written, under their real names.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int dataBindingId;

    private final View mRoot;
    private final Object[] mLocalFieldTargets;
    /**
     * Listeners are held strongly here; the library keeps weak listeners, so an observable it
     * watches does not keep the binding alive.
     */
    private final Object[] mLocalFieldListeners;
    private final List<OnRebindCallback> mRebindCallbacks = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = this::executePendingBindings;
    private final LifecycleEventObserver mOnStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    /**
     * The component argument is ignored here, and unlike the library this does not throw when the
     * calling thread has no Looper.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldTargets = new Object[localFieldCount];
        mLocalFieldListeners = new Object[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public void addOnRebindCallback(OnRebindCallback listener) {
        mRebindCallbacks.add(listener);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStart);
        }
        for (int i = 0; i < mLocalFieldTargets.length; i++) {
            if (mLocalFieldTargets[i] instanceof LiveData) {
                LiveData<?> data = (LiveData<?>) mLocalFieldTargets[i];
                data.removeObserver((Observer) mLocalFieldListeners[i]);
                if (lifecycleOwner != null) {
                    data.observe(lifecycleOwner, (Observer) mLocalFieldListeners[i]);
                }
            }
        }
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // runs when the owner starts
        }
        // The library posts to the Choreographer and skips a root not yet attached to a window
        // until it is; this stub binds on the next main Handler message.
        MAIN.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        synchronized (this) {
            mPendingRebind = false;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Stops at the first refusing callback and cancels only that one; the library asks every
        // callback, then cancels all of them if any refused.
        for (OnRebindCallback callback : new ArrayList<>(mRebindCallbacks)) {
            if (!callback.onPreBind(this)) {
                callback.onCanceled(this);
                return;
            }
        }
        executeBindings();
        for (OnRebindCallback callback : new ArrayList<>(mRebindCallbacks)) {
            callback.onBound(this);
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // The library drops changes raised while it registers a LiveData observer; here the value
        // that observe delivers at once can request a rebind.
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private void unregisterFrom(int localFieldId) {
        Object target = mLocalFieldTargets[localFieldId];
        Object listener = mLocalFieldListeners[localFieldId];
        if (target instanceof LiveData) {
            ((LiveData<?>) target).removeObserver((Observer) listener);
        } else if (target instanceof ObservableList) {
            ((ObservableList<?>) target).removeOnListChangedCallback((ObservableList.OnListChangedCallback) listener);
        } else if (target instanceof Observable) {
            ((Observable) target).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listener);
        }
        mLocalFieldTargets[localFieldId] = null;
        mLocalFieldListeners[localFieldId] = null;
    }

    private boolean isSame(int localFieldId, Object observable) {
        if (mLocalFieldTargets[localFieldId] == observable) {
            return true;
        }
        unregisterFrom(localFieldId);
        // Clearing a registered field to null returns false here, where the library returns true.
        return observable == null;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (isSame(localFieldId, observable)) {
            return false;
        }
        Observer<Object> observer = value -> handleFieldChange(localFieldId, observable, 0);
        mLocalFieldTargets[localFieldId] = observable;
        mLocalFieldListeners[localFieldId] = observer;
        if (mLifecycleOwner != null) {
            ((LiveData<Object>) observable).observe(mLifecycleOwner, observer);
        }
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (isSame(localFieldId, observable)) {
            return false;
        }
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handleFieldChange(localFieldId, sender, propertyId);
            }
        };
        mLocalFieldTargets[localFieldId] = observable;
        mLocalFieldListeners[localFieldId] = callback;
        observable.addOnPropertyChangedCallback(callback);
        return true;
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        if (isSame(localFieldId, observable)) {
            return false;
        }
        ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback() {
            @Override public void onChanged(ObservableList sender) { handleFieldChange(localFieldId, sender, 0); }
            @Override public void onItemRangeChanged(ObservableList sender, int start, int count) { onChanged(sender); }
            @Override public void onItemRangeInserted(ObservableList sender, int start, int count) { onChanged(sender); }
            @Override public void onItemRangeMoved(ObservableList sender, int from, int to, int count) { onChanged(sender); }
            @Override public void onItemRangeRemoved(ObservableList sender, int start, int count) { onChanged(sender); }
        };
        mLocalFieldTargets[localFieldId] = observable;
        mLocalFieldListeners[localFieldId] = callback;
        observable.addOnListChangedCallback(callback);
        return true;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the layout: a view tagged layout/NAME_N or binding_N fills slot N, an untagged view
     * fills the slot its id has in viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // The includes argument is ignored, so included layouts get no child bindings; the library
        // inflates a binding for each one into its slot.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null && !isRoot) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = 0;
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    static ViewDataBinding getBinding(View v) {
        if (v == null) {
            return null;
        }
        Object binding = v.getTag(dataBindingId(v));
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** The app's R.id.dataBinding, which the bindings set with setTag. */
    private static int dataBindingId(View v) {
        if (dataBindingId == 0) {
            dataBindingId = v.getResources().getIdentifier("dataBinding", "id", v.getContext().getPackageName());
        }
        return dataBindingId;
    }

    protected static class IncludedLayouts {
    }
}
