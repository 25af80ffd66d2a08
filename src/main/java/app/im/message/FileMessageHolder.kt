package app.im.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R

/**
 * Row of a file message in the private chat: the download progress and the status line under the
 * file name.
 */
class FileMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val progress: View = itemView.findViewById(R.id.pb_progress)
    val statusText: TextView = itemView.findViewById(R.id.status_text)
}
