package androidx.appcompat.widget

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding shared by several layouts with a root and six child views. [b] is the root; the
 * children are passed in the order c, e, f, g, d, h (the order of their ids in each layout);
 * [a] says which layout (0 when the caller does not say; nothing reads it).
 */
class e1_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val d: Any?,
    @JvmField val h: Any?,
    @JvmField val a: Int = 0
) : ViewBinding {

    override fun getRoot(): View = b as View
}
