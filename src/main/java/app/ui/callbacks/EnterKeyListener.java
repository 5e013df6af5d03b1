package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import common.UiHelper;
import by.renvitro.iptv.ui.main.MainActivity;

/**
 * Behaves the same as DpadCenterKeyListener: keycode 23 opens the keyboard, and the event is never
 * consumed.
 */
public final class EnterKeyListener implements View.OnKeyListener {
  public static final EnterKeyListener INSTANCE = new EnterKeyListener();
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    MainActivity.Companion companion = MainActivity.companion;
    if (keyCode == 23) {
      kotlin.jvm.internal.Intrinsics.checkNotNull(view);
      UiHelper.showKeyboard(view);
    }
    return false;
  }
}
