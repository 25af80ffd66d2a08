/*
 * The last step of the icon chain that SelectorIconTarget starts. The normal icon is added under
 * an empty state set, which matches any state and so acts as the fallback after the selected
 * entry. The finished StateListDrawable is then shown.
 */
package app.main

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Adds the loaded icon as the default state and shows the finished drawable. */
class StateDrawableTarget(
    val stateDrawable: StateListDrawable,
    val imageView: ImageView
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val defaultState = emptyList<Int>().toIntArray()
        stateDrawable.addState(defaultState, resource)
        imageView.setImageDrawable(stateDrawable)
        // The earlier alpha is kept in the view's tag before the icon is made fully opaque.
        imageView.tag = imageView.alpha
        imageView.alpha = 1.0f
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
