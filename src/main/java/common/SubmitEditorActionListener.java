/*
 * Editor action handler for the input dialog: on Search, Done or an Enter key press it dismisses
 * the dialog and passes the typed text to the listener.
 */
package common;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final AlertDialog dialog;
    public final EditText editText;
    public final InputDialog.InputListener listener;

    public SubmitEditorActionListener(AlertDialog dialog, EditText editText, InputDialog.InputListener inputListener) {
        this.dialog = dialog;
        this.editText = editText;
        this.listener = inputListener;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        InputDialog.InputListener inputListener = this.listener;
        boolean handled = false;
        // keyEvent is null when the action comes from the keyboard rather than a key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Any matching action dismisses the dialog, even when the text is empty. Enter counts
            // only on ACTION_DOWN, so its key-up returns false.
            handled = true;
            dialog.dismiss();
            String text = editText.getText().toString();
            // Empty text and a null listener both skip the callback without notice.
            if (!TextUtils.isEmpty(text) && inputListener != null) {
                inputListener.onSubmit(text);
            }
        }
        return handled;
    }
}
