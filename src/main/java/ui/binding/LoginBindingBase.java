/*
 * Holds the four login screen views as final fields for the concrete binding, which looks them up
 * and passes them in. The local field count goes unchanged to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBindingBase extends ViewDataBinding {

	public static final int NO_FLAGS = 0;

	public final Button cancelButton;

	public final Button changeButton;

	public final EditText loginField;

	public final EditText passwordField;

	public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnCancel, Button btnChange, EditText login, EditText password) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelButton = btnCancel;
		this.changeButton = btnChange;
		this.loginField = login;
		this.passwordField = password;
	}
}
