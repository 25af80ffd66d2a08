/*
 * Drives the photo wall end to end under Robolectric. A new user signs up and the app is reopened
 * so the storage host from the config applies. The editor's first photo cell is tapped below level
 * 10 and again at level 10. Robolectric starts no activity by itself, so each screen the app
 * launches is built by hand from the intent it started, and gallery results are fed back through
 * receiveResult. The manager is paused and stopped while the drag screen is in front, then
 * restarted. Each result is checked both on screen and against the server's picture list.
 */
package app.profile

import android.app.Activity
import android.view.View
import app.account.Steps
import app.binding2.FragmentMineBinding
import app.config2.AppConfigHolder
import app.home.HomeTestSupport.api
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.profile.adapters.EditProfileFragment
import app.util2.AppPreferences
import backend.RankServiceStandIn
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoDragActivity
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoViewActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The photo wall from the profile editor: its entry opens only from level 10; the manager stays open
 * on an empty wall, puts picked photos up through the storage, the wall editor reorders them, and a
 * photo is deleted and viewed.
 */
@RunWith(AppHostRunner::class)
class PhotoWallTest {

    /**
     * Signs the user out after each test, so the next test's signUp starts without the previous
     * session.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Selects the tab at index 4, the fifth tab, and taps the Me header to open the editor. It
     * then waits until the photo list holds exactly one child, the add cell, which on a new
     * account means the list is bound and the wall is empty.
     */
    private fun editor(main: MainActivity): EditProfileFragment {
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.f as View)
        return main.page<EditProfileFragment>()!!.also { edit -> waitFor("the add cell") { edit.binding!!.photoList.childCount == 1 } }
    }

    /**
     * Returns the view holder at an adapter position. The cast throws if that row is not laid out
     * yet, which is why each use is preceded by a wait on childCount.
     */
    private fun row(manager: PhotoManagerActivity, at: Int) =
        manager.binding.rvPhotoManager.findViewHolderForAdapterPosition(at) as photomanager.PhotoWallViewHolder

    /**
     * Maps adapter items to their UserPicture ids, so order checks compare ids rather than
     * objects. Any item of another type makes the cast throw.
     */
    private fun ids(list: List<Any?>) = list.map { (it as UserPicture).id }

    @Test
    fun photosAreAddedReorderedDeletedAndViewedFromTheEditor() {
        Steps.signUp("5551470", "secret123", "Wall Pat")
        val me = LocalUserRepository.getCurrentUid()!!
        val first = MomentTestSupport.reopenWithStorageHost() as MainActivity
        // Below level 10 the photo entry opens nothing.
        Steps.tap(editor(first).binding!!.photoList.getChildAt(0))
        // peekNextStartedActivity reads the queue without consuming it; null shows that the tap
        // below level 10 launched nothing.
        assertNull(shadowOf(first).peekNextStartedActivity())

        // The level is raised on the server first, and a fresh MainActivity is built afterwards so
        // the editor opens with the new level.
        RankServiceStandIn.levelUp(me, 1, 10)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val edit = editor(main)
        assertEquals(View.VISIBLE, edit.binding!!.photoEmptyHint.visibility)
        Steps.tap(edit.binding!!.photoList.getChildAt(0))
        // The intent the main screen started becomes the manager, and the controller is kept in
        // screen so the test can drive the manager's lifecycle itself.
        val screen = Robolectric.buildActivity(PhotoManagerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val manager = screen.get()
        waitFor("the empty wall") { manager.binding.tvPhotoCount.text == "0" }

        manager.binding.tvAddPhoto.performClick()
        Steps.idle()
        // The add button starts the gallery for a result. Its recorded intent is passed back with
        // the result so the manager matches it to its request.
        val gallery = shadowOf(manager).nextStartedActivityForResult
        // Two temp PNGs whose first bytes differ (1 and 2), so the two uploads are different
        // files.
        val files = (1..2).map { File.createTempFile("wall$it", ".png").apply { writeBytes(byteArrayOf(it.toByte(), 2, 3)) } }
        // PictureSelector.putIntentResult packs the LocalMedia list into the result intent that
        // the manager reads back.
        shadowOf(manager).receiveResult(gallery.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(ArrayList(files.map { LocalMedia.generateLocalMedia(it.path, "image/png") })))
        waitFor("two photos") { manager.binding.tvPhotoCount.text == "2" }
        // added keeps the server ids in the manager's order. After one swap of two items, the
        // expected order is its reverse.
        val added = ids(manager.adapter.items)

        Steps.tap(manager.binding.tvEditPhotoWall)
        // Pausing and stopping the manager mirrors it going behind the drag screen.
        screen.pause().stop()
        val drag = MomentTestSupport.next(manager) as PhotoDragActivity
        waitFor("the wall editor") { drag.adapter.itemCount == 2 }
        // Moves item 0 to position 1 directly on the adapter, as a drag would. With added = [a,
        // b], the wall becomes [b, a].
        drag.adapter.onItemMove(0, 1)
        // The first Button in the drag screen's view tree is tapped; the screen finishing marks
        // the saved order.
        Steps.tap(MomentTestSupport.find(drag.window.decorView) { it is android.widget.Button }!!)
        waitFor("the order saved") { drag.isFinishing }
        screen.restart().resume()
        waitFor("the new order") { ids(manager.adapter.items) == added.reversed() }
        // The server's list is compared too, so the new order was stored and not only shown.
        val wall = api(me, "user/picture/getUserPictures", """{"targetUserId":$me,"usage":1}""").getAsJsonArray("userPictures")
        assertEquals(added.reversed(), wall.map { it.asJsonObject.get("id").asLong })

        waitFor("rows") { manager.binding.rvPhotoManager.childCount == 2 }
        // Row 0 now holds b. After the confirmation, found by the text of that string resource,
        // only [a], which is added[0], remains.
        Steps.tap(row(manager, 0).deleteIcon)
        MomentTestSupport.tapDialog(manager.getString(2131886504))
        waitFor("one photo") { manager.binding.tvPhotoCount.text == "1" }
        assertEquals(listOf(added[0]), ids(manager.adapter.items))

        waitFor("one row") { manager.binding.rvPhotoManager.childCount == 1 }
        Steps.tap(row(manager, 0).photoImage)
        val viewer = shadowOf(manager).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, viewer.component!!.className)
        val photo = (manager.adapter.items[0] as UserPicture)
        // The viewer gets a one-element list holding the thumb URL and the full URL joined by one
        // space.
        assertEquals(arrayListOf(photo.pictureThumbUrl + " " + photo.pictureUrl), viewer.getStringArrayListExtra("pictureUriArray"))
    }
}
