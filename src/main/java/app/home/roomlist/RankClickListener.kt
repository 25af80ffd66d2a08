/*
 * Forwards a tap on a rank banner cell to the adapter's callback as a no-argument function; every
 * type branch makes the same call.
 */
package app.home.roomlist

import android.view.View
import app.adapter2.MultiTypeAdapter

class RankClickListener(val holder: MultiTypeAdapter, val type: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> (holder.callback as Function0<*>).invoke()
            1 -> (holder.callback as Function0<*>).invoke()
            else -> (holder.callback as Function0<*>).invoke()
        }
    }
}
