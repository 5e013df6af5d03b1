/*
 * A tariff-change request for PlayerViewModel. createCall asks the api to set the tariff to
 * recordId. An error sets loadState to ERROR and publishes the BlockInfo on error. Success sets
 * COMPLETE and then calls load() on the view model.
 */
package app.ui.callbacks;

import app.settings.BlockInfo;
import app.state.LoadState;
import iptv.service.ApiResult;
import iptv.service.ApiRequest;

public final class ActivateCallback extends ApiRequest {
  public final PlayerViewModel viewModel;
  public final int recordId;

  public ActivateCallback(PlayerViewModel viewModel, int recordId) {
    this.viewModel = viewModel;
    this.recordId = recordId;
  }

  @Override
  public ApiResult createCall() {
    return this.viewModel.api.setTariff(this.recordId);
  }

  @Override
  public void onError(BlockInfo blockInfo) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockInfo, "e");
    this.viewModel.loadState.setValue(LoadState.ERROR);
    this.viewModel.error.setValue(blockInfo);
  }

  @Override
  public void onSuccess(Object obj) {
    ((Boolean) obj).booleanValue();
    this.viewModel.loadState.setValue(LoadState.COMPLETE);
    // load() runs only after loadState is already COMPLETE.
    this.viewModel.load();
  }
}
