/*
 * Data-binding glue for the login form: it mirrors a LoginViewModel's load state, block info,
 * hint, block count and password into the views, and copies edits in the password and hint fields
 * back into the model. Setters and change callbacks only OR bits into mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock, re-reads just the
 * values whose bits are set, records branch outcomes as higher bits, and touches only the views
 * whose masks match. Both click sources set manualEntry on the model before calling submit.
 */
package app.ui.binding;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import xyz.teleprovider.iptv.R;

import app.auth.LoginViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableField;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import errors.BlockReason;
import app.state.LoadState;
import app.settings.BlockInfo;
import common.ViewExtensionsKt;

public class LoginFormBinding extends LoginFormBindingBase implements ClickHandler.ClickCallback {

    /**
     * Views with no binding expression that the base constructor still needs are found by id and
     * placed at positions 7 to 11 of the bindings array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.guideline, 7);
        VIEWS_WITH_IDS.put(R.id.imageView, 8);
        VIEWS_WITH_IDS.put(R.id.textView3, 9);
        VIEWS_WITH_IDS.put(R.id.dummy, 10);
        VIEWS_WITH_IDS.put(R.id.textView2, 11);
    }
    public final View.OnClickListener retryListener;
    public final View.OnClickListener closeListener;
    /**
     * Fired by the text watcher that the first bind attaches to passwordField; it copies the
     * field's text into viewModel.password. With no view model, or a null password field on it,
     * the edit is dropped.
     */
    public InverseBindingListener usernameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = passwordField.getText().toString();
            LoginViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> password = vm.password;
                if (password != null) {
                    // update view vm.password.set(passwordField.getText().toString())
                    password.set(textString);
                }
            }
        }
    };
    /**
     * Works like the watcher above, for hintField and viewModel.hint.
     */
    public InverseBindingListener hintWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = hintField.getText().toString();
            LoginViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> hint = vm.hint;
                if (hint != null) {
                    // update view vm.hint.set(hintField.getText().toString())
                    hint.set(textString);
                }
            }
        }
    };
    /**
     * Bits: 0x1 loadState, 0x2 blockInfo, 0x4 hint, 0x8 blockCount, 0x10 password, 0x20 viewModel,
     * 0x40 first bind. Bits from 0x80 up are set only inside executeBindings(), to record which branch a value
     * took.
     */
    public long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array: tagged views at 0 to 6 and the id-mapped views at 7
        // to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, matching ids 0 to 4 handled in onFieldChange().
        super(bindingComponent, root, 5
            , (TextView) bindings[6]
            , (Button) bindings[3]
            , (EditText) bindings[10]
            , (Group) bindings[4]
            , (Guideline) bindings[7]
            , (ImageView) bindings[8]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            );
        // The layout tags are cleared once the views are resolved, and root is tagged with this
        // binding so the binding can be looked up from its root view.
        this.messageView.setTag(null);
        this.submitButton.setTag(null);
        this.formGroup.setTag(null);
        this.passwordField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.hintField.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The second argument is the id that comes back to onClick as sourceId; the first bind
        // attaches these listeners to the message view and the submit button.
        this.retryListener = new ClickHandler(this, 2);
        this.closeListener = new ClickHandler(this, 1);
        synchronized(this) {
                // 0x40 alone is set, and it is part of every input mask in executeBindings(), so the first pass
                // sets every view and attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // source 1 is the submit button, source 2 the message view
    @Override
    public final void onClick(int sourceId, View view) {
        // Source 2 sets manualEntry to true and source 1 sets it to false, then both call submit;
        // any other id, or a null view model, does nothing.
        LoginViewModel vm;
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            vm = mViewModel;
            if (vm == null) {
                return;
            }
            vm.manualEntry = true;
        } else {
            vm = mViewModel;
            if (vm == null) {
                return;
            }
            vm.manualEntry = false;
        }
        vm.submit();
    }

    @Override
    public void executeBindings() {
        BlockReason blockedByIp = BlockReason.BLOCKED_BY_IP;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel viewModel = mViewModel;
        LoadState viewModelLoadStateValue;
        boolean viewModelLoadStateLOADING;
        BlockReason viewModelBlockInfoValueReason;
        boolean viewModelBlockInfoValueReasonNotBLOCKEDBYIP;
        String viewModelHintGet;
        boolean viewModelManualBlock;
        String viewModelPasswordGet;

        // At entry dirtyFlags holds only input bits 0x1 to 0x40, since only this method sets
        // higher ones; with none of them set, every value takes its default and no view is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x63 covers loadState, blockInfo, a new view model and first bind, the inputs that
            // decide whether the message view and the form group show.
            long loadDirtyFlags = dirtyFlags & 0x63L;
            if (loadDirtyFlags != 0L) {
                LiveData viewModelLoadState;
                LiveData viewModelBlockInfo;
                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.loadState;
                    // read viewModel.blockInfo
                    viewModelBlockInfo = viewModel.blockInfo;
                } else {
                    viewModelLoadState = null;
                    viewModelBlockInfo = null;
                }
                // Ids 0 and 1 are the local fields that onFieldChange() maps to loadState and blockInfo.
                updateLiveDataRegistration(0, viewModelLoadState);
                updateLiveDataRegistration(1, viewModelBlockInfo);
                // A null view model gives null LiveData, so both values below end up null.
                if (viewModelLoadState != null) {
                    viewModelLoadStateValue = (LoadState) viewModelLoadState.getValue();
                } else {
                    viewModelLoadStateValue = null;
                }
                BlockInfo viewModelBlockInfoValue;
                if (viewModelBlockInfo != null) {
                    viewModelBlockInfoValue = (BlockInfo) viewModelBlockInfo.getValue();
                } else {
                    viewModelBlockInfoValue = null;
                }
                // A null load state counts as not loading.
                viewModelLoadStateLOADING = viewModelLoadStateValue == LoadState.LOADING;
                if (loadDirtyFlags != 0L) {
                    if (viewModelLoadStateLOADING) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if (viewModelBlockInfoValue != null) {
                    // read viewModel.blockInfo.value.reason
                    viewModelBlockInfoValueReason = viewModelBlockInfoValue.reason;
                } else {
                    viewModelBlockInfoValueReason = null;
                }
                // Missing block info gives a null reason, which counts as not blocked by IP.
                viewModelBlockInfoValueReasonNotBLOCKEDBYIP = viewModelBlockInfoValueReason != blockedByIp;
                if ((dirtyFlags & 0x63L) != 0L) {
                    // 0x100 records a reason other than BLOCKED_BY_IP and 0x80 a reason equal to
                    // it, so later steps can test a bit instead of comparing again.
                    dirtyFlags |= viewModelBlockInfoValueReasonNotBLOCKEDBYIP ? 0x100L : 0x80L;
                }
            } else {
                viewModelLoadStateValue = null;
                viewModelBlockInfoValueReason = null;
                viewModelLoadStateLOADING = false;
                viewModelBlockInfoValueReasonNotBLOCKEDBYIP = false;
            }
            // 0x64 means the hint, the view model or first bind is dirty.
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableField<String> viewModelHint;
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                } else {
                    viewModelHint = null;
                }
                // Observation id 2 is re-pointed at the current hint field, or at null without a
                // view model, so a later hint change reaches onFieldChange as local id 2.
                updateRegistration(2, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = (String) viewModelHint.get();
                } else {
                    viewModelHintGet = null;
                }
            } else {
                viewModelHintGet = null;
            }
            // manualBlock is a plain field, not observable, so it is re-read only when blockInfo,
            // blockCount, the view model or first bind is dirty (0x6a).
            if ((dirtyFlags & 0x6aL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.manualBlock
                    viewModelManualBlock = viewModel.manualBlock;
                } else {
                    viewModelManualBlock = false;
                }
                // 0x400 or 0x200 record manualBlock true or false for the focus step (mask 0x62);
                // 0x10000 or 0x8000 record it again for the message step (mask 0x68).
                if ((dirtyFlags & 0x62L) != 0L) {
                    if (viewModelManualBlock) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0L) {
                    if (viewModelManualBlock) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                viewModelManualBlock = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableField<String> viewModelPassword;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                } else {
                    viewModelPassword = null;
                }
                // Observation id 4 follows the current password field the same way id 2 follows
                // hint.
                updateRegistration(4, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = (String) viewModelPassword.get();
                } else {
                    viewModelPasswordGet = null;
                }
            } else {
                viewModelPasswordGet = null;
            }
        } else {
            viewModelLoadStateValue = null;
            viewModelBlockInfoValueReason = null;
            viewModelLoadStateLOADING = false;
            viewModelPasswordGet = null;
            viewModelHintGet = null;
            viewModelManualBlock = false;
            viewModelBlockInfoValueReasonNotBLOCKEDBYIP = false;
        }
        long loadDirtyFlags = dirtyFlags & 0x63L;
        // True when the reason is anything but BLOCKED_BY_IP, or while loading; for example reason
        // BLOCKED_BY_IP with state COMPLETE gives false, while the same reason with state LOADING
        // gives true.
        boolean viewModelNotBlockedOrLoading = loadDirtyFlags != 0L
                ? (viewModelBlockInfoValueReasonNotBLOCKEDBYIP ? true : viewModelLoadStateLOADING)
                : false;
        // Only a set 0x400 (manualBlock true under mask 0x62) lets this start true; the 0x2000
        // step below may replace it.
        boolean viewModelBlockedByIp = (dirtyFlags & 0x400L) != 0L && viewModelBlockInfoValueReason == blockedByIp;
        // Bit 0x800 means not loading, so at this point the value holds only for COMPLETE; the
        // LOADING case is folded in below, making it true for LOADING or COMPLETE.
        boolean viewModelLoadingOrComplete = (dirtyFlags & 0x800L) != 0L && viewModelLoadStateValue == LoadState.COMPLETE;
        String messageText;
        // 0x8000 means manualBlock is false and the message inputs are dirty: the text is the
        // blockedText format filled with the block count, or 0 when the count field is missing.
        // blockCount is observed, as local id 3, only on this path.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableByte viewModelBlockCount;
            if (viewModel != null) {
                // read viewModel.blockCount
                viewModelBlockCount = viewModel.blockCount;
            } else {
                viewModelBlockCount = null;
            }
            updateRegistration(3, viewModelBlockCount);
            byte viewModelBlockCountGet = viewModelBlockCount != null ? viewModelBlockCount.get() : (byte) 0;
            messageText = this.messageView.getResources().getString(R.string.blockedText, Byte.valueOf(viewModelBlockCountGet));
        } else {
            messageText = null;
        }
        // Parsed as (mask set and manualBlock) ? blockedByIp : false, so focus is requested only
        // when manual block is on and the reason is BLOCKED_BY_IP.
        boolean messageViewRequestFocus = (dirtyFlags & 0x62L) != 0L && viewModelManualBlock ? viewModelBlockedByIp : false;
        // Folds LOADING into loadingOrComplete, then records the result as 0x4000 for true or
        // 0x2000 for false.
        if (loadDirtyFlags != 0L) {
            if (viewModelLoadStateLOADING) {
                viewModelLoadingOrComplete = true;
            }
            if (loadDirtyFlags != 0L) {
                if (viewModelLoadingOrComplete) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            viewModelLoadingOrComplete = false;
        }
        long messageDirtyFlags = dirtyFlags & 0x68L;
        Spanned messageSpanned;
        // With manualBlock true the manual string replaces the count text, so on this path the
        // message is either blockedTextManual or the formatted blockedText, never null.
        if (messageDirtyFlags != 0L) {
            if (viewModelManualBlock) {
                messageText = this.messageView.getResources().getString(R.string.blockedTextManual);
            }
            // The two-argument fromHtml exists from API 24; older releases use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= 24) {
                messageSpanned = Html.fromHtml(messageText, 0);
            } else {
                messageSpanned = Html.fromHtml(messageText);
            }
        } else {
            messageSpanned = null;
        }
        // When neither loading nor complete, whether the form group hides depends only on the
        // reason being BLOCKED_BY_IP; this replaces the value used for the focus step above.
        if ((dirtyFlags & 0x2000L) != 0L) {
            viewModelBlockedByIp = viewModelBlockInfoValueReason == blockedByIp;
        }
        long groupDirtyFlags = dirtyFlags & 0x63L;
        // Net result under 0x63: the group hides when LOADING, COMPLETE or blocked by IP. Example:
        // a null state with reason BLOCKED_BY_IP hides the form, while a null state with any other
        // reason shows it.
        if (groupDirtyFlags != 0L) {
            if (viewModelLoadingOrComplete) {
                viewModelBlockedByIp = true;
            }
        } else {
            viewModelBlockedByIp = false;
        }
        if (groupDirtyFlags != 0L) {
            ViewExtensionsKt.setVisible(this.messageView, viewModelNotBlockedOrLoading);
            Group group = this.formGroup;
            // INVISIBLE rather than GONE keeps the group's views holding their space in the
            // layout.
            group.setVisibility(viewModelBlockedByIp ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextView view = this.messageView;
            if (messageViewRequestFocus) {
                // The view is made focusable in touch mode first, since requestFocus does nothing
                // in touch mode on a view that is not.
                view.setFocusableInTouchMode(true);
                view.setFocusable(true);
                view.requestFocus();
            }
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The message view is enabled only while manualBlock is true; its click sends source
            // 2.
            this.messageView.setEnabled(viewModelManualBlock);
        }
        // Done only on the first bind: the listeners and text watchers stay for the life of the
        // binding, and each one reads mViewModel when fired, so a later view model needs no
        // re-attach.
        if ((dirtyFlags & 0x40L) != 0L) {
                this.messageView.setOnClickListener(this.retryListener);

                this.submitButton.setOnClickListener(this.closeListener);

            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.usernameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.hintField, null, null, null, this.hintWatcher);
        }
        if (messageDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.messageView, messageSpanned);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordField, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.hintField, viewModelHintGet);
        }
        // 0x61 means the load state, the view model or first bind is dirty.
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewExtensionsKt.setLoadingVisible(this.progressBar, viewModelLoadStateValue);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first arguments passed in executeBindings(): 0 loadState, 1 blockInfo, 2
        // hint, 3 blockCount, 4 password.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadState((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelBlockInfo((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelBlockCount((ObservableByte) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadState(LiveData ViewModelLoadState, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and leaves the flags alone. The
        // handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockInfo(LiveData ViewModelBlockInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlockCount(ObservableByte ViewModelBlockCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every input mask in executeBindings(), so a new view model re-reads all values.
            mDirtyFlags |= 0x20L;
        }
        // 4 is the same variable id that setVariable routes here.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears 0x40, and again after any setter
            // or change callback until the next pass.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves mViewModel unchanged.
        if (4 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
