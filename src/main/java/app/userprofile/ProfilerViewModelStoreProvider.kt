/*
 * Supplier that returns from the given profile activity either its ViewModelStore (types 0 and 2)
 * or its default CreationExtras (type 1 and any other type).
 */
package app.userprofile

import com.telvilia.vgo.module.profiler.UserProfilerActivity

internal class ProfilerViewModelStoreProvider(private val activity: UserProfilerActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
