package com.google.firebase.messaging

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding shared by several small layouts: [b] is the root view and [c], [d], [e] are the
 * three child views its caller looked up, in the order it passed them; [a] says which layout.
 */
class q_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int
) : ViewBinding {

    override fun getRoot(): View = b as View
}
