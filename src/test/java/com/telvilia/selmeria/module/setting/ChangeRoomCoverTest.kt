package com.telvilia.selmeria.module.setting

import android.app.Activity
import android.view.View
import app.config2.AppConfigHolder
import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.waitFor
import app.util2.AppPreferences
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.MainActivity
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A new room cover from the settings: with no cover yet the screen offers the upload and cannot
 * apply; a picked picture is put up through the OSS client into the storage of the backend
 * stand-in and made the room's cover, whose URL comes back to the settings; opened again, the
 * cover screen shows it.
 */
@RunWith(AppHostRunner::class)
class ChangeRoomCoverTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun aPickedPictureBecomesTheRoomCover() {
        val (_, room) = RoomSettingSteps.ownRoom("5551202", "Cover Owner", "Cover den")
        // The storage host comes with the config; the app takes it as its OSS endpoint on its next start.
        MomentTestSupport.reopenWithStorageHost()

        val settings = RoomSettingSteps.settings(room, "Cover den") as RoomSettingActivity
        settings.binding.itemContainerCover.performClick()
        val request = shadowOf(settings).peekNextStartedActivityForResult()
        val cover = RoomSettingSteps.next(settings) as ChangeRoomCoverActivity
        waitFor("no cover") { cover.binding.containerUploadedImage.visibility == View.VISIBLE }
        assertFalse(cover.binding.tvApplyChange.isEnabled)

        cover.binding.containerUploadedImage.performClick()
        val gallery = shadowOf(cover).nextStartedActivityForResult
        val picture = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        val picked = LocalMedia.generateLocalMedia(picture.path, "image/png")
        shadowOf(cover).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        waitFor("the picture picked") { cover.binding.tvApplyChange.isEnabled }
        cover.binding.tvApplyChange.performClick()
        waitFor("the cover saved") { shadowOf(cover).resultIntent?.getStringExtra("resultCoverUrl") != null }

        val url = shadowOf(cover).resultIntent.getStringExtra("resultCoverUrl")!!
        assertEquals(Activity.RESULT_OK, shadowOf(cover).resultCode)
        assertArrayEquals(picture.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        cover.finish()
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(cover).resultIntent)

        settings.binding.itemContainerCover.performClick()
        val again = RoomSettingSteps.next(settings) as ChangeRoomCoverActivity
        waitFor("the cover") { again.binding.containerUploadedImage.visibility == View.GONE }
        assertTrue(again.binding.tvApplyChange.isEnabled)
    }
}
