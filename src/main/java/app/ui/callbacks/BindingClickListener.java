/*
 * One listener type serves two kinds of target, and the constructor picks which. With a dialog, a
 * click dismisses it. With a DetailBaseBinding, a click shows the list and hides the default and
 * play buttons. action records which constructor ran, and onClick switches on it and casts target
 * back.
 */
package app.ui.callbacks;

import android.view.View;

import ui.binding.DetailBaseBinding;

public final class BindingClickListener implements View.OnClickListener {
  /**
   * 0 means the dialog constructor ran and 1 means the binding constructor ran. Any value other
   * than 0 takes the binding branch.
   */
  public final int action;
  public final Object target;

  public BindingClickListener(final androidx.appcompat.app.AlertDialog dialog) {
    this.action = 0;
    this.target = dialog;
  }

  public BindingClickListener(final DetailBaseBinding binding) {
    this.action = 1;
    this.target = binding;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.action) {
      // Reached for action 1, where target holds the binding.
      default: {
        final DetailBaseBinding detailBaseBinding = (DetailBaseBinding)this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailBaseBinding, "$binding");
        // Show the list again and hide both buttons
        detailBaseBinding.listView.setVisibility(View.VISIBLE);
        detailBaseBinding.defaultButton.setVisibility(View.GONE);
        detailBaseBinding.playButton.setVisibility(View.GONE);
        return;
      }
      case 0: {
        final androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog)this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
        return;
      }
    }
  }
}
