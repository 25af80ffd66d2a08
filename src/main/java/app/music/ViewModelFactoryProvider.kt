/*
 * Zero-argument function that returns the activity's defaultViewModelProviderFactory each time it
 * is invoked.
 */
package app.music

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    val fragment: FragmentActivity
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = fragment.defaultViewModelProviderFactory
}
