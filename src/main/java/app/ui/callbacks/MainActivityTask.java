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
        // Every branch stores the same activity, so only mode decides what run() does.
        switch (mode) {
            case 1:
                this.activity = activity;
                break;
            case 2:
                this.activity = activity;
                break;
            case 3:
                this.activity = activity;
                break;
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MainActivity this$0 = activity;
                MainActivity.Companion unused = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.animateInfoBounce();
                break;
            case 1:
                MainActivity this$01 = activity;
                MainActivity.Companion unused1 = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                this$01.animateInfoBounce();
                break;
            case 2:
                MainActivity this$02 = activity;
                MainActivity.Companion unused2 = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Throws if binding is not set yet, so the hiding modes must not run before the
                // activity assigns binding.
                PlayerBindingBase binding2 = this$02.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View info = binding2.info;
                Intrinsics.checkNotNullExpressionValue(info, "binding.info");
                // 8 is View.GONE, so the info view is removed from layout rather than just made
                // invisible.
                info.setVisibility(8);
                break;
            case 3:
                MainActivity this$03 = activity;
                MainActivity.Companion unused3 = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                PlayerBindingBase binding3 = this$03.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.info.setVisibility(8);
                break;
            // Any mode not listed above, including negative ones, hides binding.info.
            default:
                MainActivity this$04 = activity;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                PlayerBindingBase binding4 = this$04.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View info2 = binding4.info;
                Intrinsics.checkNotNullExpressionValue(info2, "binding.info");
                info2.setVisibility(8);
                break;
        }
    }
}
