/*
 * Clears the fragment's dialog reference once the dialog is dismissed, so the fragment no longer
 * holds a finished dialog.
 */
package app.movies.dialogs;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VodFragment owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.dialog = null;
    }

    public DialogDismissListener(VodFragment owner) {
          this.owner = owner;
    }
}
