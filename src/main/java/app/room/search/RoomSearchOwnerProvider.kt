package app.room.search

import androidx.fragment.app.Fragment

/** The fragment a view-model lookup reads its store from (the LazyProducer kinds 12). */
class RoomSearchOwnerProvider(val fragment: Fragment)
