package color

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * The skin manager that the app's QMUI popups and dialogs are themed with; null without a context.
 */
object ColorUtil {

    @JvmStatic
    fun skinManager(context: Context?): QMUISkinManager? =
        context?.let { QMUISkinManager.defaultInstance(it) }
}
