/*
 * Builds a single-line text input dialog. Done, Search or Enter submits non-empty text to an
 * InputListener, and the remote's centre key acts like Done through EnterKeyListener.
 */
package common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import xyz.teleprovider.iptv.R;

public class InputDialog {

    public interface InputListener {
        void onSubmit(String str);
    }

	public static AlertDialog showInputDialog(Context context, int titleRes, InputListener inputListener) {
        String string;
		// A titleRes of 0 or below means the dialog has no title.
		if(titleRes > 0) {
			string = context.getString(titleRes);
		} else {
			string = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View inflate = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_input, null);
		final EditText editText = (EditText) inflate.findViewById(R.id.text);
		if (!TextUtils.isEmpty(string)) {
			builder.setTitle(string);
		}
		builder.setView(inflate);
		editText.setSingleLine();
		editText.setText((CharSequence) null);
		editText.setShowSoftInputOnFocus(true);
		builder.setCancelable(true);
		// The dialog is created but not shown, so the caller must call show() on the returned
		// dialog.
		AlertDialog create = builder.create();
		// 6 is EditorInfo.IME_ACTION_DONE, the action that both listeners below respond to.
		editText.setImeOptions(6);
		editText.setOnEditorActionListener(new SubmitEditorActionListener(create, editText, inputListener));
		editText.setOnKeyListener(new EnterKeyListener(editText));
		return create;
	}
}
