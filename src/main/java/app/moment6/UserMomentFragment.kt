/*
 * Shows a single moment card in a dialog with a full dim behind it. The moment comes in as a
 * parcelable argument read in onCreate, is bound once the view exists, and can be bound again
 * through reloadData.
 */
package app.moment6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.MomentItemBinding
import app.ui.base.BaseDialogFragment
import app.view.ViewUtils
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo

class UserMomentFragment : BaseDialogFragment<MomentItemBinding>() {
    private var momentInfo: UserMomentInfo? = null
    override fun getDimAmount(): Float = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or a "momentData" entry the moment stays null, and neither binding
        // path shows anything.
        momentInfo = arguments?.getParcelable("momentData")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MomentItemBinding {
        return MomentItemBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is nullable here; without it, nothing is bound and the close button gets no
        // listener.
        val binding = binding ?: return
        momentInfo?.let {
            UserMomentView.bindMoment(binding.momentView, it, 1)
        }
        ViewUtils.setOnSafeClickListener(binding.ivClose) { dismiss() }
    }

    /** Binds the moment again, so the card shows its current state. */
    fun reloadData() {
        val binding = binding ?: return
        momentInfo?.let {
            UserMomentView.bindMoment(binding.momentView, it, 1)
        }
    }
}
