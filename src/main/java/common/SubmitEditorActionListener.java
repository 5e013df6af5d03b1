package common;

import android.text.TextUtils;
import android.view.KeyEvent;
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
        AlertDialog dialog = this.dialog;
        EditText editText = this.editText;
        InputDialog.InputListener inputListener = this.listener;
        boolean handled = false;
        // Action 3 is IME_ACTION_SEARCH and 6 is IME_ACTION_DONE. Key code 66 is Enter on
        // ACTION_DOWN. keyEvent is null when the action comes from the keyboard rather than a key.
        if (actionId == 3 || actionId == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) {
            handled = true;
            // The dialog closes even for empty text. The listener is called only with non-empty
            // text and only when one was given.
            dialog.dismiss();
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text) && inputListener != null) {
                inputListener.onSubmit(text);
            }
        }
        return handled;
    }
}
