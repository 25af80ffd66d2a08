package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/** The fragment's view model lazies, as Fragment.createViewModelLazy builds them. */
object FragmentViewModels {

    /**
     * A lazy [viewModelClass] from the store [storeProducer] gives, made by the factory
     * [factoryProducer] gives (the fragment's default factory when null).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> createLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> Any,
        factoryProducer: (() -> Any)?,
    ): ViewModelLazy<VM> = ViewModelLazy(
        viewModelClass,
        { storeProducer() as ViewModelStore },
        { (factoryProducer?.invoke() ?: fragment.defaultViewModelProviderFactory) as ViewModelProvider.Factory },
        { fragment.defaultViewModelCreationExtras },
    )
}
