package common;

import android.app.Application;

import app.ui.binding.ServiceHolder;
import app.settings.BlockInfo;
import network.ApiCall;
import network.ApiRequest;
import iptv.service.BlockService;
import status.LoadState;
import v0.n_2;

/**
 * Base view model that runs one API request per load() and publishes the outcome through three
 * holders: state, error and data.
 */
public abstract class ApiViewModel<T> extends v0.a_2 {

    public BlockService api;

    public n_2<LoadState> loadState = new n_2<>();

    public n_2<BlockInfo> error = new n_2<>();

    public n_2<T> data = new n_2<>();

    public ApiViewModel(Application application) {
        super(application);

        api = ServiceHolder.api;
    }

    public abstract ApiCall<T> createCall();

    public void load() {
        loadState.j(LoadState.LOADING);

        // Each load() makes a new request whose buildCall defers to the subclass's createCall.
        ApiRequest<T> dialog = new ApiRequest<T>() {
            @Override
            public ApiCall<T> buildCall() {
                return createCall();
            }

            @Override
            public void onSuccess(T data) {
                // The payload is set before the final state, so anything reacting to COMPLETE or
                // ERROR follows the value it goes with.
                ApiViewModel.this.data.j(data);
                loadState.j(LoadState.COMPLETE);
            }

            @Override
            public void onError(BlockInfo error) {
                ApiViewModel.this.error.j(error);
                loadState.j(LoadState.ERROR);
            }
        };

        dialog.execute();
    }
}
