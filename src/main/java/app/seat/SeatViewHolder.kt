package app.seat

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SvgaAvatarBinding
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.anim.NumberAnimTextView
import com.telvilia.widget.widget.anim.WaveView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * Holds the views of one seat cell, bound once from SvgaAvatarBinding so binds do not look them up
 * again.
 */
class SeatViewHolder(binding: SvgaAvatarBinding) : RecyclerView.ViewHolder(binding.root) {

    val seatAvatar: VAvatar = binding.ivSeat
    val headWearView: VImageView = binding.vivHeadWear
    val headCalculatorSvga: SvgaImageViewRes = binding.headCalculatorSvga
    val headWearSvga: SvgaNetView = binding.headWearSvga
    val muteIcon: AppCompatImageView = binding.ivMute
    val nicknameView: TextView = binding.tvNickname
    val waveView: WaveView = binding.seatWaveView
    val roleIcon: ImageView = binding.ivRole
    val sydatroMedalView: VImageView = binding.vivSydatroMedal
    val calculatorCharmLayout: ConstraintLayout = binding.llCalculatorCharm
    val emotionView: VImageView = binding.vivEmotion
    val backgroundView: ImageView = binding.ivBg
    val charmValueAnimView: NumberAnimTextView = binding.tvCalculatorCharmValueAnim
    val nameLayout: RelativeLayout = binding.rlName

    /**
     * Key of the seat this holder last showed; null until it is bound.
     */
    var seatKey: String? = null
}
