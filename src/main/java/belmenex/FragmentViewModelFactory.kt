/*
 * Both producers return the given activity's default ViewModelProvider.Factory each time they are
 * invoked. The two classes differ only in name, so either can be used wherever a () ->
 * ViewModelProvider.Factory is expected.
 */
package belmenex

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    val activity: FragmentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

class HostFactoryProducer(
    val activity: FragmentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
