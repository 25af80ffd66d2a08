package app.state

import androidx.lifecycle.ViewModelStoreOwner

/** The screen a view-model lookup reads its store from (the LazyProducer kinds 17). */
class StateOwnerProvider(val owner: ViewModelStoreOwner)
