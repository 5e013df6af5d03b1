/*
 * A one-argument callback that takes a Settings value, which it only null-checks. It wipes the
 * private "app" shared preferences and stores the login and password typed in the dialog. It then
 * shows a styled "Login changed" toast, closes the dialog and starts StartActivity.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.movies2.AppUtils;
import app.settings.Settings;
import by.renvitro.iptv.ui.StartActivity;
import by.renvitro.iptv.ui.main.MainActivity;
import ui.binding.LoginBindingBase;

import xyz.teleprovider.iptv.R;

public final class LoginChangeHandler extends Lambda implements Function1 {
  public final MainActivity activity;
  public final LoginBindingBase binding;
  public final androidx.appcompat.app.AlertDialog dialog;

  public LoginChangeHandler(MainActivity activity, LoginBindingBase binding, androidx.appcompat.app.AlertDialog dialog) {
    super(1);
    this.activity = activity;
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public Object invoke(Object obj) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Settings) obj, "it");
    // Clears every entry in the "app" preferences before the new credentials are saved. apply
    // writes the change in the background.
    this.activity.getApplicationContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit().clear().apply();
    // The credentials are read from the dialog's text fields, not from the Settings value.
    AppUtils.saveLogin(this.activity, this.binding.loginField.getText().toString());
    AppUtils.savePassword(this.activity, this.binding.passwordField.getText().toString());
    Context context = this.activity;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Login changed", "text");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    // Styled toast: panel background, white bold centered text
    Toast toast = Toast.makeText(context, "Login changed", Toast.LENGTH_SHORT);
    // getView may return null on newer Android releases. In that case the styling is skipped and a
    // plain toast is still shown.
    View toastView = toast.getView();
    if (toastView != null) {
      toastView.setBackgroundResource(R.drawable.bg_panel);
    }
    if (toastView != null) {
      // android.R.id.message is the platform text view in the default toast layout. The null check
      // covers layouts without it.
      TextView messageView = (TextView) toastView.findViewById(android.R.id.message);
      if (messageView != null) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding);
        messageView.setPadding(padding, 0, padding, 0);
        messageView.setTextColor(Color.WHITE);
        messageView.setTypeface(null, Typeface.BOLD);
        messageView.setGravity(Gravity.CENTER);
        // A zero radius and colour remove any text shadow.
        messageView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
      }
    }
    toast.show();
    this.dialog.dismiss();
    // It starts from the activity context, so no NEW_TASK flag is needed, unlike the
    // application-context launch in ActivateAndLaunchCallback.
    this.activity.startActivity(new Intent(this.activity, StartActivity.class));
    // Function1 must return a value, so Unit is returned.
    return kotlin.Unit.INSTANCE;
  }
}
