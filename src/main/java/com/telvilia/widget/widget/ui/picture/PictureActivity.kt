/*
 * Reads the intent extras once in onCreate, builds a ViewPager2 over the picture strings with an
 * inner adapter, and jumps to the selected entry. Each page is a PhotoDraweeView. Its zoom is
 * reset on bind, and its image loads through a Fresco controller, with a low-resolution request
 * added when the entry carries one. Taps go to an ActionDispatcher built with this activity.
 */
package com.telvilia.widget.widget.ui.picture

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseActivity
import app.ui.dispatch.ActionDispatcher
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.request.ImageRequest
import com.telvilia.widget.widget.ui.picture.photodraweeview.PhotoDraweeView

/**
 * Full-screen picture viewer. Shows "pictureUri", or the pages of "pictureUriArray" starting at
 * "pictureUriArraySelected"; with "hasLowUri" each entry is a low-resolution URL, a space and the
 * full URL. "preventCapture" blocks screenshots. A tap on an unzoomed picture closes the screen.
 */
open class PictureActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The secure flag is added before any content is set.
        if (intent.getBooleanExtra("preventCapture", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        val hasLowUri = intent.getBooleanExtra("hasLowUri", false)
        val autoPlay = intent.getBooleanExtra("autoPlayAnimation", false)
        // With no array, the single pictureUri becomes a one-page list; when that is also missing,
        // the list holds one empty entry.
        val pictures = intent.getStringArrayListExtra("pictureUriArray")
            ?: arrayListOf(intent.getStringExtra("pictureUri") ?: "")
        val selected = intent.getStringExtra("pictureUriArraySelected")

        val pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = PictureAdapter(pictures, hasLowUri, autoPlay)
        setContentView(pager)
        // Matches either the whole entry or, with low URIs, its full-resolution part after the
        // space. Gives -1 when nothing matches.
        val start = pictures.indexOfFirst { it == selected || (hasLowUri && it.substringAfter(' ') == selected) }
        // Page 0 is already current, so only later pages are jumped to, without animation.
        if (start > 0) pager.setCurrentItem(start, false)
    }

    private inner class PictureAdapter(
        private val pictures: List<String>,
        private val hasLowUri: Boolean,
        private val autoPlay: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = PhotoDraweeView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            view.onViewTapListener = ActionDispatcher(24, this@PictureActivity)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = pictures.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as PhotoDraweeView
            // A recycled view may still be zoomed from the page it showed before.
            view.resetScale()
            val entry = pictures[position]
            // Example: "a.jpg b.jpg" gives low a.jpg and full b.jpg. An entry without a space
            // gives no low URI and uses the whole entry as the full one.
            val lowUri = if (hasLowUri) entry.substringBefore(' ', "") else ""
            val uri = if (hasLowUri) entry.substringAfter(' ') else entry
            // Passing the view's current controller lets Fresco reuse it instead of building one
            // from scratch.
            val builder = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uri))
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.controller)
            if (lowUri.isNotEmpty()) builder.setLowResImageRequest(ImageRequest.fromUri(lowUri))
            view.controller = builder.build()
        }
    }
}
