package app.room.adapter2

import androidx.fragment.app.Fragment

/** Supplies the fragment whose view-model store OwnerStoreSupplier's kind 17 reads. */
class PlayFragment(val fragment: Fragment)
