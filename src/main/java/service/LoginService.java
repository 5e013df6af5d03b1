package service;

import iptv.service.ApiRequest;
import iptv.service.ApiResult;
import app.settings.BlockInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Logs in off the main thread: the producer makes the login call, then the success consumer gets
 * the settings or the error consumer the refusal, on the main thread.
 */
public final class LoginService extends ApiRequest<Object> {
    private final Function0<?> producer;
    private final Function1<Object, ?> onSuccess;
    private final Function1<Object, ?> onError;

    public LoginService(Function0<?> producer, Function1<Object, ?> onSuccess, Function1<Object, ?> onError) {
        this.producer = producer;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void start() {
        execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ApiResult<Object> createCall() {
        return (ApiResult<Object>) producer.invoke();
    }

    @Override
    public void onSuccess(Object data) {
        onSuccess.invoke(data);
    }

    @Override
    public void onError(BlockInfo error) {
        onError.invoke(error);
    }
}
