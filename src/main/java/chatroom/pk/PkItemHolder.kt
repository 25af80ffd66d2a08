/*
 * Holds the views of one PK row, looked up once from the binding. The adapter can then fill both
 * users' avatar, name and ID, the remaining time, the score bar and the scores without finding the
 * views again.
 */
package chatroom.pk

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemPkBinding
import com.telvilia.widget.widget.view.VAvatar

class PkItemHolder(binding: ItemPkBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * 左侧头像
     */
    val avatarUserA: VAvatar = binding.ivAvatarUserA
    /**
     * Each A-side field has a B-side counterpart for the other user in the PK.
     */
    val avatarUserB: VAvatar = binding.ivAvatarUserB

    /**
     * 用户名称
     */
    val nameUserA: TextView = binding.tvNameUserA
    val nameUserB: TextView = binding.tvNameUserB
    /**
     * 用户ID
     */
    val idUserA: TextView = binding.tvIdUserA
    val idUserB: TextView = binding.tvIdUserB

    /**
     * 剩余时间
     */
    val leftTime: TextView = binding.tvLeftTime

    /**
     * Container grouping the B-side user's views, so they can be shown or hidden as one.
     */
    val containerUserB: LinearLayout = binding.llUserB

    val containerPk: LinearLayout = binding.llPk

    val avatarPk: VAvatar = binding.ivAvatarPk

    /**
     * Wraps the score ProgressBar and is kept separate from the bar itself.
     */
    val containerScoreBar: LinearLayout = binding.containerPkScoreProgressBar

    /**
     * PK 两边比例条
     */
    val progressBar: ProgressBar = binding.progressBarPkScore

    /**
     * PK 积分
     */
    val scoreA: TextView = binding.tvScoreA
    val scoreB: TextView = binding.tvScoreB
}
