package common;

import app.ui.binding.ServiceHolder;
import app.settings.BlockInfo;
import network.ApiCall;
import network.ApiRequest;
import iptv.service.BlockService;
import status.LoadState;
import v0.n_2;
import v0.s_2;

/**
 * Same flow as ApiViewModel but without an Application. The no-argument constructor starts loading
 * at once.
 */
public abstract class AutoLoadViewModel<T> extends s_2 {
    public BlockService api;

    public n_2<LoadState> loadState = new n_2<>();

    public n_2<BlockInfo> error = new n_2<>();

    public n_2<T> data = new n_2<>();

    public AutoLoadViewModel(boolean autoLoad) {
        api = ServiceHolder.api;

        // load() runs here, before any subclass constructor body, so an overriding createCall
        // should rely only on state available at that point.
        if (autoLoad) {
            load();
        }
    }

    public AutoLoadViewModel() {
        this(true);
    }

    public abstract ApiCall<T> createCall();

    public void load() {
        // LOADING is posted first, so observers see it before either result.
        loadState.j(LoadState.LOADING);

        ApiRequest<T> dialog = new ApiRequest<T>() {
            @Override
            public ApiCall<T> buildCall() {
                return createCall();
            }

            @Override
            public void onSuccess(T data) {
                AutoLoadViewModel.this.data.j(data);
                loadState.j(LoadState.COMPLETE);
            }

            @Override
            public void onError(BlockInfo error) {
                AutoLoadViewModel.this.error.j(error);
                loadState.j(LoadState.ERROR);
            }
        };

        dialog.execute();
    }
}
