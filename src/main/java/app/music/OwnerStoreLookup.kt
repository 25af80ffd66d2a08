/*
 * Zero-argument function over a FragmentActivity: indices 0, 2, 4, 6, 8 and 10 return its view
 * model store, and every other index returns its default creation extras.
 */
package app.music

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OwnerStoreLookup(
    private val owner: FragmentActivity,
    private val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (index) {
        0, 2, 4, 6, 8, 10 -> owner.viewModelStore
        else -> owner.defaultViewModelCreationExtras
    }
}
