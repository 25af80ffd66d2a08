package app.rennefen

import androidx.fragment.app.Fragment

/** The fragment a view-model lookup reads its store from (the LazyProducer kinds 25 and 26). */
class RenneFenStoreProvider(val fragment: Fragment)
