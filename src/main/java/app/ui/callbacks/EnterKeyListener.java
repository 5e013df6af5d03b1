package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import common.UiHelper;

/**
 * Behaves the same as DpadCenterKeyListener: the centre key opens the keyboard, and the event is never
 * consumed.
 */
public final class EnterKeyListener implements View.OnKeyListener {
  public static final EnterKeyListener INSTANCE = new EnterKeyListener();
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      kotlin.jvm.internal.Intrinsics.checkNotNull(view);
      UiHelper.showKeyboard(view);
    }
    return false;
  }
}
