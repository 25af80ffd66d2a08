/*
 * Supplier that returns the profile activity's default ViewModelProvider.Factory, read from the
 * activity on each invocation.
 */
package app.userprofile

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.profiler.UserProfilerActivity

internal class ProfilerDefaultFactory(private val activity: UserProfilerActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
