/*
 * A stateless key listener shared through INSTANCE: the D-pad centre key on a view shows the soft
 * keyboard for that view. It returns false in every case, so the key event still reaches the
 * view's own handling.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import common.UiHelper;

public final class DpadCenterKeyListener implements View.OnKeyListener {
  public static final DpadCenterKeyListener INSTANCE;
  
  static {
    INSTANCE = new DpadCenterKeyListener();
  }
  
  @Override
  public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      kotlin.jvm.internal.Intrinsics.checkNotNull(view);
      UiHelper.showKeyboard(view);
    }
    return false;
  }
}
