/*
 * A view model for the player. Its base class loads channel groups through createCall, and this
 * class adds LiveData for the stream url, errors, EPG lists, the current EPG entry and a reboot
 * countdown. Each loader builds an anonymous ApiRequest, calls execute, and keeps a reference so
 * the next call can interrupt or ignore the older request. These references are currentRequest for
 * EPG lists, epgRequest for the current entry, and urlRequest for urls. startReboot, cancelReboot
 * and onCleared all cancel countDownTimer when it is set.
 */
package app.ui.callbacks;

import android.app.Application;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import common.ApiViewModel;
import androidx.lifecycle.MutableLiveData;
import app.runtime.StartRebootRunnable;
import app.settings.BlockInfo;
import app.settings.Channel;
import app.settings.ChannelGroup;
import app.settings.Epg;
import errors.BlockReason;
import app.state.LoadState;
import app.ui.binding.ServiceHolder;
import kotlin.collections.CollectionsKt;
import by.renvitro.iptv.beans.Movie;
import iptv.service.ApiResult;
import iptv.service.ApiRequest;
import iptv.service.BlockService;

import java.util.List;

public final class PlayerViewModel extends ApiViewModel<List<ChannelGroup>> {
  /**
   * Holds the latest url to play. It is set either by a loadUrl reply or directly by selectStream.
   */
  public final MutableLiveData<String> urlData = new MutableLiveData<>();
  /**
   * Receives errors from EPG search and from url loading. Url errors with reason NO_MONEY go to
   * the base class's error instead.
   */
  public final MutableLiveData<BlockInfo> errorData = new MutableLiveData<>();
  /**
   * The load state for EPG list requests, kept apart from the base class's loadState.
   */
  public final MutableLiveData<LoadState> stateData = new MutableLiveData<>();
  public final MutableLiveData<List<Epg>> epgsData = new MutableLiveData<>();
  public final MutableLiveData<Epg> currentEpgData = new MutableLiveData<>();
  /**
   * Starts as FALSE. startReboot sets it to TRUE, and cancelReboot or onCleared set it back to
   * FALSE.
   */
  public final MutableLiveData<Boolean> rebootPending = new MutableLiveData<>(Boolean.FALSE);
  /**
   * Seconds left, written on each tick by RebootTimer.
   */
  public final MutableLiveData<Integer> rebootCountdown = new MutableLiveData<>();
  /**
   * The last EPG-list request. The next loadEpgs call interrupts its thread.
   */
  public ApiRequest<?> currentRequest;
  public boolean loading;
  public ApiRequest<?> epgRequest;
  /**
   * Only the request stored here may publish a url. null means no pending reply is wanted.
   */
  public ApiRequest<?> urlRequest;
  public CountDownTimer countDownTimer;

  public PlayerViewModel(Application application) {
    super(application);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
  }

  @Override
  public ApiResult<List<ChannelGroup>> createCall() {
    return this.api.getChannels();
  }

  public final LiveData<LoadState> getState() {
    return this.stateData;
  }

