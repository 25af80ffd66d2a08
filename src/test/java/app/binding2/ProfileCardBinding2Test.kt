/*
 * Checks the generated profile card binding from two sides: the room list adapter's view holder
 * binds views found in its own inflated card, and binding a card that lacks a view fails with a
 * message naming that view's id. Both tests run on a plain Application, so Fresco is set up by
 * hand before each one.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.home.roomlist.RoomListAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.telvilia.vgo.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileCardBinding2Test {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun initImages() {
        // The card's image views are drawee views, which the app sets up at start.
        Fresco.initialize(context)
    }

    @Test
    fun roomListAdapterBindsTheInflatedCard() {
        val holder = RoomListAdapter().onCreateViewHolder(FrameLayout(context), 0)
        val root = holder.binding.root
        // assertSame requires the same instance, not an equal one, so the binding field must come
        // from this holder's own root.
        assertSame(root.findViewById<View>(R.id.level_text), holder.binding.levelText)
        assertSame(root, holder.itemView)
    }

    @Test
    fun bindNamesTheMissingView() {
        val card = LayoutInflater.from(context).inflate(R.layout.profile_card, FrameLayout(context), false) as ViewGroup
        // Removing one view turns a complete card into one that the bind call cannot finish.
        card.removeView(card.findViewById(R.id.close_image))
        val e = assertThrows(NullPointerException::class.java) { ProfileCardBinding2.bind(card) }
        // endsWith matches the id's name whatever package prefix the message puts in front of it.
        assertTrue(e.message, e.message!!.endsWith("id/close_image"))
    }
}
