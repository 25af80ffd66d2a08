package app.selrilio

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SelriLioFragmentBinding
import app.ui.base.BaseFragmentV1

/**
 * A page holding the gift countdown ring (`anim_view`, a CircleProgressView); SwitchAction 1 starts
 * the ring once the page has its view.
 */
class SelriLioFragment : BaseFragmentV1<SelriLioFragmentBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SelriLioFragmentBinding =
        SelriLioFragmentBinding.inflate(inflater, container, false)
}
