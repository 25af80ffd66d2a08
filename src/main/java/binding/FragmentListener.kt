package binding

import androidx.fragment.app.Fragment

/**
 * The listener a list adapter is given by its screen: it carries the fragment, whose handlers the
 * adapter's row clicks call.
 */
class FragmentListener(val fragment: Fragment)
