package androidx.media3.container

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telvilia.vgo.R

/**
 * Object shared by several roles of the app (scrambled name); [kind] says which one. Written for:
 * 28: a view binding whose root is its single view [c] (a profile photo grid row, the image badge
 *     of an id tag list from [v]).
 * Other roles seen at call sites (15 follow result wrapper, 25 web task callback, 26 web chrome
 * listener) are not written here.
 */
class k_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
    @JvmField val c: Any?
) : ViewBinding {

    override fun getRoot(): View = a as View

    companion object {
        /** Inflates the image badge of an id tag list into [parent] without attaching it. */
        @JvmStatic
        fun v(inflater: LayoutInflater, parent: ViewGroup?): k_2 {
            val view = inflater.inflate(R.layout.item_tag_image, parent, false)
            return k_2(view, 28, view)
        }
    }
}
