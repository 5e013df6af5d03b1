/*
 * Binds a loading and error panel to the load state of an InfoData object. setInfo stores the
 * object and marks it dirty, and executeBindings reads its loadState LiveData to show or hide the
 * title, action button, retry button, progress bar and body. Changes to that LiveData come back
 * through onFieldChange, which sets a dirty bit so the next pass redraws. Both buttons report to
 * onClick with a source id: 1 restarts loading from page 0, and 2 publishes a settings event on
 * the bus.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import by.renvitro.iptv.bus.Bus;

import java.util.Objects;

import xyz.teleprovider.iptv.R;
import events.SettingsEvent;
import callback.ClickHandler;
import app.state.LoadState;
import app.info.InfoData;
import common.ApiViewModel;
import common.ViewExtensionsKt;

public class ErrorStateBinding extends InfoBindingBase implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    
    public final Button mboundView3;
    
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback20;
    /**
     * Dirty bits: 1 means the loadState value changed, 2 means info was replaced, and 4 means the
     * first pass. The field starts with every bit set, and the constructor narrows it to 4.
     */
    public long mDirtyFlags = -1L;

    public ErrorStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 9 views from the layout; indexes 6 to 8 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ErrorStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[5], (Button) bindings[4], (Guideline) bindings[8],
                (ImageView) bindings[6], (ProgressBar) bindings[1], (TextView) bindings[7], (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar.setTag(null);
        this.bodyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // These ids are the sourceId values onClick switches on: 1 for the retry button and 2 for
        // the action button, both attached in executeBindings.
        this.mCallback21 = new ClickHandler(this, 1);
        this.mCallback20 = new ClickHandler(this, 2);
        synchronized (this) {
            // Only bit 4 is set, which lies inside both masks 7 and 4, so the first pass evaluates
            // the state and also attaches the click listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Action button: the settings event is published only while an info object is bound;
            // otherwise the click does nothing.
            case 2:
                InfoData info = this.info;
                boolean hasInfo = info != null;
                if (hasInfo) {
                    Objects.requireNonNull(info);
                    Bus.INSTANCE.publish(SettingsEvent.INSTANCE);
                    break;
                }
                break;
            // Retry button: paging is reset to the first page before info is asked to load again;
            // with no info bound the click is ignored.
            case 1:
                InfoData info2 = this.info;
                boolean noInfo = info2 == null;
                if (!noInfo) {
                    info2.page = 0;
                    info2.load();
                    break;
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApiViewModel apiViewModel = this.info;
        LiveData apiViewModelLoadState = null;
        LoadState loadStateGetValue = null;
        // Any of the three bits means the LiveData may have changed identity or value, so it is
        // registered again as local field 0 and its current value is read; with no info bound, the
        // state stays null.
        if ((dirtyFlags & 7) != 0) {
            if (apiViewModel != null) {
                apiViewModelLoadState = apiViewModel.loadState;
            }
            updateLiveDataRegistration(0, apiViewModelLoadState);
            if (apiViewModelLoadState != null) {
                loadStateGetValue = (LoadState) apiViewModelLoadState.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            ViewExtensionsKt.setLoadingVisible(this.titleView, loadStateGetValue);
            View actionButtonView = this.actionButton;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionButtonView, "<this>");
            // Visibility codes 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. The action button keeps
            // its space and hides only while LOADING, so a null state shows it.
            actionButtonView.setVisibility(loadStateGetValue != LoadState.LOADING ? 0 : 4);
            View retryView = this.mboundView3;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retryView, "<this>");
            // Retry and body are shown only for ERROR and are removed from layout otherwise. For
            // example, with LOADING both are GONE while the action button is INVISIBLE.
            retryView.setVisibility(loadStateGetValue == LoadState.ERROR ? 0 : 8);
            ViewExtensionsKt.setLoadingVisible(this.progressBar, loadStateGetValue);
            View bodyView = this.bodyView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bodyView, "<this>");
            bodyView.setVisibility(loadStateGetValue != LoadState.ERROR ? 8 : 0);
        }
        // The listeners never change, so they are attached only on the first pass.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.mCallback20);
            this.mboundView3.setOnClickListener(this.mCallback21);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LiveData loadState = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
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
                setInfo((InfoData) variable);
                xVariable = true;
                break;
            default:
                xVariable = false;
        }
        return xVariable;
    }

    @Override
    public void setInfo(InfoData info) {
        this.info = info;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies observers of property 4 and schedules executeBindings, which then sees bit 2
        // inside mask 7.
        notifyPropertyChanged(4);
        requestRebind();
    }

    static {
        // Lists the views the binding needs by id only, mapped to their slots in the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.guideline6, 8);
    }
}
