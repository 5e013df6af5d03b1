package common;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public final class EnterKeyListener implements View.OnKeyListener {
    public final EditText editText;

    public EnterKeyListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // A press of the remote's centre key takes the same path as the keyboard's Done.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            handled = true;
        }
        return handled;
    }
}
