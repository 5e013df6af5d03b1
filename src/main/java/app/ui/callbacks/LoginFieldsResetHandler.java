/*
 * An error callback for the login dialog that takes a BlockInfo. It shows the error dialog,
 * empties both the login and password fields, and moves focus to the cancel button.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Lambda;
import common.UiHelper;
import kotlin.jvm.functions.Function1;
import app.settings.BlockInfo;
import by.renvitro.iptv.ui.main.MainActivity;
import ui.binding.LoginBindingBase;

public final class LoginFieldsResetHandler extends Lambda implements Function1 {
  public final MainActivity activity;
  public final LoginBindingBase binding;

  public LoginFieldsResetHandler(MainActivity activity, LoginBindingBase binding) {
    super(1);
    this.activity = activity;
    this.binding = binding;
  }

  @Override
  public Object invoke(Object obj) {
    BlockInfo blockInfo = (BlockInfo) obj;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(blockInfo, "it");
    UiHelper.showErrorDialog(this.activity, blockInfo);
    this.binding.loginField.setText("");
    this.binding.passwordField.setText("");
    // Focus goes to the cancel button, not to the cleared login field.
    this.binding.cancelButton.requestFocus();
    return kotlin.Unit.INSTANCE;
  }
}