  /**
   * Publishes LOADING, interrupts the thread of any previous list request, then starts getEpgDay
   * for the channel and time and stores it as currentRequest. An error publishes an empty list
   * with ERROR, and success publishes COMPLETE and then the list. Unlike loadUrl, the callbacks do
   * not check whether they belong to the latest request.
   */
  public final void loadEpgs(final Channel request, final long time) {
    this.loading = false;
    this.stateData.setValue(LoadState.LOADING);
    final ApiRequest<?> currentRequest = this.currentRequest;
    // Both null checks let the first call, or a request without a thread, pass without
    // interrupting anything.
    if (currentRequest != null) {
      final Thread thread = currentRequest.thread;
      if (thread != null) {
        thread.interrupt();
      }
    }
    Object started;
    // A null channel starts no request, and currentRequest keeps pointing at the interrupted older
    // one.
    if (request == null) {
      started = null;
    }
    else {
      final ApiRequest<List<Epg>> epgsRequest = new ApiRequest<List<Epg>>() {
        @Override
        public ApiResult<List<Epg>> createCall() {
          return PlayerViewModel.this.api.getEpgDay(request, time);
        }
        
        @Override
        public void onError(final BlockInfo blockInfo) {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockInfo, "serverError");
          PlayerViewModel.this.epgsData.setValue(CollectionsKt.emptyList());
          PlayerViewModel.this.stateData.setValue(LoadState.ERROR);
        }
        
        @Override
        public void onSuccess(final List<Epg> list) {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "epgs");
          PlayerViewModel.this.stateData.setValue(LoadState.COMPLETE);
          PlayerViewModel.this.epgsData.setValue(list);
        }
      };
      epgsRequest.execute();
      // started stays null only when no request was launched, which selects the error path below.
      started = kotlin.Unit.INSTANCE;
      this.currentRequest = epgsRequest;
    }
    // No channel given: report an error with an empty list
    if (started == null) {
      this.stateData.setValue(LoadState.ERROR);
      this.epgsData.setValue(CollectionsKt.emptyList());
    }
  }

  @Override
  public void onCleared() {
    // Resets the flag and stops any countdown, so onFinish cannot run after the view model is
    // cleared.
    this.rebootPending.setValue(Boolean.FALSE);
    final CountDownTimer countDownTimer = this.countDownTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Interrupts any previous current-entry request and starts getEpgSingle for the channel and
   * time. Success publishes the entry. Any error publishes null, which clears the shown entry.
   */
  public final void loadCurrentEpg(final Channel request, final long time) {
    final ApiRequest<?> epgRequest = this.epgRequest;
    if (epgRequest != null) {
      final Thread thread = epgRequest.thread;
      if (thread != null) {
        thread.interrupt();
      }
    }
    final ApiRequest<Epg> currentEpgRequest = new ApiRequest<Epg>() {
      @Override
      public ApiResult<Epg> createCall() {
        return PlayerViewModel.this.api.getEpgSingle(request, time);
      }
      
      @Override
      public void onError(final BlockInfo blockInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockInfo, "s");
        PlayerViewModel.this.currentEpgData.setValue(null);
      }
      
      @Override
      public void onSuccess(final Epg epg) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epg, "epg");
        PlayerViewModel.this.currentEpgData.setValue(epg);
      }
    };
    currentEpgRequest.execute();
    this.epgRequest = currentEpgRequest;
  }

  /**
   * Marks a reboot as pending and cancels any running countdown. It then posts StartRebootRunnable
   * to the main looper only when sleepHours is above zero. With sleepHours at 0, rebootPending
   * still becomes TRUE but nothing is posted.
   */
  public final void startReboot() {
    this.rebootPending.setValue(Boolean.TRUE);
    final CountDownTimer countDownTimer = this.countDownTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    final BlockService blockService = ServiceHolder.api;
    // Requires ServiceHolder.api to be set. Otherwise this throws after rebootPending has
    // already been set to TRUE.
    if (blockService == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("api");
      throw null;
    }
    if (blockService.getSettings().sleepHours > 0) {
      // Posting defers StartRebootRunnable to the main thread's queue, after this method returns.
      new Handler(Looper.getMainLooper()).post(new StartRebootRunnable(this));
    }
  }

  /**
   * Clears the flag and stops the countdown. rebootCountdown keeps its last value.
   */
  public final void cancelReboot() {
    this.rebootPending.setValue(Boolean.FALSE);
    final CountDownTimer countDownTimer = this.countDownTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Only the latest request delivers its result, so a slow reply for an earlier channel is dropped.
   */
  public final void loadUrl(final Channel request, final long time, final String extra) {
    final ApiRequest<String> apiRequest = new ApiRequest<String>() {
      @Override
      public ApiResult<String> createCall() {
        return PlayerViewModel.this.api.getUrl(request, time, extra);
      }
      
      @Override
      public void onError(final BlockInfo blockInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockInfo, "serverError");
        // A reply from a request that is no longer urlRequest is dropped. The request may have
        // been replaced by a newer loadUrl or cleared by selectStream.
        if (PlayerViewModel.this.urlRequest != this) return;
        // NO_MONEY goes to the base class's error and loadState, the same outputs the tariff and
        // server callbacks use. Other reasons go only to errorData and leave loadState alone.
        if (blockInfo.reason == BlockReason.NO_MONEY) {
          PlayerViewModel.this.error.setValue(blockInfo);
          PlayerViewModel.this.loadState.setValue(LoadState.ERROR);
        }
        else {
          PlayerViewModel.this.errorData.setValue(blockInfo);
        }
      }
      
      @Override
      public void onSuccess(final String s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
        if (PlayerViewModel.this.urlRequest != this) return;
        PlayerViewModel.this.urlData.setValue(s);
      }
    };
    // Assigned before execute, so the request is already current when any reply arrives.
    this.urlRequest = apiRequest;
    apiRequest.execute();
  }

  /**
   * Publishes a movie url directly, with no request. For example, useOriginal true with a
   * non-empty original url publishes getOriginalUrl. useOriginal true with an empty one falls back
   * to getUrl.
   */
  public final void selectStream(final Movie movie, final boolean useOriginal) {
    MutableLiveData<String> liveTextData;
    String url;
    // TextUtils.isEmpty counts null as empty too, so a missing original url also falls back.
    if (useOriginal && !TextUtils.isEmpty(movie.getOriginalUrl())) {
      liveTextData = this.urlData;
      url = movie.getOriginalUrl();
    }
    else {
      liveTextData = this.urlData;
      url = movie.getUrl();
    }
    // a channel's reply still on its way no longer replaces the movie
    this.urlRequest = null;
    liveTextData.setValue(url);
  }
}
