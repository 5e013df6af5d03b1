/*
 * Abstract base for the login form binding: its constructor hands the root and observed-field
 * count to ViewDataBinding and keeps seven of the views it receives as public final fields.
 * mViewModel holds the model that the subclass's setViewModel writes and that its binding pass,
 * click handling and text watchers read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.LoginViewModel;

public abstract class LoginFormBindingBase extends ViewDataBinding {
    public static final int defaultId;
    public final TextView messageView;
    public final Button submitButton;
    public final EditText usernameField;
    public final Group formGroup;
    public final EditText passwordField;
    public final EditText hintField;
    public final ProgressBar progressBar;
    public LoginViewModel mViewModel;

    static {
        defaultId = 0;
    }

    /**
     * The guideline, image view, title and subtitle arguments are accepted but not stored.
     */
    public LoginFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView messageView, Button submitButton, EditText usernameField, Group formGroup, Guideline guideline, ImageView imageView, EditText passwordField, EditText hintField, ProgressBar progressBar, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.submitButton = submitButton;
        this.usernameField = usernameField;
        this.formGroup = formGroup;
        this.passwordField = passwordField;
        this.hintField = hintField;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
