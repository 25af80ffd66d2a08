package common

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvilia.widget.widget.view.VImageView

/**
 * Holds the views of the owned-medal detail popup; its fragment looks them up in its own layout
 * and passes them by name.
 */
class MedalDetailOwnedDialogBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val containerRoot: View,
    @JvmField val nameTv: TextView,
    @JvmField val backIv: View,
    @JvmField val startDateTv: TextView,
    @JvmField val expiredDateTv: TextView,
    @JvmField val messageTv: TextView,
    @JvmField val lightBeamImage: VImageView,
    @JvmField val medalImage: VImageView,
    @JvmField val animatedImage: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
