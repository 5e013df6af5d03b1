/*
 * Base view model that by default starts its API call as soon as it is constructed. It reports the
 * outcome through loadState, data and error in the same order as load() below: LOADING first, then
 * COMPLETE after data or ERROR after error.
 */
package common;

import app.ui.binding.ServiceHolder;
import app.settings.BlockInfo;
import iptv.service.ApiResult;
import iptv.service.ApiRequest;
import iptv.service.BlockService;
import app.state.LoadState;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class AutoLoadViewModel<T> extends ViewModel {
    public BlockService api;

    public MutableLiveData<LoadState> loadState = new MutableLiveData<>();

    public MutableLiveData<BlockInfo> error = new MutableLiveData<>();

    public MutableLiveData<T> data = new MutableLiveData<>();

    public AutoLoadViewModel(boolean autoLoad) {
        api = ServiceHolder.api;

        // load() here runs inside the superclass constructor, before any subclass field
        // initializer or constructor body has run. Passing false leaves the first load to the
        // caller.
        if (autoLoad) {
            load();
        }
    }

    public AutoLoadViewModel() {
        this(true);
    }

    public abstract ApiResult<T> createCall();

    public void load() {
        loadState.setValue(LoadState.LOADING);

        ApiRequest<T> dialog = new ApiRequest<T>() {
            @Override
            public ApiResult<T> createCall() {
                return AutoLoadViewModel.this.createCall();
            }

            @Override
            public void onSuccess(T data) {
                AutoLoadViewModel.this.data.setValue(data);
                loadState.setValue(LoadState.COMPLETE);
            }

            @Override
            public void onError(BlockInfo error) {
                AutoLoadViewModel.this.error.setValue(error);
                loadState.setValue(LoadState.ERROR);
            }
        };

        dialog.execute();
    }
}
