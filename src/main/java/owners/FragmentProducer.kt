package owners

import androidx.fragment.app.Fragment

/**
 * Gives the owner whose view-model store a lazily created view model lives in: kind 8 (the room
 * emotion panel) shares the room operations with the room screen, so its activity is the owner.
 */
class FragmentProducer(private val kind: Int, private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        8 -> fragment.requireActivity()
        else -> fragment
    }
}
