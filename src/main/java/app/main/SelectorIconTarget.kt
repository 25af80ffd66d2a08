/*
 * A Glide target that builds a two-state icon. When the selected icon loads, it is added under
 * state_selected. The normal icon URL is then rewritten and loaded at 100×100 into
 * StateDrawableTarget, which finishes the drawable.
 */
package app.main

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telvilia.appbase.repository.theme.proto.SelectorIcon
import app.media3.RedirectResolver

/** Adds the loaded icon as the selected state, then loads the normal icon. */
class SelectorIconTarget(
    val stateDrawable: StateListDrawable,
    val requestManager: RequestManager,
    val icon: SelectorIcon,
    val imageView: ImageView
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val selectedState = listOf(android.R.attr.state_selected).toIntArray()
        // StateListDrawable uses the first state set that matches. The selected entry is added
        // before the empty default set, which matches every state; in the other order it would
        // never be reached.
        stateDrawable.addState(selectedState, resource)
        val normalIconUrl = RedirectResolver.rewriteImageUrl(icon.normalIconUrl)
        requestManager.load(normalIconUrl).override(100, 100).into(StateDrawableTarget(stateDrawable, imageView))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
