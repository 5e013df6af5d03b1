/*
 * A server-switch request for PlayerViewModel. createCall asks the api to set the server to
 * recordId, and the request then reports back through onError or onSuccess. An error sets
 * loadState to ERROR and publishes the BlockInfo on error. Success marks loading COMPLETE and
 * starts StartActivity from the application.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.settings.BlockInfo;
import app.state.LoadState;
import by.renvitro.iptv.ui.StartActivity;
import iptv.service.ApiResult;
import iptv.service.ApiRequest;

public final class ActivateAndLaunchCallback extends ApiRequest {
  public final PlayerViewModel viewModel;
  public final int recordId;

  public ActivateAndLaunchCallback(PlayerViewModel viewModel, int recordId) {
    this.viewModel = viewModel;
    this.recordId = recordId;
  }

  @Override
  public ApiResult createCall() {
    return this.viewModel.api.setServer(this.recordId);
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
    // The Boolean in the reply is unboxed but not used, so any successful reply counts as
    // complete.
    this.viewModel.loadState.setValue(LoadState.COMPLETE);
    // A new task is needed when starting from an application context
    Intent intent = new Intent(this.viewModel.getApplication(), StartActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.viewModel.getApplication().startActivity(intent);
  }
}
