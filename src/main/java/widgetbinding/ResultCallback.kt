package widgetbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a broadcast widget whose inflated root is its content view: [content] is the
 * view the widget hands its data, clicks and touch area to; [type] tells which widget made it.
 */
class ResultCallback(
    private val rootView: View,
    val type: Int,
    val content: View
) : ViewBinding {

    override fun getRoot(): View = rootView
}
