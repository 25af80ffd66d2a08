/*
 * Opens a preview of a prop's background media, or shows a no-preview toast when the prop has no
 * media URL. Every type value runs the same steps, so type does not change what the user sees.
 */
package app.prop.store

import android.os.Bundle
import android.view.View
import app.chatroom.download.RoomPreviewFragment as BackgroundPreviewDialog
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.vgo.R

class PropPreviewClick(
    val type: Int,
    val propItem: UserPropItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                // A null, empty or whitespace-only URL goes to the toast instead of the dialog.
                if (!propItem.propMediaUrl.isNullOrBlank()) {
                    val backgroundUrl = propItem.propMediaUrl!!
                    // The animation type must be non-null whenever a URL is present; a null value
                    // throws NullPointerException here, before any dialog is created.
                    val aminType = propItem.propAnimationType!!
                    BackgroundPreviewDialog().apply {
                        // The URL and animation type reach the preview dialog only through this
                        // arguments bundle, under the keys background_url and amin_type, set
                        // before the dialog is shown.
                        val bundle = Bundle()
                        bundle.putString("background_url", backgroundUrl)
                        bundle.putInt("amin_type", aminType)
                        arguments = bundle
                    }.showDialogIfReady(null)
                } else {
                    AppUtils.postShortToastRes(R.string.no_preview)
                }
            }
            // Repeats the type 0 steps exactly, so a change to preview behaviour has to be made in
            // all four branches.
            1 -> {
                if (!propItem.propMediaUrl.isNullOrBlank()) {
                    val backgroundUrl = propItem.propMediaUrl!!
                    val aminType = propItem.propAnimationType!!
                    BackgroundPreviewDialog().apply {
                        val bundle = Bundle()
                        bundle.putString("background_url", backgroundUrl)
                        bundle.putInt("amin_type", aminType)
                        arguments = bundle
                    }.showDialogIfReady(null)
                } else {
                    AppUtils.postShortToastRes(R.string.no_preview)
                }
            }
            // Same steps again for type 2.
            2 -> {
                if (!propItem.propMediaUrl.isNullOrBlank()) {
                    val backgroundUrl = propItem.propMediaUrl!!
                    val aminType = propItem.propAnimationType!!
                    BackgroundPreviewDialog().apply {
                        val bundle = Bundle()
                        bundle.putString("background_url", backgroundUrl)
                        bundle.putInt("amin_type", aminType)
                        arguments = bundle
                    }.showDialogIfReady(null)
                } else {
                    AppUtils.postShortToastRes(R.string.no_preview)
                }
            }
            else -> {
                // The path taken by any type other than 0, 1 or 2, still identical to the others.
                if (!propItem.propMediaUrl.isNullOrBlank()) {
                    val backgroundUrl = propItem.propMediaUrl!!
                    val aminType = propItem.propAnimationType!!
                    BackgroundPreviewDialog().apply {
                        val bundle = Bundle()
                        bundle.putString("background_url", backgroundUrl)
                        bundle.putInt("amin_type", aminType)
                        arguments = bundle
                    }.showDialogIfReady(null)
                } else {
                    AppUtils.postShortToastRes(R.string.no_preview)
                }
            }
        }
    }
}
