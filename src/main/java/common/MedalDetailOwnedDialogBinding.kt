package common

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.telvilia.vgo.R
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

    /** The medal picture, name, description and acquired date, under the names the medal binders use. */
    val icon: VImageView get() = medalImage
    val name: TextView get() = nameTv
    val memo: TextView get() = messageTv
    val date: TextView get() = startDateTv

    /** Flag of the country the medal was won in (shown only when the medal has a country code). */
    val flag: VImageView by lazy { rootView.findViewById(R.id.medal_flag_iv) }

    /** How many of this medal the user holds. */
    val count: TextView by lazy { rootView.findViewById(R.id.medal_count_tv) }

    /** Link to the medal's related page. */
    val relate: TextView by lazy { rootView.findViewById(R.id.medal_relate_tv) }
}
