package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated (the app's copy of AndroidX core's
 * ActivityRecreator.LifecycleCheckCallbacks): once the relaunch is queued ([currentlyRecreatingToken] holds the token),
 * a pause of the same instance queues its stop first; [currentlyRecreatingToken] is cleared when it is destroyed.
 */
public final class ActivityRecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    private Activity mActivity;
    private final int mRecreatingHashCode;
    private boolean mStarted = false;
    private boolean mDestroyed = false;
    private boolean mStopQueued = false;

    public ActivityRecreateCallbacks(Activity aboutToRecreate) {
        mActivity = aboutToRecreate;
        mRecreatingHashCode = mActivity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the instance being recreated has started once.
        if (mActivity == activity) {
            mStarted = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // On API 26-27 the old instance is destroyed before its pause arrives; it still has to stop.
        if (!mDestroyed || mStopQueued || mStarted) {
            return;
        }
        if (ActivityRecreateHandles.queueOnStopIfNecessary(currentlyRecreatingToken, mRecreatingHashCode, activity)) {
            mStopQueued = true;
            // The token is no longer needed once the stop is queued.
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivity == activity) {
            // The recreated activity is gone, so nothing is left to stop.
            mActivity = null;
            mDestroyed = true;
        }
    }
}
