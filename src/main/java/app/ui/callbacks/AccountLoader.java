/*
 * A no-argument Kotlin function that, when invoked, asks the activity's api to log in with the
 * stored login and password, passing true as the third argument. It returns that call's result
 * unchanged.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import by.renvitro.iptv.ui.main.MainActivity;

public final class AccountLoader extends Lambda implements Function0 {
  public final MainActivity activity;
  public final String login;
  public final String password;

  public AccountLoader(MainActivity activity, String login, String password) {
    // Arity 0 matches Function0, whose invoke takes no arguments.
    super(0);
    this.activity = activity;
    this.login = login;
    this.password = password;
  }

  @Override
  public Object invoke() {
    return this.activity.api.login(this.login, this.password, true);
  }
}
