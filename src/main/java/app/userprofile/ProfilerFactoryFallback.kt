/*
 * Supplier that returns the given profile activity's default ViewModelProvider.Factory, read from
 * the activity each time it is invoked.
 */
package app.userprofile

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.profiler.UserProfilerActivity

internal class ProfilerFactoryFallback(private val activity: UserProfilerActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
