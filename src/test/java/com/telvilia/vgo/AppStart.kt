package com.telvilia.vgo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start under Robolectric, its host here (README): the host's part and nothing more.
 * Robolectric creates the application the manifest names; this opens the launcher activity, lets
 * the main looper run, prints the screen that shows (the activity, its fragments and visible texts)
 * and draws it to target/screen.png. Not a test: the default test run does not pick it up.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val activity = launch()
        println(describe(activity))
        draw(activity, File("target/screen.png"))
    }

    companion object {
        /** Opens the launcher activity as Android does and runs the main looper for [seconds]. */
        fun launch(seconds: Long = 6): FragmentActivity {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
            val activity = Robolectric.buildActivity(type, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                .setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
            return activity
        }

        /** The activity, its fragments and the texts a user sees (on the screen), one per line. */
        fun describe(activity: FragmentActivity): String {
            val lines = mutableListOf("activity: " + activity.javaClass.name)
            activity.supportFragmentManager.fragments.forEach { lines += "fragment: " + it.javaClass.name }
            texts(activity.window.decorView).forEach { lines += "text: $it" }
            return lines.joinToString("\n")
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect()) -> listOf(view.text.toString())
            else -> emptyList()
        }

        fun draw(activity: FragmentActivity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // Robolectric draws no frames: a first draw starts the loaded pictures' fade-in (Fresco's, 300 ms), which
            // counts from its first frame; the screen is drawn again once it is over.
            root.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            bitmap.eraseColor(0)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
