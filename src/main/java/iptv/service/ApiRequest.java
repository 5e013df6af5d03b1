/*
 * Abstract base for a background service call. Subclasses supply createCall and the two result
 * handlers. Each execute starts a fresh thread and stores it in the public thread field.
 */
package iptv.service;

import android.os.Handler;
import android.os.Looper;

import java.io.InterruptedIOException;

import app.settings.BlockInfo;
import errors.BlockReason;
import logging.Logger;

/**
 * Runs createCall() on its own thread and hands the outcome to onSuccess or onError on the main
 * thread. A request whose thread was interrupted reports nothing.
 */
public abstract class ApiRequest<T> {
    public Thread thread;

    public abstract ApiResult<T> createCall();

    public abstract void onSuccess(T data);

    public abstract void onError(BlockInfo error);

    public void execute() {
        thread = new Thread(() -> {
            ApiResult<T> result;
            try {
                result = createCall();
            } catch (Throwable e) {
                // An interrupt during the call ends the thread with no report. Any other throwable
                // is logged and becomes UNKNOWN_ERROR.
                if (e instanceof InterruptedException || e instanceof InterruptedIOException) {
                    return;
                }
                Logger.log(e);
                result = new ApiResult<>(BlockReason.UNKNOWN_ERROR);
            }
            // Checked again after the call, because a call can return normally even though the
            // thread was interrupted meanwhile.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            final ApiResult<T> outcome = result;
            // Posting through a main-looper Handler runs both handlers on the UI thread. A
            // failure's BlockInfo gets only the reason, with null as its second argument.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (outcome.isSuccess()) {
                    onSuccess(outcome.getValue());
                } else {
                    onError(new BlockInfo(outcome.getError(), null));
                }
            });
        });
        thread.start();
    }
}
