/*
 * Lazily creates one FirebaseAnalytics instance on the first request. A volatile field with
 * double-checked locking makes concurrent callers share that same instance.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {

  @Volatile
  private var analytics: FirebaseAnalytics? = null
  private val lock = Any()

  fun getAnalytics(): FirebaseAnalytics {
    if (analytics == null) {
      synchronized(lock) {
        if (analytics == null) {
          val app = android.support.v4.media.session.a_2.d()
          analytics = FirebaseAnalytics.getInstance(app.applicationContext)
        }
      }
    }
    return analytics!!
  }
}
