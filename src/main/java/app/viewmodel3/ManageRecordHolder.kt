/*
 * Caches the views of one management record row from a RecordItemBinding, casting the root to
 * ConstraintLayout and each view to its widget type. It holds the same views as BlackRecordHolder
 * plus imageView.
 */
package app.viewmodel3

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordItemBinding
import com.telvilia.widget.widget.view.VAvatar

class ManageRecordHolder(binding: RecordItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val operatorAvatar = binding.operatorAvatar as VAvatar

    val operatorShortIdView = binding.operatorShortIdView as TextView

    val imageView = binding.imageView as ImageView

    val avatar = binding.avatar as VAvatar

    val shortIdView = binding.shortIdView as TextView

    val timeView = binding.timeView as TextView

    val dateView = binding.dateView as TextView
}
