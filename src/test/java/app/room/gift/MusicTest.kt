package app.room.gift

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.account.Steps.next
import app.account.Steps.tap
import app.chatroom.ui.RoomMusicFragment
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.music.select.MusicAddFragment
import app.music2.MusicPlayerManager
import com.telvilia.selmeria.module.music.view.MusicActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.AppHostRunner
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** The device's MediaStore as the app queries it: the files of [dir] as its audio. */
class DeviceSongs(private val dir: File) : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) = MatrixCursor(columns).apply {
        dir.listFiles()!!.sorted().forEach { f ->
            addRow(columns!!.map { c -> mapOf(MediaStore.Audio.Media.DATA to f.path, MediaStore.Audio.Media.DISPLAY_NAME to f.name,
                MediaStore.Audio.Media.ARTIST to "Singer", MediaStore.Audio.Media.TITLE to f.nameWithoutExtension)[c] })
        }
    }
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
}

/**
 * Room music: the function panel's music item opens the music screen; its add page lists the songs
 * on the device (only the formats the player takes; leaving it with songs picked asks, and adds
 * nothing), the picked ones fill the playlist, and a
 * tapped song plays in the room through the RTC engine.
 */
@RunWith(AppHostRunner::class)
class MusicTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun songsOnTheDeviceArePickedIntoThePlaylistAndPlayed() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        listOf("Blue Night.mp3", "Morning.m4a", "notes.txt").forEach { File(dir, it).writeText("x") }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, DeviceSongs(dir))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val room = RoomSteps.ownRoom("5551108", "Music Host", "5551162")
        RoomSteps.function(room, "music", "Music")
        val music = next(room)
        assertEquals(MusicActivity::class.java, music.javaClass)
        val list = music.page<RoomMusicFragment>()!!
        waitFor("the empty playlist") { "No music in the playlist" in texts(list.requireView()) }

        fun addPage(): MusicAddFragment {
            tap(list.binding!!.ivAdd)
            return music.page<MusicAddFragment>()!!.also { add -> waitFor("the device's songs") { add.adapter.itemCount > 0 } }
        }
        // a song picked and the page left: asked first, leaving adds nothing
        var add = addPage()
        tap(HomeTestSupport.text(add.requireView(), "Morning.m4a")!!.parent as View)
        music.onBackPressedDispatcher.onBackPressed()
        tapDialog("Leave without adding")
        waitFor("the playlist again") { music.page<MusicAddFragment>() == null }
        assertEquals(0, (list.adapter.items as List<*>).size)

        add = addPage()
        assertEquals(listOf("Blue Night.mp3", "Morning.m4a"), add.adapter.items.map { it.title }) // notes.txt is no song
        add.adapter.items.forEach { tap(HomeTestSupport.text(add.requireView(), it.title)!!.parent as View) }
        tap(add.binding!!.tvAdd)
        waitFor("the playlist") { music.page<MusicAddFragment>() == null && "Morning.m4a" in texts(list.requireView()) }
        assertEquals(setOf("Blue Night.mp3", "Morning.m4a"), (list.adapter.items as List<*>).map { (it as music.MusicInfo).title }.toSet())

        tap(HomeTestSupport.text(list.requireView(), "Morning.m4a")!!.parent as View)
        val player = MusicPlayerManager.getInstance()
        waitFor("the song playing") { player.getNowPlayMusic()?.title == "Morning.m4a" && player.getPlayStatus() == MusicPlayerManager.PLAY_STATUS_PLAY }
        waitFor("the engine's position") { list.binding!!.positionText.text.toString() != "00:00" }
    }

    /** The room's own player, opened from the music entry of a user on a seat: its volume bar shows the volume, its song bar nothing played. */
    @Test
    fun theRoomPlayerShowsTheVolumeOnItsVolumeBar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val room = RoomSteps.ownRoom("5551173", "Player Host", "5551174")
        HomeTestSupport.api(LocalUserRepository.currentUser!!.id, "broadcast/room/changeSeat", """{"roomId":"${room.intent.getStringExtra("roomId")}","seatPosition":-1}""")
        val player = room.page<ChatRoomFragment>()!!.musicPlayerComponent!!
        waitFor("the music entry") { player.entryBinding?.root?.visibility == View.VISIBLE }
        tap(player.entryBinding!!.container)
        waitFor("the player") { player.playerBinding?.root?.visibility == View.VISIBLE }
        val bars = player.playerBinding!!
        assertEquals(listOf(MusicPlayerManager.getInstance().volume, 0), listOf(bars.volumeSeekBar.progress, bars.progressSeekBar.progress))
    }
}
