/*
 * Tests AppUtils helpers: calculateCacheSize over files planted in a cleaned cache and files
 * directory, and formatSignedNumber, formatCompactCount and stripZeroValue on fixed inputs. setUp
 * installs an unstarted MyApplication with a base context as AppUtils.appContext, so the planted
 * files sit in the directories the size calculation reads. file() writes zero-filled files of a
 * given size, backdated by ageDays.
 */
package app.util2

import android.app.Application
import android.content.ContextWrapper
import com.telvilia.vgo.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilsTest {
    private lateinit var cache: File
    private lateinit var files: File

    @Before
    fun setUp() {
        // MyApplication is not booted here; it only needs a base context for cacheDir/filesDir.
        val app = MyApplication()
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }
            .set(app, RuntimeEnvironment.getApplication())
        AppUtils.appContext = app
        cache = app.cacheDir.apply { listFiles()?.forEach { it.deleteRecursively() } }
        files = app.filesDir.apply { listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun file(parent: File, name: String, size: Int, ageDays: Int = 0) =
        File(parent, name).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(size))
            setLastModified(System.currentTimeMillis() - ageDays * 24L * 3600 * 1000)
        }

    /**
     * Passes the retained names, cache/http as the first path set and files/xlog as the second; no
     * file is planted under cache/http here.
     */
    private fun size(deleteAll: Boolean, retain: HashSet<String> = hashSetOf()) =
        AppUtils.calculateCacheSize(
            retain, hashSetOf(File(cache, "http").absolutePath),
            hashSetOf(File(files, "xlog").absolutePath), deleteAll
        )

    @Test
    fun cacheSizeCountsUnlistedFilesAndOnlyOldFilesOfPrunedPaths() {
        file(files, "top.bin", 2048)
        file(files, "keep.bin", 8192)
        file(files, "xlog/old.log", 1024, ageDays = 31)
        file(files, "xlog/recent.log", 4096, ageDays = 29)
        file(cache, "img/a.jpg", 1024)
        // keep.bin retained, recent.log inside the 30-day window: 2048 + 1024 + 1024.
        assertEquals("4 KB", size(false, hashSetOf("keep.bin")))
        // Cleaned recently: only the old log still counts.
        assertEquals("1 KB", size(true, hashSetOf("keep.bin")))
    }

    @Test
    fun cacheSizeSwitchesToMbAndRoundsDown() {
        // 1,048,575 bytes is one short of 1 MB, so it stays in KB: 1023.999… is cut to 1023.99,
        // not rounded to 1024.
        file(files, "a.bin", 1_048_575)
        assertEquals("1023.99 KB", size(false))
        // Rewriting the same file to 1,572,864 bytes, which is 1.5 × 1,048,576, switches the unit
        // to MB.
        file(files, "a.bin", 1_572_864)
        assertEquals("1.5 MB", size(false))
    }

    @Test
    fun signedNumbersDropZeroFractionsAndKeepTwoDecimalsOtherwise() {
        // A zero fraction is dropped, and "+" is added to positives only when the flag is true;
        // negatives keep "-" either way.
        assertEquals("+5", AppUtils.formatSignedNumber(BigDecimal("5.00"), true))
        assertEquals("5", AppUtils.formatSignedNumber(BigDecimal("5"), false))
        assertEquals("-3", AppUtils.formatSignedNumber(BigDecimal("-3.0"), true))
        assertEquals("0", AppUtils.formatSignedNumber(BigDecimal("0.000"), false))
        // A non-zero fraction is padded to two places, so 1.5 becomes 1.50.
        assertEquals("+1.50", AppUtils.formatSignedNumber(BigDecimal("1.5"), true))
        assertEquals("-0.25", AppUtils.formatSignedNumber(BigDecimal("-0.25"), false))
    }

    @Test
    fun compactCountsUseKAndMFromTheirThresholds() {
        // Below 1000 the count is printed as is; from 1000 it is scaled and shown with two
        // decimals, so 1,234,567 becomes 1.23M.
        assertEquals("999", AppUtils.formatCompactCount(999))
        assertEquals("1.00K", AppUtils.formatCompactCount(1000))
        assertEquals("1.50K", AppUtils.formatCompactCount(1500))
        assertEquals("1.23M", AppUtils.formatCompactCount(1_234_567))
    }

    @Test
    fun zeroOnlyStringsAreBlanked() {
        assertEquals("", AppUtils.stripZeroValue(null))
        // Both null and "-00" become empty, while "0.0" is returned as given.
        assertEquals("", AppUtils.stripZeroValue("-00"))
        assertEquals("0.0", AppUtils.stripZeroValue("0.0"))
        assertEquals("12", AppUtils.stripZeroValue("12"))
    }
}
