package app.room.seat

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config.UrlConfig
import app.level.LevelType
import app.webcache.WebBrowseLauncher
import com.telvilia.vgo.module.sydatro.SydatroActivity

/**
 * Opens the level introduction pages from [fragment]: the room level privileges and the super VIP
 * center as web pages, the aristocracy levels as their own screen.
 */
internal class LevelNavigator(private val fragment: Fragment) {

    /**
     * Opens the introduction of [type]. [fragmentManager] is the caller's child manager; every page
     * here opens as a screen of its own, so nothing is added to it.
     */
    fun gotoLevelIntroductionPage(fragmentManager: FragmentManager, type: LevelType) {
        val context = fragment.requireContext()
        when (type) {
            LevelType.ROOM -> WebBrowseLauncher.open(12, context, UrlConfig.cRoomLevelPrivilegeUrl)
            LevelType.SYDATRO -> context.startActivity(
                Intent(context, SydatroActivity::class.java).putExtra("jump_index", -1)
            )
            LevelType.SUPER_SYDATRO -> WebBrowseLauncher.open(12, context, UrlConfig.cSVIPCenterUrl)
        }
    }
}

/** The level pages' navigator of this screen. */
internal fun Fragment.getNavigator(): LevelNavigator = LevelNavigator(this)
