/*
 * Wraps android.os.Trace sections and logs each section's elapsed time. Sections nest, and
 * endSection closes the most recently begun one.
 */
package app.util2

import android.os.SystemClock
import android.os.Trace
import app.log.LogUtil.debug
import java.util.Stack

object TraceUtils {

  private val sectionStack = Stack<Pair<String, Long>>()

  fun beginSection(sectionName: String) {
    debug("TraceUtils", "beginSection name:$sectionName")
    sectionStack.push(Pair(sectionName, SystemClock.elapsedRealtime()))
    Trace.beginSection(sectionName)
  }

  fun endSection() {
    Trace.endSection()
    // A stray endSection still ends a Trace section but logs nothing.
    if (sectionStack.size == 0) return
    val pair = sectionStack.pop()
    val sectionTimeMills = SystemClock.elapsedRealtime() - pair.second
    debug("TraceUtils", "endSection name:${pair.first} time:$sectionTimeMills")
  }
}
