package app.room.solnoto

import androidx.fragment.app.y_2

class FragmentFactoryGetter(val fragment: y_2) : () -> Any? {
    override fun invoke(): Any? {
        // Returns the fragment's default ViewModel factory each time this is invoked.
        return fragment.getDefaultViewModelProviderFactory()
    }
}
