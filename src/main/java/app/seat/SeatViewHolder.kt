/*
 * Holds the views of one seat cell, taken once from an SvgaAvatarBinding, so an adapter can bind
 * seat data without looking views up again. seatKey records which seat the cell currently shows.
 */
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
 * The property names differ from the binding field names, so match each view through the binding
 * field it is read from, not by name.
 */
class SeatViewHolder(binding: SvgaAvatarBinding) : RecyclerView.ViewHolder(binding.root) {

    val seatAvatar: VAvatar = binding.avatar
    val headWearView: VImageView = binding.vIconTwo
    val headCalculatorSvga: SvgaImageViewRes = binding.giftSvga
    val headWearSvga: SvgaNetView = binding.netSvga
    val muteIcon: AppCompatImageView = binding.iconThree
    val nicknameView: TextView = binding.titleText
    val waveView: WaveView = binding.waveView
    val roleIcon: ImageView = binding.iconFour
    val sydatroMedalView: VImageView = binding.vIconThree
    val calculatorCharmLayout: ConstraintLayout = binding.infoLayout
    val emotionView: VImageView = binding.vIconOne
    val backgroundView: ImageView = binding.iconOne
    val charmValueAnimView: NumberAnimTextView = binding.numberText
    val nameLayout: RelativeLayout = binding.badgeLayout
    /** The seat cell's root; SeatGridAdapter pads it and tags it with the sizes it was laid out for. */
    val seatContainer: ConstraintLayout = binding.root as ConstraintLayout

    /**
     * Null until the adapter assigns it, and reassigned whenever the holder is rebound to another
     * seat.
     */
    var seatKey: String? = null
}
