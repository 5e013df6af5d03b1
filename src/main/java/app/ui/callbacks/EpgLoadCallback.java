package app.ui.callbacks;

import app.settings.BlockInfo;
import app.settings.Channel;
import app.state.LoadState;
import iptv.service.ApiResult;
import iptv.service.ApiRequest;

import java.util.List;

/**
 * Loads the EPG list of a channel whose titles match title into the view model. Unlike loadEpgs, an error
 * leaves epgsData as it was and also reports the BlockInfo through errorData.
 */
public final class EpgLoadCallback extends ApiRequest {
  public final PlayerViewModel viewModel;
  public final String title;
  public final Channel request;

  public EpgLoadCallback(PlayerViewModel viewModel, Channel channel, String title) {
    this.viewModel = viewModel;
    this.request = channel;
    this.title = title;
  }

  @Override
  public ApiResult createCall() {
    return this.viewModel.api.searchEpg(this.request, this.title);
  }

  @Override
  public void onError(BlockInfo blockInfo) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockInfo, "serverError");
    this.viewModel.errorData.setValue(blockInfo);
    this.viewModel.stateData.setValue(LoadState.ERROR);
  }

  @Override
  public void onSuccess(Object obj) {
    List epgs = (List) obj;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epgs, "epgs");
    this.viewModel.stateData.setValue(LoadState.COMPLETE);
    this.viewModel.epgsData.setValue(epgs);
  }
}
