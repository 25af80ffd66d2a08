/*
 * Holds one message-clear row built from an AvatarTextBinding. RecordAdapter puts the short id
 * into descText and the formatted date into nameText.
 */
package app.viewmodel3

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarTextBinding
import com.telvilia.widget.widget.view.VAvatar

class KickRecordHolder(binding: AvatarTextBinding) : RecyclerView.ViewHolder(binding.root) {

    val avatar: VAvatar = binding.avatar

    val shortIdView: TextView = binding.descText

    val dateView: TextView = binding.nameText
}
