package common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class EnterKeyListener implements View.OnKeyListener {
    public final EditText editText;

    public EnterKeyListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        EditText editText = this.editText;
        boolean handled = false;
        // Key code 23 is the D-pad centre key and action 0 is ACTION_DOWN. Action 6 is
        // IME_ACTION_DONE, so a remote press takes the same path as the keyboard's Done.
        if (keyEvent.getAction() == 0 && keyCode == 23) {
            editText.onEditorAction(6);
            handled = true;
        }
        return handled;
    }
}
