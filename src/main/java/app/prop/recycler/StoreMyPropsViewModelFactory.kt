/*
 * Builds a PropViewModel for the given tab, ignoring modelClass and casting the result unchecked
 * to T.
 */
package app.prop.recycler

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreMyPropsViewModelFactory(private val tab: Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PropViewModel(tab) as T
    }
}
