/*
 * A no-argument function that returns the activity's default ViewModel provider factory each time
 * it is invoked.
 */
package app.chatroom.setting

import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity

class DefaultViewModelFactoryGetter(private val activity: RoomAdminSettingActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
