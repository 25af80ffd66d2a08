package mediaholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CallbackAdapter
import media.ChatSeatItem

/**
 * A cell of the media picker's grid (prop-store MultiTypeAdapter variant 6): [type] is the cell's
 * kind as the adapter's getItemViewType gives it (1 image, 2 video, 3 audio). The cell keeps the
 * media it shows and its position; the adapter calls the attach, detach and release hooks as the
 * cell enters and leaves the screen.
 */
class MediaHolder(itemView: View, val type: Int) : RecyclerView.ViewHolder(itemView) {

    /** The grid's listener, set by the adapter before each bind. */
    var callback: CallbackAdapter? = null

    /** The media shown, or null for a cell past the list's end. */
    var item: ChatSeatItem? = null
        private set

    var boundPosition: Int = RecyclerView.NO_POSITION
        private set

    /** Whether the cell is on screen (between [onAttached] and [onDetached]). */
    var attached: Boolean = false
        private set

    /** Shows [media] at [position]: the cell is tagged with it and its description read out. */
    fun bind(media: ChatSeatItem?, position: Int) {
        item = media
        boundPosition = position
        itemView.tag = media
        itemView.contentDescription = media?.displayName
    }

    fun onAttached() {
        attached = true
    }

    fun onDetached() {
        attached = false
    }

    /** Drops the cell's media once the grid is torn down. */
    fun release() {
        item = null
        itemView.tag = null
        boundPosition = RecyclerView.NO_POSITION
    }

    companion object {
        /** Inflates [layoutRes] into [parent] (not attached) for a cell of [type]. */
        @JvmStatic
        fun create(parent: ViewGroup, type: Int, layoutRes: Int): MediaHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return MediaHolder(view, type)
        }
    }
}
