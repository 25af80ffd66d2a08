package app.medal.profile

import androidx.lifecycle.ViewModelStore

/** Supplies the view model store of the medal profile page ([fragment]). */
class StoreSupplier(val fragment: MedalProfileFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.viewModelStore
}
