/*
 * Relays one gift row's download callbacks onto the progress bar's thread by posting tasks to it.
 * Success posts CoupleRelationAdapter with 1, error posts it with 0, and progress posts
 * SeatUpdateTask with the value.
 */
package chatroom.gift

import com.telvilia.appbase.module.media.ExoCacheManager
import app.calculator.SeatUpdateTask

class GiftItemDownloadListener(private val holder: GiftItemViewHolder) : ExoCacheManager.DownloadListener {

    override fun onSuccess() {
        holder.progressBar.post(CoupleRelationAdapter(holder, 1))
    }

    override fun onProgress(progress: Int) {
        holder.progressBar.post(SeatUpdateTask(holder, progress, 6))
    }

    override fun onError(e: Exception?) {
        holder.progressBar.post(CoupleRelationAdapter(holder, 0))
    }
}
