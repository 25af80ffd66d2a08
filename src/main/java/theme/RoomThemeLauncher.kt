package theme

import android.content.Context
import android.content.Intent
import com.telvilia.selmeria.module.setting.theme.RoomThemeActivity

/** Opens the room theme page on the [themeType] tab (JaltaRexTabsFragment reads "theme_type"). */
object RoomThemeLauncher {

    @JvmStatic
    fun start(themeType: Int, context: Context) {
        val intent = Intent(context, RoomThemeActivity::class.java)
        // The seat theme entries (4) open the page's seat types, its theme_type 1 (SeatPagerAdapter); the others its backgrounds.
        intent.putExtra("theme_type", if (themeType == 4) 1 else themeType)
        context.startActivity(intent)
    }
}
