package app.update;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final UpdateViewModel viewModel;

    public RefreshRunnable(UpdateViewModel updateViewModel, int i) {
        this.kind = i;
        this.viewModel = updateViewModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                UpdateViewModel updateViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(updateViewModel, "this$0");
                updateViewModel.downloadNext();
                return;
            case 1:
                UpdateViewModel updateViewModel2 = this.viewModel;
                Intrinsics.checkNotNullParameter(updateViewModel2, "this$0");
                updateViewModel2.downloadNext();
                return;
            default:
                UpdateViewModel updateViewModel3 = this.viewModel;
                Intrinsics.checkNotNullParameter(updateViewModel3, "this$0");
                updateViewModel3.downloadNext();
                return;
        }
    }
}
