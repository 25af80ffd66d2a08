package photomanager

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.family.credit.MultiTypeAdapter
import app.listeners.ConfirmClickListener
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity

/**
 * The taps on a photo of the photo wall manager (MultiTypeAdapter type 6): [kind] 0 is the photo,
 * which the adapter's callback (the screen's (Any?) -> Unit) is told; 1 is its delete icon, which
 * asks for confirmation and then deletes the photo through the manager screen.
 */
class PhotoWallItemClick(
    private val adapter: MultiTypeAdapter,
    private val item: UserPicture,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (adapter.callback as? (Any?) -> Unit)?.invoke(item)
            }
            else -> {
                val activity = findManager(view.context) ?: return
                DialogHelper.showOkCancelDialog(activity, R.string.photo_wall_delete_confirm, {
                    ConfirmClickListener(activity, 1, item).invoke()
                }, null)
            }
        }
    }

    private fun findManager(start: Context): PhotoManagerActivity? {
        var context: Context? = start
        while (context is ContextWrapper) {
            if (context is PhotoManagerActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
