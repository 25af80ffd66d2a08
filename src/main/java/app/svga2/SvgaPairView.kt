/*
 * Inflates a layout that holds two SvgaImageViewRes views and an SvgaNetView, then checks that all
 * three exist. It bundles them into binding and attaches an SvgaPairAnimListener to the first one.
 */
package app.svga2

import android.content.Context
import views.ViewLookup
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.firebase.messaging.q_2
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.common.SvgaNetView

class SvgaPairView(context: Context) : FrameLayout(context, null) {

    var animListener: SvgaNetView.OnAnimationSvgaListener? = null

    val binding: q_2

    init {
        // Inflated without attaching, then added as this frame's child on the next line.
        val root = LayoutInflater.from(context).inflate(2131559346, this, false)
        addView(root)
        val layout = root as FrameLayout
        // Id of the child being looked up, reported if it is missing.
        var missingId = 2131364200
        val firstSvga = ViewLookup.findChildViewById(missingId, root) as SvgaImageViewRes?
        val secondSvga = firstSvga?.let {
            missingId = 2131364204
            ViewLookup.findChildViewById(missingId, root) as SvgaImageViewRes?
        }
        val netView = secondSvga?.let {
            missingId = 2131364236
            ViewLookup.findChildViewById(missingId, root) as SvgaNetView?
        }
        if (firstSvga == null || secondSvga == null || netView == null) {
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = q_2(layout, firstSvga, secondSvga, netView, 25)
        firstSvga.animListener = SvgaPairAnimListener(this)
    }
}
