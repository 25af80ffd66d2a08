package page

import androidx.fragment.app.Fragment

/**
 * A page shown over its activity. [goBack] is its close button's action (ClickDispatcher kind 12):
 * it goes back the way the system back key does, so a page on the back stack is popped and a page
 * that is the whole screen closes it.
 */
open class PageFragment : Fragment() {

    fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
