/*
 * Base for anonymous lifecycle listeners that need only one or two activity events, such as
 * recordShownFragments, which overrides only onActivityCreated; registering it unchanged has no
 * effect.
 */
package by.renvitro.iptv.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Activity callbacks that do nothing unless overridden. */
public class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
