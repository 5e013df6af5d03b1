package app.update;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final UpdateViewModel viewModel;

    public RefreshRunnable(UpdateViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /** Every kind downloads the next file. */
    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.downloadNext();
    }
}
