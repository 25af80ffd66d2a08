/*
 * A full-size dialog with no dim whose touch view dismisses it on click. When its view is created,
 * it reads the room and medal ids from its arguments. If both are usable, it asks a child popup
 * fragment, found by tag, to load the owned medal detail.
 */
package app.viewmodel2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.OverlayFrameBinding
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener
import com.telvilia.vgo.module.medal.detail.owned.MedalDetailOwnedPopupFragment

class MedalDetailDialog :
    BaseDialogFragment<OverlayFrameBinding>() {

    override fun getWidthRatio(): Float? = 1f
    /**
     * The height reuses the width ratio, so both are 1f.
     */
    override fun getHeightRatio(): Float? = getWidthRatio()
    override fun getDimAmount(): Float? = 0f

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OverlayFrameBinding {
        return OverlayFrameBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { bindings ->
            val roomId = arguments?.getString("roomId")
            // The key read is "meldaId", so callers must store the id under that exact spelling.
            // Bundle.getLong yields 0 for a missing key, which the 0L check below rejects.
            val medalId = arguments?.getLong("meldaId")
            if (!roomId.isNullOrBlank() && medalId != null && medalId != 0L) {
                (childFragmentManager.findFragmentByTag("MedalDetailOwnedPopupFragment") as? MedalDetailOwnedPopupFragment)?.run {
                    ownedViewModel.value.loadOwnedMedalDetail(medalId, roomId)
                }
            }
            bindings.viewTouch.setOnSafeClickListener {
                dismiss()
            }
        }
    }
}
