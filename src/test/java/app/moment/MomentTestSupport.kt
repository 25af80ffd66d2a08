package app.moment

import android.os.Looper
import app.moment.MomentTestSupport.page
import app.moment.publish.PublishThresholdRepository
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.moment.topic.TopicListAdapter
import com.telvilia.vgo.AppStart
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The moments jobs' way through the app: a phone sign-in as PhoneSignInTest runs it, screens, taps and texts. */
object MomentTestSupport {

    /** Lets the main looper run while the app's background work and the stand-in answer, until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The storage (OSS) host comes with the config after sign-in; the app takes it when reopened: answers the reopened main screen. */
    fun reopenWithStorageHost(): FragmentActivity {
        idle(6)
        waitFor("config") { app.config2.AppConfigHolder.configMap.containsKey("oss_endpoint_host_map") }
        val main = Robolectric.buildActivity(com.telvilia.vgo.MainActivity::class.java).setup().get()
        waitFor("storage host") { app.util2.AppPreferences.instance!!.getString("fastest_oss_endpoint_host") != null }
        return main
    }

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)

    inline fun <reified T : Fragment> FragmentActivity.page(): T? = pages().filterIsInstance<T>().firstOrNull()

    fun FragmentActivity.pages(): List<Fragment> = supportFragmentManager.fragments.flatMap(::all)

    /** The texts a user sees on [view]. */
    fun texts(view: View): List<String> = AppStart.texts(view)

    /** The activity the app started from [from], created as Android creates it. */
    fun next(from: FragmentActivity): FragmentActivity {
        waitFor("next screen") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Taps the button labelled [text] of the dialogs on screen, the newest first. */
    fun tapDialog(text: String) {
        var view: View? = ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.firstNotNullOfOrNull { dialog ->
            find(dialog.window!!.decorView) { it is android.widget.TextView && it.text.toString() == text && it.isShown }
        }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** Signs [number] up through the login entry, the captcha page, its SMS code and the profile, as [name]. */
    fun signIn(number: String, name: String): FragmentActivity = app.account.Steps.signUp(number, "secret123", name)
}

/** Opens the post screen from the moments tab's post button. */
fun openPostScreen(main: FragmentActivity): FragmentActivity {
    // The button opens the post screen once the stand-in has answered who may publish.
    MomentTestSupport.waitFor("the publish threshold") { PublishThresholdRepository.canPublish() }
    main.page<app.moment5.MomentCenterFragment>()!!.binding!!.fabCreateMoment.performClick()
    return MomentTestSupport.next(main)
}

/** Picks the hot topic [name] in the post screen's topic picker. */
fun pickTopic(post: FragmentActivity, name: String) {
    post.page<app.moment6.MomentPostFragment>()!!.binding!!.llTopic.performClick()
    MomentTestSupport.idle(2)
    val picker = post.page<app.moment.topic.TopicTabsFragment>()!!
    val hot = MomentTestSupport.find(picker.binding!!.root) { it is RecyclerView && it.adapter is TopicListAdapter && it.isShown } as RecyclerView
    MomentTestSupport.waitFor("the hot topics") { hot.childCount == 5 }
    (0 until hot.childCount).map { hot.getChildAt(it) }.first { name in MomentTestSupport.texts(it) }
        .findViewById<View>(com.telvilia.vgo.R.id.iv_topic_delete)!!.performClick()
    MomentTestSupport.idle()
    picker.binding!!.actionText.performClick()
    MomentTestSupport.idle()
}

/** Types [text] on the post screen and sends it, confirming the rules dialog. */
fun send(post: FragmentActivity, text: String) {
    val screen = post.page<app.moment6.MomentPostFragment>()!!.binding!!
    screen.etContent.setText(text)
    MomentTestSupport.idle()
    screen.topBar.textButtonEnd.performClick()
    MomentTestSupport.idle()
    MomentTestSupport.tapDialog("OK")
}

/** The texts of each moment the list fragment [T] shows, first row first. */
inline fun <reified T : com.telvilia.vgo.module.profiler.moments.UserMomentListFragment> FragmentActivity.momentRows(): List<List<String>> {
    val list = page<T>()!!.binding!!.recyclerView
    return (0 until list.childCount).map { MomentTestSupport.texts(list.getChildAt(it)) }
}
