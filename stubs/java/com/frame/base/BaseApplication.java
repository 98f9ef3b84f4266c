// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Application base of the app (MyApplication extends it). Keeps the application context for the
 * context-free helpers (ToastUtils) and the last created or resumed activity for the helpers that
 * need one (PermissionUtils).
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }
}
