package androidx.media3.common.audio

import android.content.Context
import android.content.Intent
import com.telvilia.vgo.module.honorevent.NotificationWallActivity

/**
 * The app's navigation helper kept under this package name (not media3 code).
 */
object d_2 {

    /** Opens the notification wall on the tab named [tab] ("gift", "game" or "user"). */
    @JvmStatic
    fun g(context: Context, tab: String) {
        val intent = Intent(context, NotificationWallActivity::class.java)
        intent.putExtra("extra_tab", tab)
        context.startActivity(intent)
    }
}
