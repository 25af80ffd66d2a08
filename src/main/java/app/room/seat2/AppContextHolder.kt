/*
 * Shows the seat mode rule dialog. createBinding supplies a TitleBinding, and onViewCreated fills
 * its title with the rule text.
 */
package app.room.seat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.TitleBinding
import app.ui.base.BaseDialogFragment
import com.telvilia.vgo.R

/** The seat mode rules, opened from the rule entry of [SetSeatModeFragment]. */
class AppContextHolder : BaseDialogFragment<TitleBinding>() {

    override fun getWidthRatio(): Float? = 0.8F

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TitleBinding {
        return TitleBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is nullable, so the safe calls skip the title when no binding exists yet.
        binding?.titleText?.setText(R.string.seat_mode_rule)
    }
}
