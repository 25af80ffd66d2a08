package app.props

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.telvilia.vgo.R

/**
 * The card props page (props type 5) opened by the store's "send card to other" button: the
 * type-5 [StorePropsFragment] without a receiver, so a card is sent through the contact picker.
 */
class CardProps : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val page = StorePropsFragment().apply { arguments = bundleOf("propsType" to PROPS_TYPE_CARD) }
            childFragmentManager.beginTransaction().add(view.id, page).commit()
        }
    }

    companion object {
        /** The props type of cards. */
        const val PROPS_TYPE_CARD = 5
    }
}
