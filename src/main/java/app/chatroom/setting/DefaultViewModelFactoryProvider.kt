/*
 * Each call returns the wrapped activity's default ViewModel factory, from an object that can be
 * used as a function.
 */
package app.chatroom.setting

import androidx.lifecycle.ViewModelProvider
import com.telvilia.selmeria.module.setting.RoomSettingActivity

class DefaultViewModelFactoryProvider(
    private val activity: RoomSettingActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
