/*
 * Reapplies the saved app language whenever the device configuration changes; low-memory events
 * are ignored.
 */
package app.util2

import android.content.ComponentCallbacks
import android.content.res.Configuration
import com.telvilia.vgo.MyApplication

class AppComponentCallbacks(private val application: MyApplication) : ComponentCallbacks {

  override fun onLowMemory() {

  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    // The returned context is discarded; only the side effects of wrapContext matter here.
    LocaleManager.wrapContext(application)
  }
}
