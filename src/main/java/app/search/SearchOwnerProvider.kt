package app.search

import androidx.lifecycle.ViewModelStoreOwner

/** The screen a view-model lookup reads its store from (the LazyProducer kinds 13). */
class SearchOwnerProvider(val owner: ViewModelStoreOwner)
