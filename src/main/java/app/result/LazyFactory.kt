package app.result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/** Builds the app's lazily computed values. */
object LazyFactory {

    /** A value built once, on first use, under a lock. */
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** A value built on first use without a lock; when threads race, the first value stored wins. */
    @JvmStatic
    fun <T> atomicLazy(initializer: () -> T): Lazy<T> =
        kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)

    /**
     * A view model of [viewModelClass] taken from the store [storeProducer] gives, made by the
     * factory [factoryProducer] gives, or by the fragment's default factory when it is null. The
     * screens' producer classes return Any, so their results are cast to a store and a factory.
     */
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> Any?,
        factoryProducer: (() -> Any?)?
    ): ViewModelLazy<VM> =
        ViewModelLazy(
            viewModelClass,
            { storeProducer() as ViewModelStore },
            factoryProducer?.let { producer -> { producer() as ViewModelProvider.Factory } }
                ?: { fragment.defaultViewModelProviderFactory }
        )
}

/**
 * A view model of [viewModelClass] from the store [storeProducer] gives, made by the factory [factoryProducer] gives,
 * or by the fragment's default factory when it is null (the three-argument form the screens call).
 */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = LazyFactory.createViewModelLazy(this, viewModelClass, storeProducer, factoryProducer)
