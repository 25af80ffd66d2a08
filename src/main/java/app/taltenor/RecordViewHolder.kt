/*
 * Holds the avatar, nickname, best icon, time and result coin views of one record row, read once
 * from the binding so adapter code can set them directly; the nullable listener is also kept on
 * the holder.
 */
package app.taltenor

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.OnViewHolderSegmentationListener
import app.ui.binding.ItemRecordBinding
import com.telvilia.widget.widget.view.VAvatar

class RecordViewHolder(val listener: OnViewHolderSegmentationListener?, binding: ItemRecordBinding) : RecyclerView.ViewHolder(binding.root) {
    val avatar: VAvatar = binding.ivAvatar
    val nickname: TextView = binding.tvNickname
    val bestIcon: ImageView = binding.ivBest
    val time: TextView = binding.tvTime
    val resultCoin: TextView = binding.tvResultCoin
}
