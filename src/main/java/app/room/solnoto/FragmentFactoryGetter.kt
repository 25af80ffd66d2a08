/*
 * Wraps a FragmentActivity as a function returning its default ViewModel factory.
 */
package app.room.solnoto

import androidx.fragment.app.FragmentActivity

class FragmentFactoryGetter(val fragment: FragmentActivity) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.defaultViewModelProviderFactory
    }
}
