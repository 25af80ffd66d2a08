/*
 * Opens a preview dialog for a clicked system prop item, choosing the path by type. Types 0 to 3
 * preview a background and first require a non-blank mediaUrl, otherwise they show a failure toast
 * and return. Types 0 and 1 then read animationType with !!, so a null value throws, while types 2
 * and 3 skip the preview silently when it is null. Any other type previews the item's micSkin and
 * does nothing when that is null.
 */
package app.status

import com.telvilia.vgo.R
import android.view.View
import app.chatroom.download.RoomPreviewFragment as BackgroundPreviewDialog
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import androidx.core.os.bundleOf
import ui.roompreview.RoomPreviewFragment

class SysPropClickListener(
    private val item: SysPropItem,
    private val type: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val backgroundUrl = item.mediaUrl
                // isNullOrBlank also rejects empty and whitespace-only URLs, so no dialog is built
                // for them.
                if (backgroundUrl.isNullOrBlank()) {
                    AppUtils.postShortToastRes(R.string.str_operation_failed)
                    return
                }
                // The non-null assertion throws NullPointerException when the item has no
                // animation type.
                val minType = item.animationType!!
                BackgroundPreviewDialog.setBackgroundUrl(backgroundUrl, minType)
                    .showDialogIfReady(null)
            }
            1 -> {
                val backgroundUrl = item.mediaUrl
                if (backgroundUrl.isNullOrBlank()) {
                    AppUtils.postShortToastRes(R.string.str_operation_failed)
                    return
                }
                val minType = item.animationType!!
                BackgroundPreviewDialog.setBackgroundUrl(backgroundUrl, minType)
                    .showDialogIfReady(null)
            }
            2 -> {
                val backgroundUrl = item.mediaUrl
                if (backgroundUrl.isNullOrBlank()) {
                    AppUtils.postShortToastRes(R.string.str_operation_failed)
                    return
                }
                val backgroundUrlReal = item.mediaUrl
                if (backgroundUrlReal != null) {
                    // The let runs the preview only when animationType is present, so this path
                    // never throws on a null type.
                    item.animationType?.let { minType ->
                        BackgroundPreviewDialog.setBackgroundUrl(backgroundUrlReal, minType)
                            .showDialogIfReady(null)
                    }
                }
            }
            3 -> {
                val backgroundUrl = item.mediaUrl
                if (backgroundUrl.isNullOrBlank()) {
                    AppUtils.postShortToastRes(R.string.str_operation_failed)
                    return
                }
                val backgroundUrlReal = item.mediaUrl
                if (backgroundUrlReal != null) {
                    item.animationType?.let { minType ->
                        BackgroundPreviewDialog.setBackgroundUrl(backgroundUrlReal, minType)
                            .showDialogIfReady(null)
                    }
                }
            }
            else -> {
                val micSkin = item.micSkin
                if (micSkin != null) {
                    // Preview the mic seat skin
                    RoomPreviewFragment()
                        .apply {
                            // Passing the skin through fragment arguments keeps it available if
                            // the dialog fragment is recreated.
                            arguments = bundleOf("mic_skin" to micSkin)
                        }
                        .showDialogIfReady(null)
                }
            }
        }
    }

}
