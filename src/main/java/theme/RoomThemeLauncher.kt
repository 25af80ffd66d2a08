package theme

import android.content.Context
import android.content.Intent
import com.telvilia.selmeria.module.setting.theme.RoomThemeActivity

/** Opens the room theme page on the [themeType] tab (JaltaRexTabsFragment reads "theme_type"). */
object RoomThemeLauncher {

    @JvmStatic
    fun start(themeType: Int, context: Context) {
        val intent = Intent(context, RoomThemeActivity::class.java)
        intent.putExtra("theme_type", themeType)
        context.startActivity(intent)
    }
}
