/*
 * Reports memory figures in megabytes and logs each one at debug level. App figures come from the
 * JVM Runtime. System figures come from ActivityManager and need AppUtils.appContext. The first
 * access to the object runs its init block, which installs the AppUtils soft-reference sentinel
 * tied to the listeners in cachedReferences.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import app.log.LogUtil.debug
import java.lang.ref.SoftReference
import java.util.ArrayList

object MemoryUtils {

  val cachedReferences = ArrayList<LowMemoryListener>()

  init {
    // This reference is kept; when it is collected under memory pressure, AppUtils(3) notifies
    // cachedReferences.
    AppUtils.lowMemorySentinel = SoftReference(AppUtils(3))
  }

  fun getAppMemoryMb(): Float {
    val runtime = Runtime.getRuntime()
    val maxMemory = runtime.maxMemory()
    val totalMemory = runtime.totalMemory()
    val freeMemory = runtime.freeMemory()
    // The heap still obtainable is the unused part of the maximum plus the free space inside the
    // allocated heap. For example, max 256 MB, total 100 MB and free 20 MB give 256 - 100 + 20 =
    // 176 MB. Dividing by a Float keeps the fraction.
    val availableMemory = (maxMemory - totalMemory + freeMemory) / (1024 * 1024f)
    debug("MemoryUtils", "app max memory: ${maxMemory / (1024 * 1024f)}MB")
    debug("MemoryUtils", "app total memory: ${totalMemory / (1024 * 1024f)}MB")
    debug("MemoryUtils", "app free memory: ${freeMemory / (1024 * 1024f)}MB")
    debug("MemoryUtils", "app used memory: ${(totalMemory - freeMemory) / (1024 * 1024f)}MB")
    debug("MemoryUtils", "app available memory: ${availableMemory}MB")
    return availableMemory
  }

  fun getSystemAvailableMemory(): Float {
    val memoryInfo = ActivityManager.MemoryInfo()
    // Needs AppUtils.appContext to be set before either system memory call.
    val activityManager =
      AppUtils.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(memoryInfo)
    debug("MemoryUtils", "system total memory: ${memoryInfo.totalMem / (1024 * 1024f)}MB")
    // availMem is system-wide free memory in bytes, not the app's share, converted here to
    // megabytes.
    val availableMem = memoryInfo.availMem / (1024 * 1024f)
    debug("MemoryUtils", "system available memory: ${availableMem}MB")
    debug("MemoryUtils", "system is in low memory: ${memoryInfo.lowMemory}")
    return availableMem
  }

  fun getSystemTotalMemory(): Float {
    val memoryInfo = ActivityManager.MemoryInfo()
    val activityManager =
      AppUtils.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    activityManager.getMemoryInfo(memoryInfo)
    val totalMem = memoryInfo.totalMem / (1024 * 1024f)
    debug("MemoryUtils", "system total memory: ${totalMem}MB")
    return totalMem
  }
}
