package chatroom.gift

import android.view.View
import app.log.LogUtil

/**
 * Posted when the download of a gift's effect ends: the row's progress views go away. [success]
 * is 1 for a finished download and 0 for a failed one.
 */
class CoupleRelationAdapter(private val holder: GiftItemViewHolder, private val success: Int) : Runnable {

    override fun run() {
        holder.progressBar.visibility = View.GONE
        holder.progressText.visibility = View.GONE
        if (success == 0) {
            LogUtil.debug("GiftItemDownloadListener", "gift effect download failed")
        }
    }
}
