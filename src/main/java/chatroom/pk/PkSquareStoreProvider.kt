/*
 * Returns, by type, either the activity's ViewModelStore (0) or its default creation extras (any
 * other type). The result is typed as Any, so callers must cast it.
 */
package chatroom.pk

import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity

class PkSquareStoreProvider(val activity: PkSquareActivity, val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
