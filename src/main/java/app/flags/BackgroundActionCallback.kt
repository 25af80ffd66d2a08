package app.flags

import androidx.fragment.app.Fragment

/** The fragment a view-model lookup reads its store from (the LazyProducer kinds 21 and 24). */
class BackgroundActionCallback(val fragment: Fragment)
