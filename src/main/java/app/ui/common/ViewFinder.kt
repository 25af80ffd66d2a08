package app.ui.common

import android.view.View
import views.ViewLookup

/**
 * A root view whose children are looked up by id (through [ViewLookup]); a [StateDispatcher]
 * gets one together with the load state to show.
 */
class ViewFinder(val rootView: View) {

    fun <T : View> find(id: Int): T? = ViewLookup.findChildViewById(id, rootView)
}
