package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Child-view lookup for the hand-written bindings: the id comes first, then the root whose
 * children are searched (the root itself is not matched).
 */
object ViewLookup {

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? =
        ViewBindings.findChildViewById(rootView, id)
}
