/*
 * Tracks whether any of the app's activities is started. It publishes true when the count rises
 * from zero and false when it falls back to zero. It gets events only once it is registered as
 * activity lifecycle callbacks. Observers read one LiveData, which both public properties expose,
 * and getInstance hands out a single shared tracker.
 */
package app.util2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicInteger

class AppForegroundTracker : Application.ActivityLifecycleCallbacks {

  // Number of started activities; the app is in the foreground while it is above zero.
  private val startedActivityCount = AtomicInteger(0)

  private val appForegroundState = MutableLiveData<Boolean>()

  val isAppForeground = appForegroundState

  val foreground = appForegroundState

  override fun onActivityCreated(
    activity: Activity, savedInstanceState: Bundle?,
  ) {
  }

  override fun onActivityStarted(activity: Activity) {
    // A count at or below zero means the app is in the background, so the count is reset before
    // the first start posts true.
    if (startedActivityCount.get() <= 0) {
      startedActivityCount.set(0)
      appForegroundState.postValue(true)
    }
    startedActivityCount.addAndGet(1)
  }

  override fun onActivityResumed(
    activity: Activity,
  ) {
  }

  override fun onActivityPaused(
    activity: Activity,
  ) {
  }

  override fun onActivityStopped(activity: Activity) {
    // Only the stop that brings the count to zero or below reports the background state.
    if (startedActivityCount.addAndGet(-1) <= 0) {
      appForegroundState.postValue(false)
    }
  }

  override fun onActivitySaveInstanceState(
    activity: Activity,
    outState: Bundle,
  ) {
  }

  override fun onActivityDestroyed(
    activity: Activity,
  ) {
  }

  companion object {
    var instance: AppForegroundTracker? = null

    /** The shared tracker, created on first use (double-checked locking, as the app's other callers do). */
    @JvmName("obtainInstance")
    fun getInstance(): AppForegroundTracker {
      if (instance == null) {
        synchronized(AppForegroundTracker::class.java) {
          if (instance == null) {
            instance = AppForegroundTracker()
          }
        }
      }
      return instance!!
    }
  }
}
