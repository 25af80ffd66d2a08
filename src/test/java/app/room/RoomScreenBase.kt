package app.room

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livedata2.RoomMemberListFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.find
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.rennefen.RoomUserProfileFragment
import app.ui.binding.RoomUserProfileBinding
import com.telvilia.selmeria.module.room.ChatRoomFragment
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import org.junit.After
import org.junit.Before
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

    /** The screens the test opened, finished after it: left open, they would take the next test's open-room events. */
    private val opened = mutableListOf<Activity>()

    @Before
    fun track() = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    @After
    fun leave() {
        RoomState.roomStore.roomState.roomId?.let { RoomState.roomStore.leaveRoom(0, 0L, it) }
        screen?.get()?.finish()
        screen?.pause()?.stop()?.destroy()
        idle()
        LoginRepository.getInstance().logout(false)
        opened.forEach { it.finish() }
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

    /** Signs up [number] as [name] and opens room [roomId] from its link; the room screen, once entered. */
    protected fun enter(number: String, name: String, roomId: (Long) -> String): Pair<FragmentActivity, String> {
        val main = user(number, name)
        val id = roomId(LocalUserRepository.getCurrentUid()!!)
        val room = openLink(main, "vgo://view?type=room&id=$id")
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == id }
        return room to id
    }

    /** Opens the member list and, from [name]'s row, the member's card, once it shows the member. */
    protected fun FragmentActivity.card(name: String): RoomUserProfileBinding {
        page<ChatRoomFragment>()!!.binding!!.layoutRoomBottom!!.bottomContainer!!.performClick()
        idle()
        val list = page<RoomMemberListFragment>()!!.dialog!!.window!!.decorView
        val label = { find(list) { (it as? TextView)?.text == name } }
        waitFor("$name in the member list") { label() != null }
        var row = label()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // the member's name beside the avatar, not on it
        check(find(row) { it.id == com.telvilia.vgo.R.id.room_user_avatar }!!.right <= label()!!.left) { "$name on its avatar" }
        find(row) { it.hasOnClickListeners() }!!.performClick()
        idle()
        val card = pages().filterIsInstance<RoomUserProfileFragment>().last { it.isAdded }.binding!!
        waitFor("$name's card") { card.nameText.text == name }
        return card
    }
}
