/*
 * Application-scoped base view model that runs an API call on each load() and reports the result
 * through three LiveData fields. loadState goes to LOADING, then to COMPLETE after data is set, or
 * to ERROR after error is set. Subclasses supply the call through createCall. The service comes
 * from ServiceHolder.api when the model is built.
 */
package common;

import android.app.Application;

import app.ui.binding.ServiceHolder;
import app.settings.BlockInfo;
import iptv.service.ApiResult;
import iptv.service.ApiRequest;
import iptv.service.BlockService;
import app.state.LoadState;
import androidx.lifecycle.MutableLiveData;

public abstract class ApiViewModel<T> extends androidx.lifecycle.AndroidViewModel {

    public BlockService api;

    public MutableLiveData<LoadState> loadState = new MutableLiveData<>();

    public MutableLiveData<BlockInfo> error = new MutableLiveData<>();

    public MutableLiveData<T> data = new MutableLiveData<>();

    public ApiViewModel(Application application) {
        super(application);

        api = ServiceHolder.api;
    }

    public abstract ApiResult<T> createCall();

    public void load() {
        // LiveData.setValue must run on the main thread, so load() has to be called from it.
        loadState.setValue(LoadState.LOADING);

        // Each load() makes a new request whose createCall defers to the subclass's createCall.
        ApiRequest<T> dialog = new ApiRequest<T>() {
            @Override
            public ApiResult<T> createCall() {
                return ApiViewModel.this.createCall();
            }

            @Override
            public void onSuccess(T data) {
                // data is set before the COMPLETE state, so an observer reacting to COMPLETE
                // already finds the new value.
                ApiViewModel.this.data.setValue(data);
                loadState.setValue(LoadState.COMPLETE);
            }

            @Override
            public void onError(BlockInfo error) {
                ApiViewModel.this.error.setValue(error);
                loadState.setValue(LoadState.ERROR);
            }
        };

        dialog.execute();
    }
}
