package app.calculator2

import androidx.fragment.app.Fragment

/** The fragment a view-model lookup reads its store from (the LazyProducer kinds 7). */
class OwnerStoreProvider(val fragment: Fragment)
