/*
 * Ties one gift flight's animator set to the shared GiftAnimationView state. On start it shows the
 * view and reports the first active flight. It also hands a URL not yet marked loaded to
 * CacheLoadCoroutine on the IO dispatcher. On end it hides and unregisters the holder and returns
 * its view to the recycle list. It then reports when no flights remain and plays the SVGA inside
 * the destination view when the URL is marked loaded.
 */
package com.telvilia.selmeria.module.room.component.selrilio.normalanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView.AnimationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.support.AppUtils

internal class GiftAnimatorListener(
    private val holder: AnimationHolder,
    private val container: GiftAnimationView,
    private val url: String?,
    private val giftView: View,
    private val duration: Long,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.view!!.visibility = View.GONE
        container.runningAnimators.remove(animation)
        // Once removed here, dispatchDraw no longer paints this holder.
        container.activeHolders.remove(holder)
        container.postDelayed(RecycleHolderTask(container, holder), 20L)

        val itemView: View? = holder.view
        // Adds only while the size is 0 to 3, so the cache holds at most four views; holder.view
        // is cleared only for a kept view.
        if (container.recycledViews.size <= 3) {
            container.recycledViews.add(itemView)
            holder.view = null
        }

        // When this was the last active flight, the listener is told and the cache is emptied, so
        // views are reused only between overlapping flights.
        if (container.activeHolders.isEmpty()) {
            LogUtil.debug(GiftAnimationView.TAG, "onAnimationEnd ")
            if (container.onAnimationListener != null) {
                container.onAnimationListener!!.onAnimationEnd()
            }
            container.recycledViews.clear()
        }

        // The SVGA plays only if the container is still attached and the URL is marked loaded;
        // otherwise the end is silent.
        if (!container.isAttachedToWindow || url.isNullOrEmpty()) return
        if (container.loadedUrls[url] != true) return

        // The player is looked up by id inside the destination, so a destination that is not a
        // ViewGroup plays nothing.
        if (giftView is ViewGroup) {
            giftView.findViewById<SvgaNetView>(R.id.svga_player)?.let { svgaPlayer ->
                svgaPlayer.playSvga(url, 2)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        holder.view!!.visibility = View.VISIBLE

        // The launcher adds the holder before starting, so a size of 1 means this is the only
        // active flight.
        if (container.activeHolders.size <= 1) {
            LogUtil.debug(GiftAnimationView.TAG, "onAnimationStart ")
            container.onAnimationListener?.onAnimationStart()
        }

        if (url.isNullOrEmpty()) return
        if (container.loadedUrls[url] == true) return

        // Keeps the text after the last slash, so ".../a/gift.svga" gives "gift.svga", and a URL
        // with no slash is kept whole.
        val fileName: String = url.substring(url.lastIndexOf("/") + 1)
        val filePath = AppUtils.resolveFilePath(2, fileName)
        a_2.m("send filePath: ", filePath, "RoomGiftGridViewModel")
        GlobalScope.launch(Dispatchers.IO) {
            val scope = this
            CacheLoadCoroutine(scope, filePath, container, url, duration).run()
        }
    }
}
