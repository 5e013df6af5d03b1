package app.auth;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.movies2.AppUtils;
import app.settings.BlockInfo;
import app.settings.Settings;
import app.state.LoadState;
import app.ui.binding.ServiceHolder;
import by.renvitro.iptv.bus.Bus;
import errors.BlockReason;
import events.OpenMainEvent;
import events.OpenPanelEvent;
import iptv.service.ApiRequest;
import iptv.service.ApiResult;

/**
 * The login form: the login (hint) and password, stored after a good login. A login refused for
 * the address blocks the form for a while, counting down; then it may be entered by hand.
 */
public final class LoginViewModel extends AndroidViewModel {
    /** Seconds the form stays blocked after the server refuses the address. */
    public static final byte BLOCK_SECONDS = 30;

    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    /** The last refusal, as the form shows it. */
    public final MutableLiveData<BlockInfo> blockInfo = new MutableLiveData<>();
    /** A refusal to show in a dialog. */
    public final MutableLiveData<BlockInfo> error = new MutableLiveData<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableByte blockCount = new ObservableByte();
    /** The countdown is over: the user may send the login by hand. */
    public boolean manualBlock;
    /** The user sent the login from the block message. */
    public boolean manualEntry;
    /** The app came back to this screen after the account was blocked. */
    public boolean startAfterBlock;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            byte left = (byte) (blockCount.get() - 1);
            blockCount.set(left);
            if (left > 0) {
                handler.postDelayed(this, 1000L);
            } else {
                manualBlock = true;
                // manualBlock is a plain field: setting blockInfo again makes the form read it.
                blockInfo.setValue(blockInfo.getValue());
            }
        }
    };

    public LoginViewModel(Application application) {
        super(application);
        hint.set(AppUtils.getLogin(application));
        password.set(AppUtils.getPassword(application));
    }

    public void submit() {
        if (loadState.getValue() == LoadState.LOADING) {
            return;
        }
        BlockInfo block = blockInfo.getValue();
        if (block != null && block.reason == BlockReason.BLOCKED_BY_IP && !(manualBlock && manualEntry)) {
            return;
        }
        manualBlock = false;
        blockInfo.setValue(null);
        final String login = hint.get() == null ? "" : hint.get().trim();
        final String pass = password.get() == null ? "" : password.get().trim();
        loadState.setValue(LoadState.LOADING);
        new ApiRequest<Settings>() {
            @Override
            public ApiResult<Settings> createCall() {
                return ServiceHolder.api.login(login, pass, true);
            }

            @Override
            public void onSuccess(Settings settings) {
                AppUtils.saveLogin(getApplication(), login);
                AppUtils.savePassword(getApplication(), pass);
                loadState.setValue(LoadState.COMPLETE);
                Bus.INSTANCE.publish(ServiceHolder.adService.isAvailable() ? OpenPanelEvent.INSTANCE : OpenMainEvent.INSTANCE);
            }

            @Override
            public void onError(BlockInfo info) {
                loadState.setValue(LoadState.ERROR);
                blockInfo.setValue(info);
                if (info.reason == BlockReason.BLOCKED_BY_IP) {
                    blockCount.set(BLOCK_SECONDS);
                    handler.removeCallbacks(countdown);
                    handler.postDelayed(countdown, 1000L);
                } else {
                    error.setValue(info);
                }
            }
        }.execute();
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacks(countdown);
    }
}
