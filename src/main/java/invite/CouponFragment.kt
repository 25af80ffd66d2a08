package invite

import androidx.fragment.app.Fragment

/** Supplies the fragment whose view-model store OwnerStoreSupplier's kind 22 reads. */
class CouponFragment(val fragment: Fragment)
