package app.ui.callbacks;

import android.view.View;

import by.renvitro.iptv.ui.main.MainActivity;

import ui.binding.PlayerBindingBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable posted for MainActivity. Modes 0 and 1 run the info bounce animation, and every other
 * mode hides binding.info.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch (mode) {
            case 0:
            case 1:
                activity.animateInfoBounce();
                break;
            // Any other mode, including negative ones, hides binding.info. Throws if binding is
            // not set yet, so the hiding modes must not run before the activity assigns binding.
            default:
                PlayerBindingBase binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View info = binding.info;
                Intrinsics.checkNotNullExpressionValue(info, "binding.info");
                info.setVisibility(View.GONE);
                break;
        }
    }
}
