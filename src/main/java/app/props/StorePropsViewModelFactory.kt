/*
 * Builds StorePropsViewModel with the fixed props type, whatever model class is requested.
 */
package app.props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StorePropsViewModelFactory(val propsType: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StorePropsViewModel(propsType) as T
    }
}
