/*
 * Runs ResetTask kind 7 against the real cache and files directories of a Robolectric application,
 * and checks which files survive and whether the "clear_cache_timestamp" preference is stamped.
 * Setup empties both directories and installs a fresh AppPreferences and AppUtils context. file()
 * then plants one-byte files with backdated modification times. With no stored timestamp, the run
 * deletes every planted file except a one-day-old log. With a timestamp 29 days old, it deletes
 * only the http cache entry and the 31-day log, and leaves the timestamp as it was.
 */
package app.room.state

import android.app.Application
import android.content.ContextWrapper
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.appbaseui.cache.BottomCacheDialog
import com.telvilia.vgo.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Kind 7: the storage cleaner run from the clear-cache dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetTaskTest {
    private lateinit var cache: File
    private lateinit var files: File
    private lateinit var prefs: AppPreferences

    @Before
    fun setUp() {
        val app = MyApplication()
        // Writing mBase by reflection gives the unstarted MyApplication a base context, so
        // cacheDir and filesDir resolve to the Robolectric application's directories.
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }
            .set(app, RuntimeEnvironment.getApplication())
        AppUtils.appContext = app
        prefs = AppPreferences(app)
        // The assertions read this instance, so the task's timestamp is only seen if it goes
        // through the shared AppPreferences.instance set here.
        AppPreferences.instance = prefs
        cache = app.cacheDir.apply { listFiles()?.forEach { it.deleteRecursively() } }
        files = app.filesDir.apply { listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun file(parent: File, name: String, ageDays: Int = 0) = File(parent, name).apply {
        parentFile!!.mkdirs()
        writeText("x")
        // The 24L makes the product a Long: 31 days is 2,678,400,000 ms, past Int's maximum.
        setLastModified(System.currentTimeMillis() - ageDays * 24L * 3600 * 1000)
    }

    @Test
    fun fullCleanWipesCachePrunesOldLogsAndStampsTime() {
        val http = file(cache, "http/r1")
        val img = file(cache, "img/a.jpg")
        val top = file(files, "top.bin")
        val oldLog = file(files, "xlog/old.log", ageDays = 31)
        val oldModel = file(files, "ml_models/m.bin", ageDays = 40)
        val newLog = file(files, "xlog/new.log", ageDays = 1)
        val before = System.currentTimeMillis()

        ResetTask(7, BottomCacheDialog()).run()

        listOf(http, img, top, oldLog, oldModel).forEach { assertFalse(it.path, it.exists()) }
        assertTrue(newLog.exists())
        assertTrue(prefs.getLong("clear_cache_timestamp") >= before)
    }

    @Test
    fun cleanWithinThirtyDaysKeepsUnlistedFilesAndTheTimestamp() {
        val stamp = System.currentTimeMillis() - 29L * 24 * 3600 * 1000
        prefs.putLong(stamp, "clear_cache_timestamp")
        val http = file(cache, "http/r1")
        val img = file(cache, "img/a.jpg")
        val top = file(files, "top.bin")
        val oldLog = file(files, "xlog/old.log", ageDays = 31)

        ResetTask(7, BottomCacheDialog()).run()

        assertFalse(http.exists())
        assertFalse(oldLog.exists())
        assertTrue(img.exists())
        assertTrue(top.exists())
        assertEquals(stamp, prefs.getLong("clear_cache_timestamp"))
    }
}
