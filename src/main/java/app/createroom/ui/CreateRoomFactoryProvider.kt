/*
 * Gives a view-model factory producer that reads the activity's default factory each time it is
 * called.
 */
package app.createroom.ui

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.createroom.CreateRoomActivity

// Supplies the activity's default view-model factory.
class CreateRoomFactoryProvider(val owner: CreateRoomActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        owner.defaultViewModelProviderFactory
}
