package app.actions.photo

import android.view.View
import app.family.credit.MultiTypeAdapter
import com.telvilia.appbase.repository.picture.proto.UserPicture

/**
 * The tap on a picture of the profile picture grid (MultiTypeAdapter type 5): the adapter's
 * callback, the screen's (Any?) -> Unit, is told the picture. [kind] names the list.
 */
class PictureClickAction(
    private val adapter: MultiTypeAdapter,
    private val kind: Int,
    private val item: UserPicture,
) : (View) -> Unit {
    override fun invoke(view: View) {
        @Suppress("UNCHECKED_CAST")
        (adapter.callback as? (Any?) -> Unit)?.invoke(item)
    }
}
