package app.ui.callback

import androidx.fragment.app.Fragment

/** Holds the fragment a list adapter was set up by, so its item clicks can reach that screen. */
class FragmentRef(val host: Fragment)
