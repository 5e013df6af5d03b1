/*
 * Binds a ProgressStateData to a progress bar and a message text. setState and the two observed
 * LiveData fields only OR bits into mDirtyFlags and request a rebind; executeBindings takes and
 * clears them under the lock, reads whichever of the load state and text list are dirty, and
 * updates views by mask. The load state decides whether the message shows and is handed to
 * setLoadingVisible for the bar, and the text list becomes the message, one entry per line.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import xyz.teleprovider.iptv.R;

import androidx.databinding.DataBindingComponent;
import app.state.LoadState;
import app.progress.ProgressStateData;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import common.SpeedTextFormatter;
import common.ViewExtensionsKt;

public class ProgressTextBinding extends ProgressBindingBase {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Positions 3 and 4 are views without binding expressions, found by id for the base
        // constructor.
        VIEWS_WITH_IDS.put(R.id.imageView2, 3);
        VIEWS_WITH_IDS.put(R.id.textView7, 4);
    }
    public long mDirtyFlags = -1L;
    public final TextView messageView;

    public ProgressTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }
    private ProgressTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 for state.loadState and id 1 for state.text, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The message view kept here is bindings[2]; the base receives bindings[4] as its message
        // argument and does not store it.
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x8 is the first-bind bit and is part of every mask in executeBindings(). The other bits are
                // 0x1 loadState, 0x2 text and 0x4 state.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProgressStateData state = mState;
        MutableLiveData stateText = null;
        LoadState stateLoadStateValue = null;
        LiveData stateTextData;

        // 0xf covers every input bit; 0xd is loadState, state and first bind, and 0xe is text,
        // state and first bind.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData stateLoadState;
                if (state != null) {
                    // read state.loadState
                    stateLoadState = state.loadState;
                } else {
                    stateLoadState = null;
                }
                // Re-points observation id 0 at the current load-state LiveData, or at null when
                // there is no state.
                updateLiveDataRegistration(0, stateLoadState);
                if (stateLoadState != null) {
                    // read state.loadState.value
                    stateLoadStateValue = (LoadState) stateLoadState.getValue();
                } else {
                    stateLoadStateValue = null;
                }
            } else {
                stateLoadStateValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (state != null) {
                    // read state.text
                    stateText = state.text;
                }
                // stateText stays null without a state, so id 1 is then pointed at null as well.
                updateLiveDataRegistration(1, stateText);
                if (stateText != null) {
                    List stateTextValue = (List) stateText.getValue();
                }
            }
            stateTextData = stateText;
        } else {
            stateTextData = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            View view = this.messageView;
            // Shown only for COMPLETE; LOADING, any other value or a null state hides it with
            // GONE, which also removes its space.
            view.setVisibility(stateLoadStateValue != LoadState.COMPLETE ? View.GONE : View.VISIBLE);
            ViewExtensionsKt.setLoadingVisible(this.progressBar, stateLoadStateValue);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextView view = this.messageView;
            List list = stateTextData == null ? null : (List) stateTextData.getValue();
            // With no list yet, from a null LiveData or a null value, the old text stays; a limit
            // of -1 means joinToString never truncates, so the "..." is never added.
            if (list != null) {
                // one line per entry
                view.setText(CollectionsKt.joinToString(list, "\n", "", "", -1, "...", new SpeedTextFormatter(view, list)));
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateLoadState((LiveData) object, fieldId);
            case 1 :
                return onChangeStateText((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit; both handlers return false for any other id.
     */
    private boolean onChangeStateLoadState(LiveData StateLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateText(LiveData StateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setState(ProgressStateData State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 4 is the variable id that setVariable routes here.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after every setter or LiveData
            // change until the next pass.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setState((ProgressStateData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
