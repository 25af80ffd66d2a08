package app.room

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.login.LoginRepository
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import roomstate.RoomState

/** The room tests' room screen: opened as Android opens it, and left and closed after each test. */
abstract class RoomScreenBase {

    /** The room screen open, closed after the test as Android closes a finished one. */
    protected var screen: ActivityController<FragmentActivity>? = null

    @After
    fun leave() {
        RoomState.roomStore.roomState.roomId?.let { RoomState.roomStore.leaveRoom(0, 0L, it) }
        screen?.get()?.finish()
        screen?.pause()?.stop()?.destroy()
        idle()
        LoginRepository.getInstance().logout(false)
    }

    /** The room screen [from] started, opened as Android opens it. */
    protected fun roomScreen(from: FragmentActivity): FragmentActivity {
        waitFor("the room screen") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().also { screen = it }.get()
    }

    /** Signs up [number] as [name] (mic allowed); the main screen. */
    protected fun user(number: String, name: String): FragmentActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return signIn(number, name)
    }

    /** Opens [link] in the app as Android hands a link to its running main screen; the room screen it opens. */
    protected fun openLink(main: FragmentActivity, link: String): FragmentActivity {
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        return roomScreen(main)
    }
}
