/*
 * Supplies the activity's default ViewModel factory, read again from the activity on every
 * invocation of this function object.
 */
package app.moment6

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.moment.post.MomentPostActivity

class ActivityViewModelFactoryProvider(
    val activity: MomentPostActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
