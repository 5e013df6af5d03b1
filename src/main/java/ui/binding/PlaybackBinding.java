/*
 * Binds the playback layout to a MovieViewModel held in pageViewModel. Dirty bits drive the work:
 * bit 1 is the loadState LiveData, bit 2 the loadingIndicator ObservableBoolean, bit 4 a replaced
 * model and bit 8 the first bind. onFieldChange and setWebViewModel set these bits, and
 * executeBindings tests them through masks 13, 14 and 12 to choose what to recompute and apply.
 * Button clicks go through two ClickHandler objects that call onClick with ids 1 and 2, which
 * switch the model's language.
 */
package ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.dialogs.MovieViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import callback.ClickHandler;
import app.state.LoadState;
import common.ViewExtensionsKt;
import xyz.teleprovider.iptv.R;

/**
 * Binds the playback screen to a MovieViewModel. A LiveData load state, an observable ObservableBoolean
 * and two language flags drive visibility and activation, and clicks call back into the model.
 */
public class PlaybackBinding extends WebPageBindingBase implements ClickHandler.ClickCallback {
    /**
     * webView and guideline5 are id-mapped to slots 6 and 7. Slots 1 to 5 are found through
     * binding tags, and slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Installed as retryButton's listener. It reports callback id 2, which calls switchToEnglish.
     */
    public final View.OnClickListener mCallback12;
    /**
     * Installed as backButton's listener. It reports callback id 1, which calls switchToRussian.
     */
    public final View.OnClickListener mCallback13;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.webView, 6);
        sViewsWithIds.put(R.id.guideline5, 7);
    }

    public PlaybackBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private PlaybackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of observed fields: slot 0 is the loadState LiveData and slot 1 is the
        // loadingIndicator ObservableBoolean.
        super(bindingComponent, view, 2, (Button) bindings[1], (Button) bindings[2], (RecyclerView) bindings[3], (Guideline) bindings[7], (ProgressBar) bindings[4], (RecyclerView) bindings[5], (WebView) bindings[6]);
        this.mDirtyFlags = -1;
        this.backButton.setTag(null);
        this.retryButton.setTag(null);
        this.topList.setTag(null);
        this.loadingBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.bottomList.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Both handlers are built before the first rebind is requested, because the bit-8 pass
        // installs them.
        this.mCallback12 = new ClickHandler(this, 2);
        this.mCallback13 = new ClickHandler(this, 1);
        synchronized (this) {
            // Bit 8 alone requests the first bind, which also installs the click listeners and
            // sets fixed sizes on the lists.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the load state (bit 1) and field 1 is the ObservableBoolean (bit 2). Only fieldId 0,
        // a change of the whole object, marks them dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            // Returning true reports that this change made the binding dirty.
            return true;
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override // ui.binding.PlaybackBindingBase
    public void setWebViewModel(MovieViewModel movieViewModel) {
        // The model itself is not observed. Replacing it sets bit 4, which re-registers both
        // observables and rereads every derived value.
        this.pageViewModel = movieViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MovieViewModel movieViewModel = this.pageViewModel;
        int listVisibility;
        boolean checked;
        boolean retryVisible;
        int progressVisibility;
        boolean backVisible;
        boolean notChecked;
        // Mask 15 matches any bit. When no bit is set, every view write below is skipped.
        if ((15 & dirtyFlags) != 0) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the progress bar starts hidden.
            progressVisibility = 8;
            // Mask 13 (bits 1, 4 and 8) means the load state or the model changed, or this is the
            // first bind.
            long stateChanged = dirtyFlags & 13;
            if (stateChanged != 0) {
                LiveData<LoadState> loadStateData = movieViewModel != null ? movieViewModel.loadState : null;
                // Registers slot 0 on the current model's LiveData, or on nothing for a null
                // model, so later state changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, loadStateData);
                LoadState state = loadStateData != null ? loadStateData.getValue() : null;
                boolean complete = state == LoadState.COMPLETE;
                boolean loading = state == LoadState.LOADING;
                if (stateChanged != 0) {
                    // These extra bits change only the local copy and are not read again.
                    dirtyFlags |= complete ? 32 : 16;
                }
                if ((dirtyFlags & 13) != 0) {
                    dirtyFlags |= loading ? 128 : 64;
                }
                // Example: LOADING gives list GONE and progress VISIBLE. COMPLETE gives list
                // VISIBLE and progress GONE. Any other state, or null, hides both.
                listVisibility = complete ? 0 : 8;
                if (loading) {
                    progressVisibility = 0;
                }
            } else {
                // These values never reach a view, because the apply step below tests the same
                // mask 13.
                listVisibility = 0;
                progressVisibility = 0;
            }
            // Mask 14 (bits 2, 4 and 8) covers a loadingIndicator change, a new model or the first
            // bind.
            if ((dirtyFlags & 14) != 0) {
                ObservableBoolean checkState = movieViewModel != null ? movieViewModel.loadingIndicator : null;
                updateRegistration(1, checkState);
                // A null model or ObservableBoolean reads as unchecked, so retry is activated and back is
                // not.
                checked = checkState != null ? checkState.get() : false;
                notChecked = !checked;
            } else {
                checked = false;
                notChecked = false;
            }
            // Mask 12 (bits 4 and 8) applies here. englishEnabled and russianEnabled are plain
            // fields, reread only when the model is replaced or on the first bind, since nothing
            // else in this class sets these bits.
            if ((dirtyFlags & 12) != 0) {
                boolean englishEnabled;
                boolean russianEnabled;
                if (movieViewModel != null) {
                    englishEnabled = movieViewModel.englishEnabled;
                    russianEnabled = movieViewModel.russianEnabled;
                } else {
                    russianEnabled = false;
                    englishEnabled = false;
                }
                // Example: englishEnabled true and russianEnabled false give backVisible false and
                // retryVisible true. A null model gives true for both.
                retryVisible = !russianEnabled;
                backVisible = !englishEnabled;
            } else {
                retryVisible = false;
                backVisible = false;
            }
        } else {
            checked = false;
            listVisibility = 0;
            notChecked = false;
            progressVisibility = 0;
            retryVisible = false;
            backVisible = false;
        }
        if ((12 & dirtyFlags) != 0) {
            ViewExtensionsKt.setVisible(this.backButton, backVisible);
            ViewExtensionsKt.setVisible(this.retryButton, retryVisible);
        }
        // Only the constructor sets bit 8, so the listeners and fixed sizes are applied once per
        // binding.
        if ((8 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.mCallback13);
            this.retryButton.setOnClickListener(this.mCallback12);
            RecyclerView recyclerView = this.topList;
            recyclerView.setHasFixedSize(true);
            RecyclerView recyclerView2 = this.bottomList;
            recyclerView2.setHasFixedSize(true);
        }
        // setActivated needs API 11. Below that level the activated state is never set.
        if ((14 & dirtyFlags) != 0 && Build.VERSION.SDK_INT >= 11) {
            // backButton is activated when the indicator is true and retryButton when it is false,
            // so exactly one of the two is activated.
            this.backButton.setActivated(checked);
            this.retryButton.setActivated(notChecked);
        }
        // Uses the same mask as the block that computed these visibilities.
        if ((dirtyFlags & 13) != 0) {
            this.loadingBar.setVisibility(progressVisibility);
            this.bottomList.setVisibility(listVisibility);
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
        // Only variable id 4, the model, is handled. A value of another type fails the cast.
        if (4 != variableId) {
            return false;
        }
        setWebViewModel((MovieViewModel) value);
        return true;
    }

    @Override // callbacks.ClickHandler.ClickCallback
    public final void onClick(int callbackId, View view) {
        MovieViewModel movieViewModel;
        // With a null model a click does nothing, and ids other than 1 and 2 are ignored.
        if (callbackId != 1) {
            if (callbackId == 2 && (movieViewModel = this.pageViewModel) != null) {
                movieViewModel.switchToEnglish();
            }
        } else if (this.pageViewModel != null) {
            this.pageViewModel.switchToRussian();
        }
    }
}
