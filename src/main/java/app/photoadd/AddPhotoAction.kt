package app.photoadd

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import app.adapter2.MultiTypeAdapter
import app.chat.ui.ContactSelectWrapper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import picker.FileAdapter.GlideImageEngine

/**
 * The tap on the add tile of the moment photo grid (MultiTypeAdapter type 6): opens the gallery
 * for as many photos as the grid still takes (the limit is the adapter's secondaryData). The
 * screen gets the picks back under request code 188. [kind] names the grid.
 */
class AddPhotoAction(private val kind: Int, private val adapter: MultiTypeAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        val remaining = adapter.secondaryData - (adapter.data?.size ?: 0)
        if (remaining <= 0) {
            return
        }
        val fragment = (adapter.callback as ContactSelectWrapper?)?.fragment as Fragment?
        val activity = fragment?.activity ?: findActivity(view) ?: return
        if (activity.isFinishing) {
            return
        }
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setMaxSelectNum(remaining)
            .forResult(188)
    }

    private fun findActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
