package app.music.select

import android.widget.PopupWindow
import com.telvilia.vgo.R

/**
 * The format menu of the add-music screen closed: the screen forgets it, and (kind 1, the
 * listener the shown menu carries) the format icon turns back from the dropdown arrow.
 */
class PopupDismissListener(private val fragment: MusicAddFragment, private val kind: Int) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.popupWindow = null
        if (kind == 1) {
            fragment.binding?.formatIcon?.setImageResource(R.drawable.arrow_drop_up_24px)
        }
    }
}
