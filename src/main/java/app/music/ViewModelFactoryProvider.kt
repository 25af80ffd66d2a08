package app.music

import androidx.fragment.app.y_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    val fragment: y_2
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Called lazily, so the factory is fetched only when the view model is first needed.
     */
    override fun invoke(): Any = fragment.getDefaultViewModelProviderFactory()
}
