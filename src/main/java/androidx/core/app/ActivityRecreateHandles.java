/*
 * Resolves, once when the class loads, the hidden ActivityThread class plus private Activity
 * fields and ActivityThread methods by reflection. Each lookup catches its own failure, so one
 * that fails leaves only its own handle null. queueOnStopIfNecessary uses the token and
 * main-thread fields to post work at the front of the main looper's queue.
 * ActivityRecreateCallbacks calls it from onActivityPaused, and the static handles are shared by
 * every caller.
 */
package androidx.core.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflective handles used to recreate an activity on API 26-27 without a visible flash (the
 * app's copy of AndroidX core's ActivityRecreator): [mainThreadField] Activity.mMainThread, [tokenField] Activity.mToken,
 * [performStopActivity3ParamsMethod]/[performStopActivity2ParamsMethod] ActivityThread.performStopActivity with three/two parameters, [requestRelaunchActivityMethod]
 * ActivityThread.requestRelaunchActivity (API 26-27 only), [mainHandler] the main-thread handler.
 */
public final class ActivityRecreateHandles {
    private static final String LOG_TAG = "ActivityRecreator";

    /**
     * The method handles below receive this value, and static fields initialize in textual order.
     * Moving this line below them would pass null, and every method handle would then be null.
     */
    public static final Class<?> activityThreadClass = getActivityThreadClass();
    public static final Field mainThreadField = getMainThreadField();
    public static final Field tokenField = getTokenField();
    public static final Method performStopActivity3ParamsMethod = getPerformStopActivity3Params(activityThreadClass);
    public static final Method performStopActivity2ParamsMethod = getPerformStopActivity2Params(activityThreadClass);
    public static final Method requestRelaunchActivityMethod = getRequestRelaunchActivityMethod(activityThreadClass);
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActivityRecreateHandles() {
    }

    /**
     * Posts the stop of [activity] to the front of the main queue when it is the instance being
     * recreated (same token and hash), so that it stops before the relaunch; true when posted.
     */
    public static boolean queueOnStopIfNecessary(Object currentlyRecreatingToken, int currentlyRecreatingHashCode,
                                                 Activity activity) {
        try {
            // A null tokenField throws NullPointerException here, which the catch below turns into
            // false.
            final Object token = tokenField.get(activity);
            // The token is compared by reference and must match along with the hash. Either
            // mismatch means this paused activity is not the recorded one, so nothing is posted.
            if (token != currentlyRecreatingToken || activity.hashCode() != currentlyRecreatingHashCode) {
                return false;
            }
            final Object activityThread = mainThreadField.get(activity);
            // Front of the queue, so this runs before any message already waiting on the main
            // thread.
            mainHandler.postAtFrontOfQueue(new com.google.common.util.concurrent.d_2(activityThread, 21, token));
            return true;
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Exception while fetching field values", t);
            return false;
        }
    }

    private static Method getPerformStopActivity3Params(Class<?> activityThreadClass) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            // The exact parameter list must exist; otherwise this handle is null.
            Method performStop = activityThreadClass.getDeclaredMethod("performStopActivity",
                    IBinder.class, boolean.class, String.class);
            performStop.setAccessible(true);
            return performStop;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method getPerformStopActivity2Params(Class<?> activityThreadClass) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            // Looked up independently of the three-parameter variant, so both, either or neither
            // may resolve.
            Method performStop = activityThreadClass.getDeclaredMethod("performStopActivity",
                    IBinder.class, boolean.class);
            performStop.setAccessible(true);
            return performStop;
        } catch (Throwable t) {
            return null;
        }
    }

    private static boolean needsRelaunchCall() {
        // On any other API level the relaunch handle is never looked up and stays null.
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    private static Method getRequestRelaunchActivityMethod(Class<?> activityThreadClass) {
        if (!needsRelaunchCall() || activityThreadClass == null) {
            return null;
        }
        try {
            // All nine parameter types must match exactly, or the handle is null.
            Method relaunch = activityThreadClass.getDeclaredMethod("requestRelaunchActivity",
                    IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class);
            relaunch.setAccessible(true);
            return relaunch;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field getMainThreadField() {
        try {
            Field mainThreadField = Activity.class.getDeclaredField("mMainThread");
            mainThreadField.setAccessible(true);
            return mainThreadField;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field getTokenField() {
        try {
            Field tokenField = Activity.class.getDeclaredField("mToken");
            tokenField.setAccessible(true);
            return tokenField;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * When this class cannot be loaded, all three method handles are null.
     */
    private static Class<?> getActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }
}
