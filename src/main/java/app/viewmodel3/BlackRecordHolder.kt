/*
 * Caches the views of one blacklist row from a RecordItemBinding, with the root cast to
 * ConstraintLayout. RecordAdapter fills in the operator's avatar and short id, then the target
 * user's avatar, short id, block time and date.
 */
package app.viewmodel3

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordItemBinding
import com.telvilia.widget.widget.view.VAvatar

class BlackRecordHolder(binding: RecordItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val operatorAvatar = binding.operatorAvatar as VAvatar

    val operatorShortIdView = binding.operatorShortIdView as TextView

    val avatar = binding.avatar as VAvatar

    val shortIdView = binding.shortIdView as TextView

    val timeView = binding.timeView as TextView

    val dateView = binding.dateView as TextView
}
