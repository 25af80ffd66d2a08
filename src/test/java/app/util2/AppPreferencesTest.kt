/*
 * Checks AppPreferences round trips. Values written through its put helpers are read back by a
 * second instance, through its prefs property, and straight from the SharedPreferences file named
 * AppPreferences.FILE_NAME. Absent keys give defaults, and string sets come back as copies.
 */
package app.util2

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesPutThroughHelpersAreReadBackByOtherReaders() {
        val writer = AppPreferences(context)
        // putLong and putInt take the value first and the key second, unlike putString and
        // putBoolean.
        writer.putLong(1234L, "clear_cache_timestamp")
        writer.putInt(2, "app_night_mode")
        writer.putString("cache_space_size", "1.5 MB")
        writer.putBoolean("flag", true)

        val reader = AppPreferences(context)
        assertEquals(1234L, reader.getLong("clear_cache_timestamp"))
        assertEquals(2, reader.prefs.getInt("app_night_mode", -1))
        val raw = context.getSharedPreferences(AppPreferences.FILE_NAME, Context.MODE_PRIVATE)
        assertEquals("1.5 MB", raw.getString("cache_space_size", null))
        assertEquals(true, raw.getBoolean("flag", false))
    }

    @Test
    fun missingValuesFallBackToDefaultsAndRemoveClears() {
        val prefs = AppPreferences(context)
        assertEquals(null, prefs.getString("absent"))
        // An absent long reads as 0, while getInt takes its default from the caller.
        assertEquals(0L, prefs.getLong("absent"))
        assertEquals(-1, prefs.getInt("absent", -1))
        prefs.putString("k", "v")
        prefs.remove("k")
        assertEquals(null, prefs.getString("k"))
    }

    @Test
    fun stringSetIsACopyUntilStoredBack() {
        val prefs = AppPreferences(context)
        prefs.putStringSet("ids", setOf("a"))
        val copy = prefs.getStringSet("ids")!!
        // Adding to the returned set leaves the stored one unchanged; "b" is stored only once
        // putStringSet is called with the changed set.
        copy.add("b")
        assertFalse(prefs.getStringSet("ids")!!.contains("b"))
        prefs.putStringSet("ids", copy)
        assertEquals(setOf("a", "b"), prefs.getStringSet("ids"))
    }
}
